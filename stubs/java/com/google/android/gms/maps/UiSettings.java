/*
 * Stand-in for Google Maps' UiSettings.
 */
package com.google.android.gms.maps;

public class UiSettings {
    boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
