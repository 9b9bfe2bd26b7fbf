/*
 * Home screen whose three buttons each open the next screen and report the chosen category to
 * AMTracker. Business and person both open SearchActivity, with different search types, while
 * reverse opens its own screen.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenravan.canada411.R;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;

/**
 * Home screen: business, person or reverse search.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.business_btn).setOnClickListener(this);
		findViewById(R.id.person_btn).setOnClickListener(this);
		findViewById(R.id.reverse_btn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counted on every resume, so coming back from a search screen records another home page
		// view.
		AMTracker.onHomePageView();
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by id; a click from any other view does nothing.
		if (v.getId() == R.id.business_btn) {
			startActivity(IntentActionHelper.getSearchActivityIntent(this, RequestManagerHelper.SEARCH_TYPE_BUSINESS));
			AMTracker.onHomeCategoryClick(AMTracker.HOME_CATEGORY.BUSINESS);
		} else if (v.getId() == R.id.person_btn) {
			startActivity(IntentActionHelper.getSearchActivityIntent(this, RequestManagerHelper.SEARCH_TYPE_PERSON));
			AMTracker.onHomeCategoryClick(AMTracker.HOME_CATEGORY.PERSON);
		} else if (v.getId() == R.id.reverse_btn) {
			startActivity(IntentActionHelper.getReverseActivity(this));
			AMTracker.onHomeCategoryClick(AMTracker.HOME_CATEGORY.REVERSE);
		}
	}
}
