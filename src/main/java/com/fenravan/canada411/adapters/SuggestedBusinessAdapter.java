/*
 * Shows business name suggestions as single text rows, one per SuggestedValue, through the
 * ArrayListAdapter base, using the same row layout as the MobiCode list.
 */
package com.fenravan.canada411.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.ArrayListAdapter;
import com.fenravan.libraries.webservices.bo.ypapi.data.SuggestedValue;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class SuggestedBusinessAdapter extends ArrayListAdapter<SuggestedValue> {

	public SuggestedBusinessAdapter(List<SuggestedValue> data) {
		super(data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.mobicode_row;
	}

	@Override
	public View doGetView(int pos, View view, ViewGroup parent, SuggestedValue item) {
		ViewHolder holder;
		// The row view is cast to TextView and cached as a holder on its tag the first time it is
		// seen.
		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.textView = (TextView) view;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// capitalizeFully lowercases each word, then capitalizes its first letter, so FAST FOOD
		// becomes Fast Food.
		holder.textView.setText(WordUtils.capitalizeFully(item.getValue()));
		return view;
	}

	private class ViewHolder {
		public TextView textView;
	}

}
