/*
 * Hosts the around-me business fragment, built from the City parcelable in the launching intent,
 * and closes the screen when the action bar's home button is pressed.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;
import android.view.MenuItem;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.fragments.AroundMeBusinessFragment;
import com.fenravan.canada411.helpers.RequestManagerHelper;

public class AroundMeBusinessActivity extends TranslucentActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_around_me_business);
		
		// Whatever getParcelableExtra returns for CITY, including null when the extra is absent,
		// is passed to the fragment factory as is.
		AroundMeBusinessFragment fragment = AroundMeBusinessFragment.newInstance((City)getIntent().getParcelableExtra(RequestManagerHelper.CITY));
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity instead of navigating to a parent; returning true consumes
        // the event, and every other item goes to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
