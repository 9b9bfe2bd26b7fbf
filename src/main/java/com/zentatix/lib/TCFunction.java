/*
 * Filled by TCParser from a function element's name and valid attributes.
 */
package com.zentatix.lib;

/**
 * A named function of the container.
 */
public class TCFunction {
	public String name;
	public boolean isValid;
}
