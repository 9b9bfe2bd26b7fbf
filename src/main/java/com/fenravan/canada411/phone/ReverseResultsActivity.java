/*
 * Runs a reverse lookup for the REVERSE_SEARCH string by hosting ReverseResultsFragment, which
 * reports back through the listener interface this activity implements. Depending on which
 * callback fires, the activity swaps in a person or a business results fragment in the same
 * container. The results already fetched and the searched value are handed to that fragment. The
 * home button closes the screen.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;
import android.view.MenuItem;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.fragments.ReverseBusinessResultsFragment;
import com.fenravan.canada411.fragments.ReversePersonResultsFragment;
import com.fenravan.canada411.fragments.ReverseResultsFragment;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.libraries.webservices.bo.c411.C411ApiResults;
import com.fenravan.libraries.webservices.bo.ypapi.YPApiListResultsPage;

public class ReverseResultsActivity extends TranslucentActionBarActivity implements ReverseResultsFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the business results layout; the lookup fragment and both replacement fragments
        // share its container id.
        setContentView(R.layout.activity_business_results);
        ReverseResultsFragment fragment = ReverseResultsFragment.newInstance(getIntent().getStringExtra(RequestManagerHelper.REVERSE_SEARCH));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the whole activity, whichever fragment is currently shown.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRedirectToPersonSerp(C411ApiResults c411ApiResults, String value) {
        ReversePersonResultsFragment fragment = ReversePersonResultsFragment.newInstance(c411ApiResults, value);
        // No back stack entry is added, so Back leaves the activity instead of returning to the
        // lookup fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onRedirectToBusinessSerp(YPApiListResultsPage ypApiListResultsPage, String value) {
        ReverseBusinessResultsFragment fragment = ReverseBusinessResultsFragment.newInstance(ypApiListResultsPage, value);
        // Same swap as the person case, using the business results page. Back again skips the
        // lookup fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
