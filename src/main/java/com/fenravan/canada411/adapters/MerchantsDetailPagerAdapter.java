/*
 * Backs a view pager with one MerchantDetailsFragment per merchant, each built on demand from the
 * merchant at that position and the search id given to the constructor.
 */
package com.fenravan.canada411.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenravan.canada411.fragments.MerchantDetailsFragment;
import com.fenravan.libraries.webservices.bo.ypapi.Merchant;

import java.util.List;

public class MerchantsDetailPagerAdapter extends FragmentPagerAdapter {

	private List<Merchant> mMerchants;
	private String mSearchId = "";

	public MerchantsDetailPagerAdapter(FragmentManager fm, List<Merchant> data, String searchId) {
		super(fm);
		mMerchants = data;
		mSearchId = searchId;
	}

	@Override
	public Fragment getItem(int position) {
		// Every page receives the same search id.
		return MerchantDetailsFragment.newInstance(mMerchants.get(position), mSearchId);
	}

	@Override
	public int getCount() {
		// A null merchant list gives zero pages.
		return mMerchants == null ? 0 : mMerchants.size();
	}
}
