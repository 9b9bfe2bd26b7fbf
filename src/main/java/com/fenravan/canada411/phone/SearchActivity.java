/*
 * First step of a search: hosts a SearchFragment built for the intent's search type, and the
 * action bar's home button closes the screen.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;
import android.view.MenuItem;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.fragments.SearchFragment;
import com.fenravan.canada411.helpers.RequestManagerHelper;

/**
 * Where, step 1: around me or elsewhere, for the search type of the "search_type" extra.
 */
public class SearchActivity extends TranslucentActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Only on first creation; after a recreation the fragment manager restores the fragment it
		// already holds. A missing extra falls back to business.
		if (savedInstanceState == null) {
			SearchFragment fragment = SearchFragment.newInstance(getIntent().getIntExtra(RequestManagerHelper.SEARCH_TYPE, RequestManagerHelper.SEARCH_TYPE_BUSINESS));
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
