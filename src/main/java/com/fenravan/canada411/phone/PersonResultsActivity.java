/*
 * Shows person search results in a fragment built from the person search text plus either a
 * Location or a City from the launching intent. The current-location string is passed along too,
 * and the home button closes the screen.
 */
package com.fenravan.canada411.phone;

import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.fragments.PersonResultsFragment;
import com.fenravan.canada411.helpers.RequestManagerHelper;

public class PersonResultsActivity extends TranslucentActionBarActivity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_results);
        PersonResultsFragment fragment;
        // A non-null LOCATION extra takes precedence and the City extra is then ignored. Without a
        // Location, the City overload is used even if the City extra is also missing.
        if(getIntent().getParcelableExtra(RequestManagerHelper.LOCATION)!=null) {
            fragment =PersonResultsFragment.newInstance(getIntent().getStringExtra(RequestManagerHelper.PERSON_SEARCH_VALUE),(Location)getIntent().getParcelableExtra(RequestManagerHelper.LOCATION), getIntent().getStringExtra(RequestManagerHelper.CURRENT_LOCATION));
        }else{
            fragment =PersonResultsFragment.newInstance(getIntent().getStringExtra(RequestManagerHelper.PERSON_SEARCH_VALUE),(City)getIntent().getParcelableExtra(RequestManagerHelper.CITY), getIntent().getStringExtra(RequestManagerHelper.CURRENT_LOCATION));
        }
		// The chosen fragment replaces whatever is in the container from activity_person_results.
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
