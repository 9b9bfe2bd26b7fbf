/*
 * Follows a location fix from the platform location service into the app. The fix becomes the last
 * known location and is posted on the event bus. An around-me business search sends it as its
 * where value, and the search screen centres its map on it. Idling the main looper delivers each
 * callback.
 */
package com.fenravan.librairies.location;

import static com.fenravan.canada411.Flow.requested;
import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.fenravan.canada411.Flow;
import com.fenravan.canada411.R;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.phone.BusinessResultsActivity;
import com.fenravan.canada411.phone.SearchActivity;
import com.fenravan.libraries.webservices.bo.MobiCode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdatesTest {

    /**
     * Records the last Location the event bus delivers; the bus calls it through the onEvent name.
     */
    public static class Subscriber {
        Location received;

        public void onEvent(Location location) {
            received = location;
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    @Test
    public void aFixIsKeptPostedAndUsedByTheAroundMeSearchAndTheMap() {
        shadowOf(Looper.getMainLooper()).idle(); // the location client connects
        // Registering must come before the fix is simulated, because a post reaches only the
        // subscribers present at that moment.
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.6532);
        fix.setLongitude(-79.3832);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Delivers the simulated fix to the app's listener and then to the bus subscriber.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(subscriber);
        assertEquals(-79.3832, YPGLocationManager.getLastKnowLocation().getLongitude(), 1e-9);
        assertEquals(43.6532, subscriber.received.getLatitude(), 1e-9);

        // With no where value and "Current location", the search uses the stored fix; the request
        // puts longitude before latitude after cZ, with the comma encoded as %2C.
        Activity results = Robolectric.buildActivity(BusinessResultsActivity.class, IntentActionHelper.getBusinessResultsActivity(
                RuntimeEnvironment.getApplication(), new MobiCode(3, "Coffee", "coffee"), null, "Current location")).setup().get();
        waitUntil("the around-me search", () -> requested("what=coffee&where=cZ-79.3832%2C43.6532"));

        Activity search = Robolectric.buildActivity(SearchActivity.class,
                IntentActionHelper.getSearchActivityIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // A second of looper time lets the map show; the GoogleMap log must record the camera at
        // the fix with zoom 13.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, search.findViewById(R.id.map_container).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("GoogleMap").stream().anyMatch(log -> log.msg.contains("(43.6532,-79.3832) zoom 13")));
    }
}
