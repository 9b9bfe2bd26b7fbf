/*
 * Exercises the remote service clients against the local server. It reads the graph user from a
 * page URL, then loads campaigns and checks the phase, the countdown, the nearest event city and
 * the location checks, and also a load that fails. Results come back through ResponseHandler
 * callbacks built by into.
 */
package com.fenravan.libraries.webservices;

import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.fenravan.canada411.Flow;
import com.fenravan.libraries.webservices.bo.common.FacebookGraphUser;
import com.fenravan.libraries.webservices.bo.events.Campaign;
import com.fenravan.libraries.webservices.bo.events.CampaignManager;
import com.fenravan.libraries.webservices.helper.ResponseHandler;
import com.fenravan.libraries.webservices.service.FacebookApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.RetrofitError;

@RunWith(RobolectricTestRunner.class)
public class RemoteServicesTest {

    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    /**
     * Stores either the success value or the failure Throwable in one reference, so a test waits
     * for non-null and then casts to what it expects.
     */
    static <T> ResponseHandler<T> into(AtomicReference<Object> result) {
        return new ResponseHandler<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onFailure(Throwable t) {
                result.set(t);
            }
        };
    }

    /**
     * Only the coordinates are read; the provider name is left empty.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void graphUserIsReadFromThePageUrl() {
        AtomicReference<Object> user = new AtomicReference<>();
        FacebookApi.getFacebookOpenGraphUser("https://www.facebook.com/canada411", into(user));
        waitUntil("the graph user", () -> user.get() != null);
        assertEquals("411411411411411", ((FacebookGraphUser) user.get()).getId());
    }

    @Test
    public void campaignsLoadWithTheirPhaseCountdownAndCities() {
        // An anonymous subclass is made; the file name and language choose which campaigns
        // document is loaded.
        CampaignManager campaigns = new CampaignManager(RuntimeEnvironment.getApplication(), "_campaigns.json", "en") {
        };
        AtomicReference<Object> loaded = new AtomicReference<>();
        campaigns.loadData(into(loaded), "en");
        waitUntil("the campaigns", () -> loaded.get() != null);
        assertEquals(2, ((List<?>) loaded.get()).size());

        // These static accessors read what the last load stored, so they run only after waitUntil
        // sees the result.
        Campaign active = CampaignManager.getCurrentActiveCampaign();
        assertEquals("c1", active.getId());
        assertEquals(CampaignManager.CampaignPhase.PRE_EVENT_PROMO, CampaignManager.getPhaseForCampaign(active));
        assertTrue(CampaignManager.getMillisUntilEvent(active.getEvent()) > 0);
        // A point at 45.52,-73.58 resolves to the event city at 45.5017; a point at 43.66,-79.39
        // is a valid event location and one at 49.28,-123.12 is not.
        assertEquals(45.5017, campaigns.getEventCity(at(45.52, -73.58)).getLocation().getLatitude(), 1e-9);
        assertTrue(campaigns.isValidEventLocation(at(43.66, -79.39)));
        assertFalse(campaigns.isValidEventLocation(at(49.28, -123.12)));
        // The second loaded campaign has no phase, so null comes back.
        assertNull(CampaignManager.getPhaseForCampaign(((List<Campaign>) loaded.get()).get(1)));

        AtomicReference<Object> missing = new AtomicReference<>();
        new CampaignManager(RuntimeEnvironment.getApplication(), "_missing.json", "fr") {
        }.loadData(into(missing), "fr");
        waitUntil("the failure", () -> missing.get() != null);
        // A missing file reaches onFailure as a RetrofitError whose response has status 404.
        assertEquals(404, ((RetrofitError) missing.get()).getResponse().getStatus());
    }
}
