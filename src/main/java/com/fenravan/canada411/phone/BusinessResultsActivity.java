/*
 * Shows business search results in a fragment built from either a suggested text value or a
 * MobiCode. Both cases also take the City and the current-location string from the launching
 * intent, and the home button closes the screen.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;
import android.view.MenuItem;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.fragments.BusinessResultsFragment;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.libraries.webservices.bo.MobiCode;

public class BusinessResultsActivity extends TranslucentActionBarActivity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_results);
        BusinessResultsFragment fragment;
        // A SUGGESTED_VALUE string selects the factory overload. Without it, the MobiCode extra
        // drives the search. With it, the suggestion text is used and any MobiCode extra is
        // ignored. City and CURRENT_LOCATION are passed the same way in both branches.
        if(getIntent().getStringExtra(RequestManagerHelper.SUGGESTED_VALUE)==null) {
    	    fragment = BusinessResultsFragment.newInstance(((MobiCode)getIntent().getParcelableExtra(RequestManagerHelper.MOBICODE)), (City)getIntent().getParcelableExtra(RequestManagerHelper.CITY), getIntent().getStringExtra(RequestManagerHelper.CURRENT_LOCATION));
        }else{
            fragment = BusinessResultsFragment.newInstance(getIntent().getStringExtra(RequestManagerHelper.SUGGESTED_VALUE), (City) getIntent().getParcelableExtra(RequestManagerHelper.CITY), getIntent().getStringExtra(RequestManagerHelper.CURRENT_LOCATION));
        }
		// The fragment goes into the container view from activity_business_results, replacing
		// whatever is already there.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and consumes the event; other items go to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
