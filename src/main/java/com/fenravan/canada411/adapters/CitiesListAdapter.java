/*
 * Lists cities with one header row at position 10, titled with the top 100 cities string. getCount
 * adds one slot for that header, and getItem and getView both shift positions after 10 down by one
 * to reach the data index. Every getView call inflates a new row instead of reusing convertView.
 */
package com.fenravan.canada411.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.R;
import com.fenravan.canada411.bo.City;

import java.util.ArrayList;

public class CitiesListAdapter extends BaseAdapter {

	private ArrayList<City> mData;

	public CitiesListAdapter(ArrayList<City> data) {
		this.mData = data;
	}

	@Override
	public int getCount() {
		// A null list gives an empty adapter; otherwise there is one extra slot for the header.
		return (mData != null)? mData.size() + 1: 0;
	}

	@Override
	public Object getItem(int position) {
		// Position 10 is the header and has no City, so it returns null; position 11 maps to data
		// index 10.
		if (position < 10) {
			return mData.get(position);
		} else if (position > 10) {
			return mData.get(position -1);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false at 10 keeps the header from being selected or clicked.
		return position != 10;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (position < 10) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.city_row, parent, false);
			((RobotoTextView) view).setText(mData.get(position).city);
		} else if (position > 10) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.city_row, parent, false);
			((RobotoTextView) view).setText(mData.get(position - 1).city);
		} else {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.city_header, parent, false);
			((RobotoTextView) view.findViewById(R.id.city_title)).setText(R.string.top_100_cities);
		}
		return view;
	}
	
	/**
	 * Replaces the list and tells attached views to redraw.
	 */
	public void setData(ArrayList<City> data){
		mData = data;
		notifyDataSetChanged();
	}
	
}
