/*
 * Holds one parsed configuration container: its tags, functions and site settings, plus a dynamic
 * store to which every ITCDynamicStore method here delegates. getFunctionByName looks up a
 * function, and getDynamicVariablesFromTags gathers the dynamic variable names referenced in each
 * tag's values.
 */
package com.zentatix.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TCContainer implements ITCDynamicStore {

	public String            sampleVersion;
	public List<TCTag>       tags = new ArrayList<>();
	public String            IP;
	public int               siteID;
	public double            frequency;
	/**
	 * Final, but exposed through getDynamicStore, so callers can change it outside the delegating
	 * methods.
	 */
	final TCDynamicStore dynamicStore = new TCDynamicStore();
	public List<TCFunction>  functions = new ArrayList<>();


	/* function to get a valid TCFunction by name (case insensitive) */
	public TCFunction getFunctionByName (String name_) {
		for (TCFunction function : functions)
			if (function.name.equalsIgnoreCase(name_) && function.isValid)
				return function;
		return null;
	}

	// MARK : Dynamic Variables
	// -------------------------

	public List<String> getDynamicVariablesFromTags () {
		// Walks tags in list order and each tag's keys in orderedKeys order, so results follow
		// that order; duplicates across tags are kept.
		List<String> allDynamicVariables = new ArrayList<>();
		for (TCTag tag : tags) {
			// Get dynamic variables in the vendor, for every vendor parameter (url, person id, module...)
			for (String key : tag.dynamicStore.orderedKeys) {
				String tagVar = tag.get(key);
				allDynamicVariables.addAll(TCParser.getDynamicVariables(tagVar));
			}
		}
		return allDynamicVariables;
	}

	@Override public void      put(String key, TCShadowValue value)     { dynamicStore.put(key, value); }
	@Override public void      put(String key, String value)            { dynamicStore.put(key, value); }
	@Override public TCShadowValue getShadowValue(String key)           { return dynamicStore.getShadowValue(key); }
	@Override public String    get(String key)                          { return dynamicStore.get(key); }
	@Override public TCShadowValue  remove(String key)                  { return dynamicStore.remove(key); }
	@Override public void      putMapList(String key, List<HashMap<String, String>> mapList) { dynamicStore.putMapList(key, mapList); }
	@Override public void      removeMapList(String key)                { dynamicStore.removeMapList(key); }
	@Override public void      putAdditionalParameter(String vendor, String key, String value)
	                                                        { dynamicStore.putAdditionalParameter(vendor, key, value); }
	@Override public void      putAdditionalParameterForAllVendors(String key, String value)
	                                                        { dynamicStore.putAdditionalParameterForAllVendors(key, value); }

	public TCDynamicStore getDynamicStore() { return dynamicStore; }

}
