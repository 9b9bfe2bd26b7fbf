/*
 * Walks the business search screens under Robolectric against ReplacementServer. The flow covers
 * choosing where (around me or elsewhere), picking a city from the top list or from suggestions,
 * choosing what (category or suggestion), paging results and a search with no match. Each test
 * builds its screen directly from an IntentActionHelper intent, then checks the component and
 * extras of the next started activity. Server answers return on background threads, so checks that
 * need them go through Flow.waitUntil. The cities, suggestions and merchants named in the asserts
 * come from the server started in @BeforeClass.
 */
package com.fenravan.canada411.fragments;

import static com.fenravan.canada411.Flow.requested;
import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.fenravan.canada411.Flow;
import com.fenravan.canada411.R;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.phone.AroundMeBusinessActivity;
import com.fenravan.canada411.phone.BusinessResultsActivity;
import com.fenravan.canada411.phone.ElsewhereActivity;
import com.fenravan.canada411.phone.ElsewherePickerActivity;
import com.fenravan.canada411.phone.MerchantDetailsActivity;
import com.fenravan.canada411.phone.SearchActivity;
import com.fenravan.libraries.webservices.bo.MobiCode;
import com.fenravan.libraries.webservices.bo.ypapi.Merchant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import retrofit.RetrofitError;

@RunWith(RobolectricTestRunner.class)
public class BusinessSearchTest {

    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    /**
     * Builds a Toronto City with coordinates; MerchantDetailsTest also uses it as the search
     * location.
     */
    static City toronto() {
        City city = new City();
        city.city = "Toronto";
        city.latitude = 43.6532;
        city.longitude = -79.3832;
        return city;
    }

    @Test
    public void whereStep1AsksForLocationThenGoesAroundMeOrElsewhere() {
        // Both location providers start off, so tapping around me finds no location source.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Search type 1 is passed in here and checked again on the elsewhere intent at the end.
        org.robolectric.android.controller.ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                IntentActionHelper.getSearchActivityIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        Activity search = controller.get();

        // With no provider enabled, around me flips the ViewSwitcher to child 1, which holds the
        // turn-on button clicked next.
        search.findViewById(R.id.around_me_btn).performClick();
        assertEquals(1, ((ViewSwitcher) search.findViewById(R.id.view_switcher)).getDisplayedChild());
        search.findViewById(R.id.turn_on_btn).performClick();
        // The button opens the system location settings; it enables nothing itself.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(search).getNextStartedActivity().getAction());

        // Enabling GPS and cycling pause then resume plays the user returning from settings. On
        // resume the screen starts AroundMeBusinessActivity and flips back to child 0.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.pause().resume();
        assertEquals(AroundMeBusinessActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((ViewSwitcher) search.findViewById(R.id.view_switcher)).getDisplayedChild());

        // Elsewhere forwards the search type as the search_type extra. The default of 0 in
        // getIntExtra means a missing extra would fail the check.
        search.findViewById(R.id.elsewhere_btn).performClick();
        Intent elsewhere = shadowOf(search).getNextStartedActivity();
        assertEquals(ElsewhereActivity.class.getName(), elsewhere.getComponent().getClassName());
        assertEquals(1, elsewhere.getIntExtra("search_type", 0));
    }

