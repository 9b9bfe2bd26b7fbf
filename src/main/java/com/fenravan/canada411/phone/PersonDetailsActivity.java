/*
 * Lets the user swipe through a list of persons passed in the launching intent, starting at a
 * given position, and reports a person page view to AMTracker on each page selection and on each
 * resume. Unlike merchant tracking, these calls carry only the what and where terms and the total
 * result count, never which person is shown.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.adapters.PersonDetailPagerAdapter;
import com.fenravan.canada411.animations.ZoomOutPageTransformer;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.libraries.webservices.bo.c411.Person;

import java.util.List;

public class PersonDetailsActivity extends TranslucentActionBarActivity {

	private List<Person> mPersonList;
	private ViewPager mPager;
	private int mPosition;
	/**
	 * Set to false on the first resume. Both onResume branches make the same tracking call, so the
	 * flag changes nothing that is reported.
	 */
	private boolean isFirstLaunch=true;
	private int mTotalNumberResults;
	private String mWhat;
	private String mWhere;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_page);
		
		mPersonList = getIntent().getParcelableArrayListExtra(RequestManagerHelper.PERSONS);
		mPosition = getIntent().getIntExtra(RequestManagerHelper.POSITION, 0);
		mTotalNumberResults = getIntent().getIntExtra(RequestManagerHelper.TOTAL_NUMBER_RESULT, 0);
		mWhat = getIntent().getStringExtra(RequestManagerHelper.WHAT);
		mWhere = getIntent().getStringExtra(RequestManagerHelper.WHERE);
		
		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(new PersonDetailPagerAdapter(getSupportFragmentManager(), mPersonList));
		mPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// The starting page is set before the listener is attached, so it is reported only by
		// onResume.
		mPager.setCurrentItem(mPosition);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected index i is not passed on, so every swipe produces an identical
                // event; for example, a total of 12 is sent as "12".
                AMTracker.onPersonPageView(mWhat, mWhere, String.valueOf(mTotalNumberResults));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// track person page view
		if(isFirstLaunch){
			isFirstLaunch=false;
			AMTracker.onPersonPageView(mWhat, mWhere, String.valueOf(mTotalNumberResults));
		}else{
			AMTracker.onPersonPageView(mWhat, mWhere, String.valueOf(mTotalNumberResults));
		}
	}

}
