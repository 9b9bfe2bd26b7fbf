/*
 * Holds a city centre and radius; getLocation turns the centre into a Location.
 */
package com.fenravan.libraries.webservices.bo.events;

import android.location.Location;

/**
 * A city where an event takes place: its centre and the radius, in metres, that counts as being
 * there.
 */
public class EventCity {
    private double latitude;
    private double longitude;
    private float radius;

    /**
     * Used by GSON.
     */
    public EventCity() {
    }

    public Location getLocation() {
        // A new Location on each call, so a caller changing it leaves this city unchanged; the
        // provider name is empty.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public float getRadius() {
        return radius;
    }
}
