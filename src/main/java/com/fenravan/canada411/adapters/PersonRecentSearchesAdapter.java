/*
 * Lists recent person searches, one row per saved PersonSearch, showing its input text through the
 * ArrayListAdapter base.
 */
package com.fenravan.canada411.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.ArrayListAdapter;
import com.fenravan.canada411.datasource.PersonSearch;

import java.util.ArrayList;

public class PersonRecentSearchesAdapter extends ArrayListAdapter<PersonSearch>{


	public PersonRecentSearchesAdapter(ArrayList<PersonSearch> data) {
		super(data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.person_search_layout;
	}

	@Override
	public View doGetView(int position, View view, ViewGroup parent,
			PersonSearch item) {
		ViewHolder holder;

		// The row layout's root is itself the text view; it is stored as a holder on the tag the
		// first time this view is seen and reused after that.
		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.text = (RobotoTextView) view;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.text.setText(item.getInput());

		return view;
	}

	private class ViewHolder {
		RobotoTextView text;
	}

}
