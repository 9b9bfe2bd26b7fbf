/*
 * resolveTag fills variables from an event's values, and emptyNonExistingParametersInTag, run
 * later, blanks whatever is left.
 */
package com.zentatix.lib;

import java.util.HashMap;

/**
 * Replaces the #name# variables of a tag's values.
 */
public class TCDynamicResolver {

	/**
	 * Puts the event's values, and its parameters for the tag's vendor, in place of the variables
	 * they name.
	 */
	static void resolveTag(TCTag tag, TCDynamicStore appVars) {
		HashMap<String, String> parameters = appVars.additionalParameters != null
				? appVars.additionalParameters.getForVendor(tag.libID) : new HashMap<String, String>();
		for (String key : tag.dynamicStore.orderedKeys) {
			String value = tag.get(key);
			for (String variable : TCParser.getDynamicVariables(value)) {
				// An event value wins over a vendor parameter of the same name. For example,
				// "id=#uid#" with uid 42 becomes "id=42", and names with no match stay as they
				// are.
				String replacement = appVars.get(variable) != null ? appVars.get(variable) : parameters.get(variable);
				if (replacement != null) {
					value = value.replace("#" + variable + "#", replacement);
				}
			}
			// Putting an existing key keeps its position and adds nothing to orderedKeys, so the
			// loop can write while it iterates over that list.
			tag.dynamicStore.put(key, value);
		}
		if (appVars.additionalParameters != null) {
			// The tag now shares the event's parameters object, so later changes show in both.
			tag.dynamicStore.additionalParameters = appVars.additionalParameters;
		}
	}

	/**
	 * Empties the variables that the event did not give.
	 */
	public static void emptyNonExistingParametersInTag(TCTag tag) {
		for (String key : tag.dynamicStore.orderedKeys) {
			String value = tag.get(key);
			for (String variable : TCParser.getDynamicVariables(value)) {
				value = value.replace("#" + variable + "#", "");
			}
			tag.dynamicStore.put(key, value);
		}
	}
}
