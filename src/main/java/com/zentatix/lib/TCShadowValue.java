/*
 * Holds one string value, fixed at construction, for an entry of a dynamic store.
 */
package com.zentatix.lib;

/**
 * A value kept in a dynamic store.
 */
public class TCShadowValue {

	public final String value;

	public TCShadowValue(String value) {
		this.value = value;
	}
}
