/*
 * Base fragment that shows a non-interactive Google map behind its content, centred on the last
 * known location. onViewCreated adds a map child fragment, then polls every 500 ms until the map
 * is available. Once it is, gestures are switched off and setBackground either hides the map
 * container or moves the camera. onResume reapplies the location, and onDestroyView drops any poll
 * still queued.
 */
package com.fenravan.canada411.abstracts;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.fenravan.canada411.R;
import com.fenravan.librairies.location.YPGLocationManager;

public abstract class MapBackgroundFragment extends YPGFragment {
    /**
     * Package-private and created fresh in each onViewCreated.
     */
    SupportMapFragment mMapFragment;
    protected ImageView mBackground;
    private View mMapContainer;
    private GoogleMap mMap;
    private Handler mHandler;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GoogleMapOptions options = new GoogleMapOptions();
        options.zoomControlsEnabled(false);
        options.zOrderOnTop(true);
        mMapFragment = SupportMapFragment.newInstance(options);

        // commit runs the transaction asynchronously, so the map cannot be read right after this
        // line; that is why the handler below polls.
        getChildFragmentManager().beginTransaction().replace(R.id.map_fragment_container, mMapFragment).commit();
        mMapContainer = view.findViewById(R.id.map_container);

        mBackground = (ImageView) view.findViewById(R.id.background);

        // Poll until the map is ready, or until the view is destroyed
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMap = mMapFragment.getMap();
                if (mMap != null) {
                    mMap.getUiSettings().setAllGesturesEnabled(false);
                    mHandler.removeCallbacksAndMessages(null);
                    setBackground();
                    setBackground();
                } else {
                    // Re-posts this same runnable, so attempts continue every 500 ms with no upper
                    // limit until the map appears or onDestroyView clears the handler.
                    mHandler.postDelayed(this, 500);
                }
            }
        }, 500);
    }

    private void setBackground() {
        // The container is hidden when Play services are missing, no location is known, or GPS is
        // off; it becomes visible only when all three checks pass and the map exists.
        if (!YPGLocationManager.isGooglePlayServicesAvailable() || YPGLocationManager.getLastKnowLocation() == null || !YPGLocationManager.isGpsEnabled()) {
            mMapContainer.setVisibility(View.GONE);
        } else if (mMap != null) {
            Location location = YPGLocationManager.getLastKnowLocation();
            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(13);
            mMap.moveCamera(center);
            mMap.moveCamera(zoom);
            mMapContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips a resume that comes before onViewCreated has found the views or before polling has
        // obtained the map.
        if (mBackground != null && mMapContainer != null && mMap != null) {
            setBackground();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
    }
}
