/*
 * Checks the analytics tracker. Gateway hits made while the device is offline are held back, then
 * sent in order once the network returns, carrying the page-view fields in the query. Separately,
 * the tag manager downloads its container, sends each event to every vendor listed in it, and
 * saves the container for the next start. Hits are found by text in the requests the local server
 * recorded.
 */
package com.fenravan.canada411.trackers;

import static com.fenravan.canada411.Flow.requested;
import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenravan.canada411.Flow;
import com.zentatix.lib.TCContainerFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AMTrackerTest {

    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    @Test
    public void gatewayHitsWaitForTheNetworkThenGoInOrder() throws Exception {
        // The SDK keeps its connection manager for the process; tests get a new application each.
        Field singleton = Class.forName("com.jalrolio.sdk.JalrolioConnectionManager").getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Nulling the static field forces a new instance bound to this test's connectivity
        // service.
        singleton.set(null, null);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network is kept so it can be put back after the offline phase.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        // nanoTime makes the search term unique, so this hit can be told apart from hits sent by
        // other tests.
        String offline = "offline" + System.nanoTime();
        AMTracker.onSERPPageView("business", false, 1, offline, "Toronto", 3);
        // If the hit has not reached the server after half a second while disconnected, it was
        // held back, not sent.
        Thread.sleep(500);
        assertFalse(requested(offline));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        String online = "online" + System.nanoTime();
        // With the network back, a second hit must go out after the held one.
        AMTracker.onSERPPageView("business", false, 2, online, "Toronto", 3);
        waitUntil("both hits", () -> requested(online));
        List<String> gatewayHits = replacement.ReplacementServer.requests().stream().filter(r -> r.contains("/gw?")).collect(Collectors.toList());
        int first = -1, second = -1;
        for (int i = 0; i < gatewayHits.size(); i++) {
            if (gatewayHits.get(i).contains(offline)) first = i;
            if (gatewayHits.get(i).contains(online)) second = i;
        }
        // The held hit must sit directly before the new one among gateway requests, which proves
        // the order is kept.
        assertEquals(first + 1, second);
        String hit = gatewayHits.get(first);
        // The held hit keeps the call's values: the business type under a_3, Toronto under a_1 and
        // the last argument 3 under pv.is.r. The key is passed as the failure message, so a
        // failure names the missing field.
        for (String key : new String[]{"g.d=411", "p.t=result_page", "pv.p.g.a_3=business", "pv.is.a_1=Toronto", "pv.is.r=3"}) {
            assertEquals(key, true, hit.contains(key));
        }
    }

    @Test
    public void tagManagerSendsEachEventToTheVendorsOfTheDownloadedContainer() {
        // Events are sent only after the download of container 1 for site 411 has been seen, so
        // its vendors are known.
        waitUntil("the container download", () -> requested("cdn.zentatix.com/mobile/411/1.xml"));
        String what = "tc" + System.nanoTime();
        AMTracker.onSERPPageView("business", true, 1, what, "Toronto", 3);
        AMTracker.onSERPBusinessItemClick("1001", 1);
        // The page view reaches the custom-URL vendor with the search term and the second vendor's
        // page hit; the business click carries listing id 1001.
        waitUntil("the custom URL hit", () -> requested("localhost:8411/tc/hit?site=411&page=result_page&") && requested("se_what=" + what));
        waitUntil("the comScore hit", () -> requested("sb.scorecardresearch.com/p?c1=2&c2=4110411&ns_ak="));
        waitUntil("the click hit", () -> requested("lk_listing_id=1001"));

        // The next start reads the saved container
        assertEquals(2, new TCContainerFactory(411, 1, RuntimeEnvironment.getApplication()).defaultContainer().tags.size());
    }
}
