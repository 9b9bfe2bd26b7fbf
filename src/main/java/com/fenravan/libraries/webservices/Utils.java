/*
 * Static helpers used by the request interceptors and callers to format a location and pick the
 * language code.
 */
package com.fenravan.libraries.webservices;

import android.location.Location;

import java.util.Locale;

public class Utils {

    public static String locationString(Location location) {

        if (location != null) {
            // Longitude comes before latitude, so a fix at latitude 45.5 and longitude -73.5 gives
            // "cZ-73.5,45.5".
            return "cZ" + Double.toString(location.getLongitude()) + ","
                    + Double.toString(location.getLatitude());
        }
        return null;
    }

    public static String getLangCode() {
        // Any default language whose code contains "fr" maps to "fr"; every other language maps to
        // "en".
        return Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).contains("fr") ? "fr" : "en";
    }
}
