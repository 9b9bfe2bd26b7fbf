/*
 * Checks the merchant details actions under Robolectric. Each tap on the details page must start
 * the right intent and be logged to ReplacementServer under the merchant's id. detailsOfTheBistro
 * searches by name and taps the first result, so the test gets the exact intent the results screen
 * builds, with the merchant list and position. The test then prepares what the actions need (a
 * ready SIM, a navigation app, a mail app) and taps each action in turn.
 */
package com.fenravan.canada411.fragments;

import static com.fenravan.canada411.Flow.requested;
import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenravan.canada411.Flow;
import com.fenravan.canada411.R;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.phone.BusinessResultsActivity;
import com.fenravan.canada411.phone.WebViewActivity;
import com.fenravan.libraries.webservices.bo.ypapi.Merchant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MerchantDetailsTest {

    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    /** The bistro found by name, as the results screen hands it to the details pager. */
    private static Intent detailsOfTheBistro() {
        // The free-text search "queen street bistro" returns the bistro as row 0.
        Activity results = Robolectric.buildActivity(BusinessResultsActivity.class, IntentActionHelper.getBusinessResultsActivity(
                RuntimeEnvironment.getApplication(), "queen street bistro", BusinessSearchTest.toronto(), "Toronto")).setup().get();
        ViewFlipper flipper = results.findViewById(R.id.view_flipper);
        // Child 1 of the flipper is the results list, so the tap waits until it shows.
        waitUntil("the results", () -> flipper.getDisplayedChild() == 1);
        ((ListView) results.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        return shadowOf(results).getNextStartedActivity();
    }

    @Test
    public void detailsCallDirectionsEmailWebsiteAndApp() {
        Intent intent = detailsOfTheBistro();
        // The position extra picks the tapped merchant out of the list. A missing extra gives -1,
        // and get(-1) throws, failing the test early.
        Merchant bistro = intent.<Merchant>getParcelableArrayListExtra("merchants").get(intent.getIntExtra("position", -1));
        String id = bistro.getId();
        // Marks the SIM ready before the page is built, for the phone action tested below.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps.app";
        maps.activityInfo.name = "Navigation";
        // Registers an app for the exact navigation intent the page will build from the bistro's
        // coordinates and name, so that intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("google.navigation:ll=" + bistro.getLocation().getLatitude() + ","
                        + bistro.getLocation().getLongitude() + "&title=" + bistro.getName())), maps);

        Activity page = Robolectric.buildActivity(com.fenravan.canada411.phone.MerchantDetailsActivity.class, intent).setup().get();
        ViewFlipper flipper = page.findViewById(R.id.view_flipper);
        // Details load asynchronously, and child 1 of the flipper is the loaded page.
        waitUntil("the merchant details", () -> flipper.getDisplayedChild() == 1);
        assertEquals(bistro.getName(), ((TextView) page.findViewById(R.id.merchant_name)).getText().toString());

        // Two numbers: a chooser, then the dialer with the chosen one
        page.findViewById(R.id.phone_number_container).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The bistro has two numbers, so the chooser lists two. Picking the first opens the dialer
        // with it.
        assertEquals(2, chooser.getListView().getCount());
        shadowOf(chooser).clickOnItem(0);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with tel: data opens the dialer without placing the call.
        assertEquals("tel:416-555-0100", dial.getDataString());

        page.findViewById(R.id.itinerary_container).performClick();
        // The directions tap starts the navigation intent registered above.
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().startsWith("google.navigation:ll="));

        // With checkActivities on, an intent that nothing resolves cannot start. With no mail app
        // registered, the tap must leave no started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.findViewById(R.id.mail).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Checking is turned off and a mail app is registered for the bistro's mailto intent, so
        // the same tap now starts it.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:info@queenstreetbistro.example")), mail);
        page.findViewById(R.id.mail).performClick();
        assertEquals("mailto:info@queenstreetbistro.example", shadowOf(page).getNextStartedActivity().getDataString());

        // The website opens in the app's own WebViewActivity, with the url passed as an extra.
        page.findViewById(R.id.website).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.queenstreetbistro.example/", web.getStringExtra("url"));

        // The call-to-action opens the store page given by the market url.
        page.findViewById(R.id.cta_btn).performClick();
        assertEquals("market://details?id=com.fenravan.find", shadowOf(page).getNextStartedActivity().getDataString());

        // Each action tapped above must reach the server's log endpoint under the bistro's id. The
        // loop waits for each in turn, up to 15 seconds apiece.
        for (String action : new String[]{"freecallmp-step1", "freecallmp-step2", "directions-step1", "email", "website"}) {
            waitUntil(action + " log", () -> requested("/logapi/" + id + "/" + action + "/"));
        }
    }
}