    @Test
    public void whereStep2ListsTopCitiesAndSuggestsOthers() {
        Activity elsewhere = Robolectric.buildActivity(ElsewhereActivity.class,
                IntentActionHelper.getElsewhereActivityIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        ListView cities = elsewhere.findViewById(R.id.city_list);
        // The top cities load asynchronously. More than 10 rows means the server's list has
        // arrived.
        waitUntil("the top cities", () -> cities.getCount() > 10);
        // Row 0 of the server's list is Toronto. Picking it starts the what step with the City as
        // the city extra.
        cities.performItemClick(null, 0, 0);
        Intent picked = shadowOf(elsewhere).getNextStartedActivity();
        assertEquals(AroundMeBusinessActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals("Toronto", ((City) picked.getParcelableExtra("city")).city);

        ((EditText) elsewhere.findViewById(R.id.location)).setText("sask");
        // Typing "sask" triggers a suggestion request, and the suggestion list has no adapter
        // until the answer arrives.
        ListView suggestions = elsewhere.findViewById(R.id.autocomplete);
        waitUntil("the city suggestions", () -> suggestions.getAdapter() != null);
        // The first suggestion carries its coordinates, and the latitude is checked to within
        // 1e-6.
        suggestions.performItemClick(null, 0, 0);
        City saskatoon = shadowOf(elsewhere).getNextStartedActivity().getParcelableExtra("city");
        assertEquals("Saskatoon", saskatoon.city);
        assertEquals(52.1332, saskatoon.latitude, 1e-6);

        // A request that fails once the text is shortened leaves the top cities in view
        ((EditText) elsewhere.findViewById(R.id.location)).setText("s");
        // The fragment is fetched so that its Retrofit failure callback can be called directly
        // with a network error, as if the request for "s" had failed.
        ElsewhereFragment fragment = (ElsewhereFragment) ((FragmentActivity) elsewhere).getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.failure(RetrofitError.networkError("http://localhost:8411/yp/tools/autosuggest", new IOException("reset")));
        // After the failure the top cities stay visible and the no-results view stays gone.
        assertEquals(View.VISIBLE, cities.getVisibility());
        assertEquals(View.GONE, elsewhere.findViewById(R.id.no_results).getVisibility());
    }

    @Test
    public void pickerReturnsTheChosenCity() {
        // The picker returns its choice as an activity result instead of starting the next screen.
        Activity picker = Robolectric.buildActivity(ElsewherePickerActivity.class).setup().get();
        ListView cities = picker.findViewById(R.id.city_list);
        waitUntil("the top cities", () -> cities.getCount() > 10);
        // Position 11 is the twelfth row, which is Barrie in the server's list.
        cities.performItemClick(null, 11, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Barrie", ((City) shadowOf(picker).getResultIntent().getParcelableExtra("city")).city);
    }

    @Test
    public void businessWhatOffersCategoriesAndSuggestions() {
        // Started for Toronto, which the city label must show.
        Activity what = Robolectric.buildActivity(AroundMeBusinessActivity.class,
                IntentActionHelper.getAroundMeBusinessActivity(RuntimeEnvironment.getApplication(), toronto())).setup().get();
        assertEquals("Toronto", ((TextView) what.findViewById(R.id.city)).getText().toString());
        ListView categories = what.findViewById(R.id.listview);
        // Row 0 of the categories starts BusinessResultsActivity with the restaurants MobiCode.
        categories.performItemClick(null, 0, 0);
        Intent results = shadowOf(what).getNextStartedActivity();
        assertEquals(BusinessResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("restaurants", ((MobiCode) results.getParcelableExtra("mobicode")).value);

        ((EditText) what.findViewById(R.id.where_search)).setText("piz");
        ListView suggestions = what.findViewById(R.id.autocomplete);
        waitUntil("the business suggestions", () -> suggestions.getAdapter() != null);
        suggestions.performItemClick(null, 0, 0);
        assertEquals("pizza", shadowOf(what).getNextStartedActivity().getStringExtra("suggested_value"));
    }

    @Test
    public void resultsPageOnScrollAndOpenTheMerchant() {
        // This search is by category; the no-match test searches by free text instead.
        MobiCode restaurants = new MobiCode(1, "Restaurants", "restaurants");
        Activity results = Robolectric.buildActivity(BusinessResultsActivity.class,
                IntentActionHelper.getBusinessResultsActivity(RuntimeEnvironment.getApplication(), restaurants, toronto(), "Toronto")).setup().get();
        ListView list = results.findViewById(R.id.listview);
        // Waits for at least 15 rows, one full page. The flipper's child 1 is the list.
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 15);
        assertEquals(1, ((ViewFlipper) results.findViewById(R.id.view_flipper)).getDisplayedChild());

        // Selecting the 15th row, the last one loaded, triggers the next page. The server must
        // then see pg=2 and a 16th row must appear.
        list.setSelection(14);
        waitUntil("the second page", () -> requested("pg=2"));
        waitUntil("the 16th restaurant", () -> list.getAdapter().getCount() >= 16);

        // Tapping a row hands the loaded merchant list to MerchantDetailsActivity. The server must
        // then see a busname log request under the first merchant's id.
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(MerchantDetailsActivity.class.getName(), details.getComponent().getClassName());
        Merchant first = details.<Merchant>getParcelableArrayListExtra("merchants").get(0);
        waitUntil("the busname log", () -> requested("/logapi/" + first.getId() + "/busname/"));
    }

    @Test
    public void searchWithNoMatchShowsNoResultsAndGoesBack() {
        Activity results = Robolectric.buildActivity(BusinessResultsActivity.class,
                IntentActionHelper.getBusinessResultsActivity(RuntimeEnvironment.getApplication(), "submarine", toronto(), "Toronto")).setup().get();
        ViewFlipper flipper = results.findViewById(R.id.view_flipper);
        // "submarine" matches nothing, so the flipper ends on child 2, the no-results page.
        waitUntil("the no-results page", () -> flipper.getDisplayedChild() == 2);
        // Try another search finishes the results screen.
        results.findViewById(R.id.try_another_search).performClick();
        assertTrue(results.isFinishing());
    }
}
