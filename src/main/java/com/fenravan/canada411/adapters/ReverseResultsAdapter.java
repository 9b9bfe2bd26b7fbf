/*
 * Shows merchants from a reverse search as plain two-line text rows: name, then street and city.
 * Rows are built in code from the stored context with no layout file. More merchants can be
 * appended to the backing list with addAll.
 */
package com.fenravan.canada411.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenravan.libraries.webservices.bo.ypapi.Merchant;

import java.util.ArrayList;
import java.util.List;

public class ReverseResultsAdapter extends BaseAdapter {

	private Context mContext;

	private List<Merchant> mListings;

	public ReverseResultsAdapter(Context context, List<Merchant> listings) {
		// A null list becomes an empty one, so getCount, getItem and addAll work on a real list
		// from the start.
		if (listings == null) {
			mListings = new ArrayList<Merchant>();
		} else {
			mListings = listings;
		}
		mContext = context;
	}

	@Override
	public int getCount() {
		return mListings != null ? mListings.size() : 0;
	}

	@Override
	public Merchant getItem(int position) {
		return mListings != null ? mListings.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built for each call with 10 pixels of padding per side; convertView is
		// not reused.
		TextView textView = new TextView(mContext);
		textView.setPadding(10, 10, 10, 10);
		Merchant listing = getItem(position);
		if (listing != null) {
			textView.setText(listing.getName() + "\n" + listing.getAddress().getStreet() + ", "
					+ listing.getAddress().getCity());
		}
		return textView;
	}

	/**
	 * Appends to the backing list, which is the caller's own list when one was passed in; no
	 * notifyDataSetChanged is called here, so a shown list updates only when the caller triggers
	 * one.
	 */
	public void addAll(List<Merchant> list) {
		mListings.addAll(list);
	}

}
