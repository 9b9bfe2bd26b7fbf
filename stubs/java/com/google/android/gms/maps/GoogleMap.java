/*
 * Stand-in for Google Maps' GoogleMap: it draws no map; it keeps the camera's target and zoom and
 * logs each move under the tag "GoogleMap".
 */
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

public class GoogleMap {

    private final UiSettings uiSettings = new UiSettings();
    private LatLng target;
    private float zoom;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom >= 0) {
            zoom = update.zoom;
        }
        Log.i("GoogleMap", "camera " + target + " zoom " + zoom);
    }
}
