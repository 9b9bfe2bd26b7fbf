/*
 * Shows City entries in an autocomplete drop-down, one city name per row, through the
 * ArrayListAdapter base: getLayoutId names the row layout and doGetView fills the row view it is
 * handed.
 */
package com.fenravan.canada411.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.ArrayListAdapter;
import com.fenravan.canada411.bo.City;

import java.util.ArrayList;

public class AutoCompleteCitiesListAdapter extends ArrayListAdapter<City> {

	public AutoCompleteCitiesListAdapter(ArrayList<City> data) {
		super(data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.city_row;
	}

	@Override
	public View doGetView(int pos, View view, ViewGroup parent, City item) {
		ViewHolder holder;
		// A view without a tag gets a new holder stored on it; the cast means the row layout's
		// root must itself be a RobotoTextView, or it throws.
		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.textView = (RobotoTextView) view;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.textView.setText(item.city);
		return view;
	}

	private class ViewHolder {
		public TextView textView;
	}

}
