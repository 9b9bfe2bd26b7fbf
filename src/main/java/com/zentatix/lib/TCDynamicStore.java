/*
 * Backs tags and event values. Each put of a new key appends it to orderedKeys and stores its
 * value in values; the two must change together so every key appears once in the list. Lists of
 * maps live apart in mapLists and take no part in the order, and additional parameters are created
 * on first use.
 */
package com.zentatix.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named values in the order they were first put, and the additional parameters of each vendor.
 */
public class TCDynamicStore implements ITCDynamicStore {

	/** Key under which parameters for every vendor are kept. */
	static final String ALL_VENDORS = "*";

	final List<String> orderedKeys = new ArrayList<>();
	final Map<String, TCShadowValue> values = new HashMap<>();
	final Map<String, List<HashMap<String, String>>> mapLists = new HashMap<>();
	/**
	 * Null until the first additional parameter is put; readers check for null.
	 */
	AdditionalParameters additionalParameters = null;

	/**
	 * Parameters per vendor id, in the order they were put.
	 */
	static class AdditionalParameters {
		final Map<String, HashMap<String, String>> byVendor = new HashMap<>();

		void put(String vendor, String key, String value) {
			if (!byVendor.containsKey(vendor)) {
				byVendor.put(vendor, new LinkedHashMap<String, String>());
			}
			byVendor.get(vendor).put(key, value);
		}

		/**
		 * @return the parameters for all vendors, then those of this vendor
		 */
		HashMap<String, String> getForVendor(String vendor) {
			// All-vendor entries go in first, and the vendor's own entries replace any with the
			// same key. For example, "*" {a=1,b=2} and "210" {b=3} give {a=1,b=3}. A null vendor
			// gets only the all-vendor entries.
			HashMap<String, String> parameters = new LinkedHashMap<>();
			if (byVendor.containsKey(ALL_VENDORS)) parameters.putAll(byVendor.get(ALL_VENDORS));
			if (vendor != null && byVendor.containsKey(vendor)) parameters.putAll(byVendor.get(vendor));
			return parameters;
		}
	}

	@Override
	public void put(String key, TCShadowValue value) {
		// Re-putting a key replaces its value but keeps its first position: putting a, b, then a
		// leaves the order a, b.
		if (!values.containsKey(key)) orderedKeys.add(key);
		values.put(key, value);
	}

	@Override
	public void put(String key, String value) {
		put(key, new TCShadowValue(value));
	}

	@Override
	public TCShadowValue getShadowValue(String key) {
		return values.get(key);
	}

	@Override
	public String get(String key) {
		TCShadowValue value = values.get(key);
		return value != null ? value.value : null;
	}

	@Override
	public TCShadowValue remove(String key) {
		// Removing an absent key changes nothing and returns null.
		orderedKeys.remove(key);
		return values.remove(key);
	}

	@Override
	public void putMapList(String key, List<HashMap<String, String>> mapList) {
		mapLists.put(key, mapList);
	}

	@Override
	public void removeMapList(String key) {
		mapLists.remove(key);
	}

	@Override
	public void putAdditionalParameter(String vendor, String key, String value) {
		if (additionalParameters == null) additionalParameters = new AdditionalParameters();
		additionalParameters.put(vendor, key, value);
	}

	@Override
	public void putAdditionalParameterForAllVendors(String key, String value) {
		putAdditionalParameter(ALL_VENDORS, key, value);
	}
}
