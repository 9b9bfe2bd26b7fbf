/*
 * Covers reverse phone lookup. On the entry screen Find is enabled only for a complete number, a
 * touch at the field's right edge clears it, and sent numbers are kept in recent searches. The
 * results screen shows a business or a person for a known number and a no-results page for an
 * unknown one. If the screen is left before the answer arrives, nothing is shown. The tests poll
 * the local server started once for the class.
 */
package com.fenravan.canada411.fragments;

import static com.fenravan.canada411.Flow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenravan.canada411.Flow;
import com.fenravan.canada411.R;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.phone.MerchantDetailsActivity;
import com.fenravan.canada411.phone.PersonDetailsActivity;
import com.fenravan.canada411.phone.ReverseActivity;
import com.fenravan.canada411.phone.ReverseResultsActivity;
import com.fenravan.libraries.webservices.bo.ypapi.YPApiListResultsPage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReverseSearchTest {

    @BeforeClass
    public static void server() throws Exception {
        Flow.startServer();
    }

    @Test
    public void findIsEnabledForACompleteNumberWhichIsKeptInRecentSearches() {
        ActivityController<ReverseActivity> controller = Robolectric.buildActivity(ReverseActivity.class).setup();
        Activity reverse = controller.get();
        EditText number = reverse.findViewById(R.id.reverse_search);
        // Nine digits keep Find disabled, while eleven digits with a leading 1, or ten digits,
        // enable it.
        number.setText("416555010");
        assertFalse(reverse.findViewById(R.id.find_btn).isEnabled());
        number.setText("14165550100");
        assertTrue(reverse.findViewById(R.id.find_btn).isEnabled());
        number.setText("4165550100");
        assertTrue(reverse.findViewById(R.id.find_btn).isEnabled());

        reverse.findViewById(R.id.find_btn).performClick();
        Intent results = shadowOf(reverse).getNextStartedActivity();
        assertEquals(ReverseResultsActivity.class.getName(), results.getComponent().getClassName());
        String searched = results.getStringExtra("reverse_search");
        // The extra may be formatted, so only its digits are compared; the exact string is kept to
        // match the recent list later.
        assertEquals("4165550100", searched.replaceAll("\\D", ""));

        // The field gets a real size so that a touch at x=395 of 400 lands at its right end; a
        // down and an up there empty it and disable Find again.
        number.layout(0, 0, 400, 60);
        number.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 395, 30, 0));
        number.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 395, 30, 0));
        assertEquals("", number.getText().toString());
        assertFalse(reverse.findViewById(R.id.find_btn).isEnabled());

        // Resuming reads recent numbers again, and the single entry shows the number exactly as it
        // was sent.
        controller.pause().resume();
        ListView recent = reverse.findViewById(R.id.listview);
        waitUntil("the recent number", () -> recent.getCount() == 1);
        assertEquals(searched, ((TextView) recent.getAdapter().getView(0, null, recent)).getText().toString());
        recent.performItemClick(null, 0, 0);
        assertEquals(searched, shadowOf(reverse).getNextStartedActivity().getStringExtra("reverse_search"));
    }

    /**
     * Builds the results screen for a number, as the entry screen would launch it, and runs it
     * through setup.
     */
    private static Activity results(String number) {
        return Robolectric.buildActivity(ReverseResultsActivity.class,
                IntentActionHelper.getReverseResultsActivity(RuntimeEnvironment.getApplication(), number)).setup().get();
    }

    @Test
    public void aMerchantsNumberShowsTheBusiness() {
        Activity results = results("416-555-0100");
        // The list view exists only once the answer's layout is in place, so the null check has to
        // come before the count.
        waitUntil("the business result", () -> results.findViewById(R.id.listview) != null
                && ((ListView) results.findViewById(R.id.listview)).getCount() == 1);
        ListView list = results.findViewById(R.id.listview);
        assertEquals("Queen Street Bistro", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.merchant_name)).getText().toString());
        list.performItemClick(null, 0, 0);
        assertEquals(MerchantDetailsActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        // The page travels in the fragment's arguments, which are parcelled when the process is saved
        Parcel parcel = Parcel.obtain();
        ((FragmentActivity) results).getSupportFragmentManager().findFragmentById(R.id.container).getArguments().writeToParcel(parcel, 0);
        // Reading must start from the beginning of what was just written.
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        // The restored bundle still holds one listing, so the page under "merchants" survives
        // being parcelled.
        assertEquals(1, restored.<YPApiListResultsPage>getParcelable("merchants").getListings().size());
    }

    @Test
    public void aPersonsNumberShowsThePerson() {
        Activity results = results("613-555-0733");
        waitUntil("the person result", () -> results.findViewById(R.id.listview) != null
                && ((ListView) results.findViewById(R.id.listview)).getCount() == 1);
        ListView list = results.findViewById(R.id.listview);
        assertEquals("Harpreet Singh", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.person_name)).getText().toString());
        list.performItemClick(null, 0, 0);
        assertEquals(PersonDetailsActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheAnswerShowsNothing() throws Exception {
        // The screen is created, started, stopped and destroyed at once, before the lookup can
        // answer.
        Robolectric.buildActivity(ReverseResultsActivity.class, IntentActionHelper.getReverseResultsActivity(
                RuntimeEnvironment.getApplication(), "416-555-0101")).create().start().stop().destroy();
        // The sleep lets the answer arrive and the idle runs what it posted. There is no
        // assertion: the test passes if handling an answer for a destroyed screen throws nothing.
        waitUntil("the lookup", () -> Flow.requested("reverseSearch?pn=4165550101"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnknownNumberShowsNoResults() {
        Activity results = results("999-555-0000");
        ViewFlipper flipper = results.findViewById(R.id.view_flipper);
        waitUntil("the no-results page", () -> flipper.getDisplayedChild() == 2);
        // When the number is not found, a search of type si is also requested with the number as
        // typed, dashes kept.
        assertTrue(Flow.requested("stype=si&what=999-555-0000"));
    }
}
