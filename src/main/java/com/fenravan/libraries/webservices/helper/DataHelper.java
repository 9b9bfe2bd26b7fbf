/*
 * Wraps a list in a read-only view, and returns an empty list when given null.
 */
package com.fenravan.libraries.webservices.helper;

import java.util.Collections;
import java.util.List;

public class DataHelper {
	
	public static final <T> List<T> unmodifiableList(List<T> list) {
		return (list != null ? Collections.unmodifiableList(list) : Collections.<T> emptyList());
	}

}
