/*
 * Stand-in for Google Maps' GoogleMapOptions.
 */
package com.google.android.gms.maps;

public class GoogleMapOptions {
    boolean zoomControlsEnabled = true;
    boolean zOrderOnTop;

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zOrderOnTop(boolean onTop) {
        zOrderOnTop = onTop;
        return this;
    }
}
