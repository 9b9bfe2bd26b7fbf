/*
 * Runs the person search flow under Robolectric against the local server that startServer brings
 * up once for the class. A typed name goes from the around-me screen to the results screen and is
 * kept in recent searches. The data source caps recent searches and removes repeats. The results
 * list pages as it is scrolled, and a person page dials, navigates and offers the app. Activities
 * are built from the same intent helpers the app uses, and waitUntil polls because answers arrive
 * off the main thread.
 */
package com.fenravan.canada411.fragments;

import static com.fenravan.canada411.Flow.requested;
import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenravan.canada411.Flow;
import com.fenravan.canada411.R;
import com.fenravan.canada411.datasource.PersonSearch;
import com.fenravan.canada411.datasource.PersonSearchDataSource;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.phone.AroundMePersonActivity;
import com.fenravan.canada411.phone.PersonDetailsActivity;
import com.fenravan.canada411.phone.PersonResultsActivity;
import com.fenravan.libraries.webservices.bo.c411.Person;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonSearchTest {

    /**
     * Runs once before any test in the class, since every test here reaches the server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    @Test
    public void whoSearchesANameAndKeepsItInRecentSearches() {
        ActivityController<AroundMePersonActivity> controller = Robolectric.buildActivity(AroundMePersonActivity.class,
                IntentActionHelper.getAroundMePersonActivity(RuntimeEnvironment.getApplication(), BusinessSearchTest.toronto())).setup();
        Activity who = controller.get();
        ViewFlipper flipper = who.findViewById(R.id.view_flipper);
        // Child 2 of the flipper is the empty-history page, so reaching it means the first load of
        // recent searches is done before this test types anything.
        waitUntil("the empty history", () -> flipper.getDisplayedChild() == 2);
        EditText name = who.findViewById(R.id.who_search);

        // A query of only spaces is refused: pressing search on it starts no activity at all.
        name.setText("  ");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(who).getNextStartedActivity());

        name.setText("smith");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The name reaches the results screen unchanged in the person_search_value extra.
        Intent results = shadowOf(who).getNextStartedActivity();
        assertEquals(PersonResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("smith", results.getStringExtra("person_search_value"));

        // Pausing and resuming makes the screen read recent searches again, now holding the one
        // query just sent; child 1 is the list page.
        controller.pause().resume();
        ListView recent = who.findViewById(R.id.listview);
        waitUntil("the recent search", () -> flipper.getDisplayedChild() == 1 && recent.getCount() == 1);
        assertEquals("smith", ((TextView) recent.getAdapter().getView(0, null, recent)).getText().toString());
        // Tapping the remembered row starts the same search again with the saved text.
        recent.performItemClick(null, 0, 0);
        assertEquals("smith", shadowOf(who).getNextStartedActivity().getStringExtra("person_search_value"));
    }

    @Test
    public void recentSearchesKeepTheNewest30WithoutRepeats() throws Exception {
        // Talks to the data source with no screen; open comes before any save or read and close
        // after the last read.
        PersonSearchDataSource searches = new PersonSearchDataSource(RuntimeEnvironment.getApplication());
        searches.open();
        // 32 saves against a cap of 30, newest first: "name 1" and "name 2" are dropped, so index
        // 0 is "name 32" and index 29 is "name 3".
        for (int i = 1; i <= 32; i++) searches.savePersonSearch("name " + i);
        List<PersonSearch> kept = searches.getRecentPersonSearchList();
        assertEquals(30, kept.size());
        assertEquals("name 32", kept.get(0).getInput());
        assertEquals("name 3", kept.get(29).getInput());

        // Saving "NAME 31", which differs only in case, puts it first with the new spelling and
        // drops the older entry instead of keeping both, so "name 32" moves to index 1.
        searches.savePersonSearch("NAME 31");
        kept = searches.getRecentPersonSearchList();
        searches.close();
        assertEquals("NAME 31", kept.get(0).getInput());
        assertEquals("name 32", kept.get(1).getInput());
        for (PersonSearch search : kept.subList(1, kept.size())) assertTrue(!search.getInput().equalsIgnoreCase("name 31"));
    }

    @Test
    public void resultsRankNearestFirstAndPageOnScroll() {
        // toronto() from BusinessSearchTest supplies the location that the server ranks results
        // against.
        Activity results = Robolectric.buildActivity(PersonResultsActivity.class, IntentActionHelper.getPersonResultsActivity(
                RuntimeEnvironment.getApplication(), "smith", BusinessSearchTest.toronto(), "Toronto")).setup().get();
        ListView list = results.findViewById(R.id.listview);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 15);
        // Index 0 is in Toronto and index 14, the last row of a 15-row page, is in Vancouver,
        // which shows nearest-first order.
        assertEquals("Toronto", ((Person) list.getItemAtPosition(0)).getAddressCity());
        assertEquals("Vancouver", ((Person) list.getItemAtPosition(14)).getAddressCity());
        // Selecting the last row asks for page 2 with the same name and coordinates
        // 43.6532,-79.3832, and one more row then arrives.
        list.setSelection(14);
        waitUntil("the second page", () -> requested("stype=pr&what=smith&lat=43.6532&lon=-79.3832&pg=2"));
        waitUntil("the 16th smith", () -> list.getAdapter().getCount() >= 16);

        list.performItemClick(null, 0, 0);
        assertEquals(PersonDetailsActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownNameShowsNoResults() {
        Activity results = Robolectric.buildActivity(PersonResultsActivity.class, IntentActionHelper.getPersonResultsActivity(
                RuntimeEnvironment.getApplication(), "Zyxwv", BusinessSearchTest.toronto(), "Toronto")).setup().get();
        ViewFlipper flipper = results.findViewById(R.id.view_flipper);
        // A name the server does not know ends on child 2, the no-results page, not on an empty
        // list.
        waitUntil("the no-results page", () -> flipper.getDisplayedChild() == 2);
    }

    @Test
    public void personPageCallsDirectsAndOffersTheApp() {
        Activity results = Robolectric.buildActivity(PersonResultsActivity.class, IntentActionHelper.getPersonResultsActivity(
                RuntimeEnvironment.getApplication(), "wei wong", BusinessSearchTest.toronto(), "Toronto")).setup().get();
        ListView list = results.findViewById(R.id.listview);
        // Child 1 is the list page; this name has exactly one match, at index 0.
        waitUntil("the result", () -> ((ViewFlipper) results.findViewById(R.id.view_flipper)).getDisplayedChild() == 1);
        list.performItemClick(null, 0, 0);
        // The SIM is marked ready and a navigation activity is registered before the details
        // screen is built; the registered intent must match exactly, coordinates and title
        // included, so that the itinerary tap resolves.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps.app";
        maps.activityInfo.name = "Navigation";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:ll=49.279,-123.098&title=Wei Wong")), maps);

        // The details screen is built from the very intent the results list started.
        Activity page = Robolectric.buildActivity(PersonDetailsActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        assertEquals("Wei Wong", ((TextView) page.findViewById(R.id.person_name)).getText().toString());
        page.findViewById(R.id.phone_number_container).performClick();
        // The phone row starts a tel: URI with the listed number.
        assertEquals("tel:604-555-0732", shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(R.id.itinerary_container).performClick();
        assertEquals("google.navigation:ll=49.279,-123.098&title=Wei Wong", shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(R.id.cta_btn).performClick();
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().startsWith("market://"));
    }
}
