package com.fenravan.libraries.webservices.bo.ypapi.helper;

import com.fenravan.android.helper.Pair;
import com.fenravan.android.helper.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for sorting opening hours lines by week day.
 */
public class KeywordHelper {
	
	// Mapping of accepted opening hours prefixes to a week day index
	// (0 = Monday) that is used for sorting.
	// This map is a LinkedHashMap so the prefixes are tried in insertion
	// order: full day names come before their abbreviations.
	private static final Map<String, Integer> acceptedDayPrefixes = new LinkedHashMap<String, Integer>();
	static {
		// Order only decides which key is tried first. A short prefix of a full name never matches
		// the full name by accident, because its leftover letters (e.g. "day" after "mon") fail
		// the hours pattern.
		acceptedDayPrefixes.put("monday", 0);
		acceptedDayPrefixes.put("tuesday", 1);
		acceptedDayPrefixes.put("wednesday", 2);
		acceptedDayPrefixes.put("thursday", 3);
		acceptedDayPrefixes.put("friday", 4);
		acceptedDayPrefixes.put("saturday", 5);
		acceptedDayPrefixes.put("sunday", 6);
		acceptedDayPrefixes.put("lundi", 0);
		acceptedDayPrefixes.put("mardi", 1);
		acceptedDayPrefixes.put("mercredi", 2);
		acceptedDayPrefixes.put("jeudi", 3);
		acceptedDayPrefixes.put("vendredi", 4);
		acceptedDayPrefixes.put("samedi", 5);
		acceptedDayPrefixes.put("dimanche", 6);
		acceptedDayPrefixes.put("lun", 0);
		acceptedDayPrefixes.put("mar", 1);
		acceptedDayPrefixes.put("mer", 2);
		acceptedDayPrefixes.put("jeu", 3);
		acceptedDayPrefixes.put("ven", 4);
		acceptedDayPrefixes.put("sam", 5);
		acceptedDayPrefixes.put("dim", 6);
		acceptedDayPrefixes.put("mon", 0);
		acceptedDayPrefixes.put("tue", 1);
		acceptedDayPrefixes.put("wed", 2);
		acceptedDayPrefixes.put("thu", 3);
		acceptedDayPrefixes.put("fri", 4);
		acceptedDayPrefixes.put("sat", 5);
		acceptedDayPrefixes.put("sun", 6);
	}

	
	/**
	 * Splits lines into per-day hours (key 0 = Monday .. 6 = Sunday) and unmatched free text. A
	 * null list gives an empty result, but a null element throws NullPointerException in
	 * getDayPrefix. Several lines for one day keep their input order.
	 */
	public static OpeningHours convertOpeningHours(List<String> openingHours) {
		Map<Integer, List<String>> openHoursMap = new HashMap<Integer, List<String>>();
		List<String> freeText = new ArrayList<String>();
		if (openingHours != null) {
			for (String openingHour : openingHours) {
				Pair<String, String> hoursPosition = getDayPrefix(openingHour);
				
				// Check if hour is to be "structured" or not
				String day = hoursPosition.getKey();
				// An empty key means no prefix matched.
				if (StringUtils.hasContent(day)) {
					
					// It's a structured item to be sorted.
					int index = acceptedDayPrefixes.get(day);
					if (!openHoursMap.containsKey(index)) {
						openHoursMap.put(index, new ArrayList<String>());
					}
					// The stored value is the lowercased remainder: "Lundi 9h-17h" is stored as
					// "9h-17h" under index 0.
					openHoursMap.get(index).add(hoursPosition.getValue());
					
				} else {
					// Free text keeps the original casing and spacing.
					freeText.add(openingHour);
				}
			}
		}
		return new OpeningHours(openHoursMap, freeText);
	}
	
	// Returns a Pair with an empty String as Key and as Value when the
	// line doesn't start with any of the acceptable day prefixes followed
	// by hours only. Otherwise the day prefix is returned as Key and
	// the remaining, trimmed text is returned as Value.
	private static Pair<String, String> getDayPrefix(String openHoursLine) {
		// The first prefix in insertion order that matches wins.
		for (String day : acceptedDayPrefixes.keySet()) {
			String openHoursLineLowerCase = openHoursLine.toLowerCase();
			// The remainder is cut by prefix length before the prefix is checked. The startsWith
			// test below is what makes it meaningful.
			String hours = getStrippedHours(day, openHoursLine.toLowerCase());
			// The remainder must be non-empty and contain only digits, a/m/p/h in either case,
			// ':', '-' and whitespace. So "monday closed" and a bare "monday" both become free
			// text.
			if (openHoursLineLowerCase.startsWith(day) && hours.matches("[amAMpmPMhH0-9:\\-\\s]+")) {
				return new Pair<String, String>(day, hours);
			}
		}
		return new Pair<String, String>("", "");
	}
	
	private static String getStrippedHours(String day, String openHoursLineStartingWithDay) {
		// Stops substring from throwing when the line is shorter than the prefix. Equal lengths
		// give "", which then fails the hours pattern.
		if (day.length() <= openHoursLineStartingWithDay.length()) {
			return openHoursLineStartingWithDay.substring(day.length()).trim();
		} else {
			return "";
		}
	}
	
}
