/*
 * Keeps one tag's library id, url and parameters in a TCDynamicStore. ZentaTix copies a tag per
 * event and resolves only the copy.
 */
package com.zentatix.lib;

/**
 * One tag of the container: the vendor that sends it, its url and its parameters, whose values
 * may name dynamic variables as #name#.
 */
public class TCTag {
	public String libID;
	public String url;
	final TCDynamicStore dynamicStore = new TCDynamicStore();

	public String get(String key) {
		return dynamicStore.get(key);
	}

	/**
	 * @return a copy whose values can be resolved without touching the container's tag
	 */
	TCTag copy() {
		TCTag copy = new TCTag();
		copy.libID = libID;
		copy.url = url;
		// Walks orderedKeys, so the copy's store receives the parameters in the same order as the
		// original.
		for (String key : dynamicStore.orderedKeys) {
			copy.dynamicStore.put(key, dynamicStore.get(key));
		}
		return copy;
	}
}
