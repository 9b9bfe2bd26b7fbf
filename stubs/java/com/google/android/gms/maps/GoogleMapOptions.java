/*
 * Stand-in for Google Maps' GoogleMapOptions.
 */
package com.google.android.gms.maps;

public class GoogleMapOptions {

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions zOrderOnTop(boolean onTop) {
        return this;
    }
}
