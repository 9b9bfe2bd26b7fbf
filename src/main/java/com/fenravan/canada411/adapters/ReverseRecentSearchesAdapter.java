/*
 * Lists recent reverse searches, one row per saved ReverseSearch, showing its input text through
 * the ArrayListAdapter base.
 */
package com.fenravan.canada411.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.ArrayListAdapter;
import com.fenravan.canada411.datasource.ReverseSearch;

import java.util.List;

public class ReverseRecentSearchesAdapter extends ArrayListAdapter<ReverseSearch>{


	public ReverseRecentSearchesAdapter(List<ReverseSearch> data) {
		super(data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.reverse_search_layout;
	}

	@Override
	public View doGetView(int position, View view, ViewGroup parent,
			ReverseSearch item) {
		ViewHolder holder;

		// The whole row view is the text view; its holder goes on the tag at first use so later
		// binds skip the cast.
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
