/*
 * Lets the user swipe through a list of merchants passed in the launching intent, starting at a
 * given position, and reports merchant page views to AMTracker. The search id goes to the pager
 * adapter, while the what and where terms and the total result count only feed the tracking calls.
 * onCreate sets the current page to the starting position, and the page-change listener updates it
 * on each swipe. On the first resume, onResume reports the starting merchant; on later resumes it
 * reports the last selected one, so returning to the screen counts as another view.
 */
package com.fenravan.canada411.phone;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.TranslucentActionBarActivity;
import com.fenravan.canada411.adapters.MerchantsDetailPagerAdapter;
import com.fenravan.canada411.animations.ZoomOutPageTransformer;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.libraries.webservices.bo.ypapi.Merchant;

import java.util.List;

public class MerchantDetailsActivity extends TranslucentActionBarActivity {

	private List<Merchant> mMerchantList;
	private ViewPager mPager;
    private int mPosition;
	/**
	 * Cleared on the first onResume, which decides whether the starting position or the tracked
	 * current page is reported.
	 */
	private boolean isFirstLaunch=true;
	/**
	 * Index of the page last shown; onResume reads it on every resume after the first.
	 */
	private int mCurrenViewPagerPosition;
	private int mTotalNumberResults;
	private String mWhat;
	private String mWhere;
    /**
     * Overwritten in onCreate by the SEARCH_ID extra, which may be null when the intent does not
     * carry it.
     */
    private String mSearchId="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_page);
		
		mMerchantList = getIntent().getParcelableArrayListExtra(RequestManagerHelper.MERCHANTS);
		mPosition = getIntent().getIntExtra(RequestManagerHelper.POSITION, 0);
		// the initial page is not reported through onPageSelected
		mCurrenViewPagerPosition = mPosition;
		mTotalNumberResults = getIntent().getIntExtra(RequestManagerHelper.TOTAL_NUMBER_RESULT, 0);
		mWhat = getIntent().getStringExtra(RequestManagerHelper.WHAT);
		mWhere = getIntent().getStringExtra(RequestManagerHelper.WHERE);
        mSearchId = getIntent().getStringExtra(RequestManagerHelper.SEARCH_ID);
		
		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(new MerchantsDetailPagerAdapter(getSupportFragmentManager(), mMerchantList, mSearchId));
		mPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// The current item is set before the listener is attached, so this jump to the starting
		// page fires no tracking call; onResume covers it instead.
		mPager.setCurrentItem(mPosition);
		mPager.setOnPageChangeListener(new  ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrenViewPagerPosition = i;
                Merchant m =  mMerchantList.get(i);
                // track merchant page view
                AMTracker.onMerchantPageView(String.valueOf(m.getId()), m.isPaidAd(), m.isParent(), mWhat, mWhere, String.valueOf(mTotalNumberResults));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// track merchant page view
		if(mMerchantList!=null && mMerchantList.get(mPosition)!=null){
			if(isFirstLaunch){
				isFirstLaunch=false;
				AMTracker.onMerchantPageView(String.valueOf(mMerchantList.get(mPosition).getId()),  mMerchantList.get(mPosition).isPaidAd(), mMerchantList.get(mPosition).isParent(), mWhat, mWhere, String.valueOf(mTotalNumberResults));
			}else{
				AMTracker.onMerchantPageView(String.valueOf(mMerchantList.get(mCurrenViewPagerPosition).getId()),  mMerchantList.get(mCurrenViewPagerPosition).isPaidAd(), mMerchantList.get(mCurrenViewPagerPosition).isParent(), mWhat, mWhere, String.valueOf(mTotalNumberResults));
			}
		}
	}

}
