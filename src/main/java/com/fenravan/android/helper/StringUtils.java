/*
 * Static checks that treat null as no text and differ on white space: "  " has no content, because
 * its trimmed length is 0, yet it is not empty, because its length is 2.
 */
package com.fenravan.android.helper;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    /**
     * @return true when the string is not null and holds something other than white space
     */
    public static boolean hasContent(String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * @return true when the string is null or has no characters
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
