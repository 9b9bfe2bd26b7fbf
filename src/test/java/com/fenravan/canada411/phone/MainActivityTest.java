/*
 * Checks that the package's launcher intent resolves to MainActivity and that the three home
 * buttons open the business and person searches, told apart by the search_type extra, and the
 * reverse lookup.
 */
package com.fenravan.canada411.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import com.fenravan.canada411.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeWhoseButtonsStartEachSearch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.fenravan.canada411");
        // Queries the package manager with the launcher filter from the manifest; the first match
        // must be MainActivity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        Activity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs work that the home screen posts during setup before any button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.business_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // search_type is 1 for business and 2 for person. The default of 0 makes a missing extra
        // fail the check.
        assertEquals(1, next.getIntExtra("search_type", 0));

        home.findViewById(R.id.person_btn).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("search_type", 0));

        home.findViewById(R.id.reverse_btn).performClick();
        assertEquals(ReverseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
