/*
 * Shows MobiCode items as single text rows, one per item, using each item's name, through the
 * ArrayListAdapter base.
 */
package com.fenravan.canada411.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.ArrayListAdapter;
import com.fenravan.libraries.webservices.bo.MobiCode;

import java.util.ArrayList;

public class MobiCodeAdapter extends ArrayListAdapter<MobiCode> {

	public MobiCodeAdapter(ArrayList<MobiCode> data) {
		super(data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.mobicode_row;
	}

	@Override
	public View doGetView(int pos, View view, ViewGroup parent, MobiCode item) {
		ViewHolder holder;
		// The row view itself is cast to TextView, so the layout's root must be one; the holder is
		// kept on the tag so later binds reuse it.
		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.textView = (TextView) view;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.textView.setText(item.name);
		return view;
	}

	private class ViewHolder {
		public TextView textView;
	}

}
