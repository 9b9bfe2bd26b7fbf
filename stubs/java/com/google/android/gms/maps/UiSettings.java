/*
 * Stand-in for Google Maps' UiSettings.
 */
package com.google.android.gms.maps;

public class UiSettings {

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
