/*
 * Backs a view pager with one PersonDetailsFragment page per Person, built from the list entry at
 * the requested position.
 */
package com.fenravan.canada411.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenravan.canada411.fragments.PersonDetailsFragment;
import com.fenravan.libraries.webservices.bo.c411.Person;

import java.util.List;

public class PersonDetailPagerAdapter extends FragmentPagerAdapter {

	private List<Person> mPersons;

	public PersonDetailPagerAdapter(FragmentManager fm, List<Person> data) {
		super(fm);
		mPersons = data;
	}

	@Override
	public Fragment getItem(int position) {
		return PersonDetailsFragment.newInstance(mPersons.get(position));
	}

	@Override
	public int getCount() {
		// A null person list gives zero pages.
		return mPersons == null ? 0 : mPersons.size();
	}
}
