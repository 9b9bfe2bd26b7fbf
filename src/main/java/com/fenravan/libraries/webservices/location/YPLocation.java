/*
 * Declares a named location that holds an Android Location and a persistence string.
 */
package com.fenravan.libraries.webservices.location;

import android.location.Location;

public interface YPLocation {

    String getStringForPersistence();

    Location getLocation();

    String getName();
}
