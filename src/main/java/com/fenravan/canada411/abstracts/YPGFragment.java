/*
 * Base fragment that registers itself on the default EventBus for its whole lifetime and lazily
 * builds Retrofit services for two REST APIs. The services and the YP request interceptor are
 * static, so the first fragment that asks builds them from string resources, and every later
 * fragment of any subclass reuses them. saveSession updates that shared interceptor, so a session
 * id set by one fragment applies to requests from all of them.
 */
package com.fenravan.canada411.abstracts;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenravan.canada411.R;
import com.fenravan.libraries.webservices.C411RequestInterceptor;
import com.fenravan.libraries.webservices.YPApiRequestInterceptor;
import com.fenravan.libraries.webservices.interfaces.C411ApiRestService;
import com.fenravan.libraries.webservices.interfaces.YPApiRestService;

import de.greenrobot.event.EventBus;

import retrofit.RestAdapter;

public abstract class YPGFragment extends Fragment {

    protected boolean isFirstStart = true;

    private static C411ApiRestService c411ApiRestService;

    private static YPApiRestService ypApiRestService;

    private static YPApiRequestInterceptor requestInterceptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // fragment is stopped or its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public C411ApiRestService getC411ApiRestService() {
        if (c411ApiRestService == null) {
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(getString(R.string.c411_baseurl)).setRequestInterceptor(new C411RequestInterceptor(getString(R.string.c411_username), getString(R.string.c411_password))).build();
            c411ApiRestService = restAdapter.create(C411ApiRestService.class);
        }

        return c411ApiRestService;
    }

    /**
     * Empty default receiver for posted Location events; EventBus needs an onEvent method on a
     * registered object, and subclasses can override this one.
     */
    public void onEvent(Location location) {
        //NOTHING
    }

    public YPApiRestService getYPApiRestService() {
        if (ypApiRestService == null) {
            requestInterceptor = new YPApiRequestInterceptor(getString(R.string.ypapi_username), getString(R.string.ypapi_password));

            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(getString(R.string.ypapi_baseurl)).setRequestInterceptor(requestInterceptor).build();
            ypApiRestService = restAdapter.create(YPApiRestService.class);
        }

        return ypApiRestService;
    }

    /**
     * Requires getYPApiRestService to have run first, because that is the only place the
     * interceptor is created.
     */
    public void saveSession(String sessionID) {
        requestInterceptor.setSessionId(sessionID);
    }
}
