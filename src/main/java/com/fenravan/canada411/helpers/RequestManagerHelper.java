/*
 * Holds constants shared across the app: view-state codes, search-type codes, and the extra keys
 * that IntentActionHelper writes and the receiving activities read back. The values themselves are
 * the wire format between screens, so renaming a constant is harmless but changing a string breaks
 * any reader that still uses the old key.
 */
package com.fenravan.canada411.helpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RequestManagerHelper {

	// 0 for progress
	public static final int PROGRESS = 0;
	// 1 for content
	public static final int CONTENT = 1;
	// 2 for error
	public static final int ERROR = 2;

	// search type
	public static final int SEARCH_TYPE_BUSINESS = 1;
	public static final int SEARCH_TYPE_PERSON = 2;

    public static final String SEARCH_ID = "search_id";
	public static final String WHAT = "what";
	public static final String WHERE = "where";
	public static final String LOCATION = "location";
	public static final String CITY = "city";
	public static final String MERCHANT = "merchant";
	/**
	 * The value is the singular "person" even though the constant is PERSONS. It is separate from
	 * MERCHANT and MERCHANTS, which are two distinct keys.
	 */
	public static final String PERSONS = "person";
	public static final String SEARCH_TYPE = "search_type";
	public static final String REVERSE_SEARCH = "reverse_search";
    public static final String REVERSE_SEARCH_VALUE = "reverse_search_value";
	public static final String MOBICODE = "mobicode";
	public static final String MERCHANTS = "merchants";
	public static final String POSITION = "position";
	public static final String TOTAL_NUMBER_RESULT = "total_number_result";
	public static final String URL = "url";
	public static final String SUGGESTED_VALUE = "suggested_value";
	public static final String PERSON_SEARCH_VALUE = "person_search_value";
	/**
	 * Holds only lowercase letters and counts 'y' as a vowel. Lookups are case-sensitive, so 'A'
	 * is not contained unless the caller lowercases first.
	 */
	public static final Set<Character> VowelList = new HashSet<>(Arrays.asList('a', 'e', 'i', 'o', 'u','y'));
    public static final String CURRENT_LOCATION = "current_location";
}
