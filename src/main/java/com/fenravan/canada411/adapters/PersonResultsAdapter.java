/*
 * Fills person search result rows with the person's name and a combined street and city address.
 * The two text views are found once and kept in a ViewHolder on the row's tag. Each call then sets
 * the name, shows or hides the address line, and writes the address text.
 */
package com.fenravan.canada411.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.ArrayListAdapter;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.libraries.webservices.bo.c411.Person;

import java.util.List;

public class PersonResultsAdapter extends ArrayListAdapter<Person> {

	public PersonResultsAdapter(List<Person> listings) {
		super(listings);
	}

	@Override
	public int getLayoutId() {
		return R.layout.person_result_row;
	}

	@Override
	public View doGetView(int pos, View view, ViewGroup parent,
			Person person) {
		ViewHolder holder;

		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.person = (RobotoTextView) view.findViewById(R.id.person_name);
			holder.adress = (RobotoTextView) view.findViewById(R.id.person_adress);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.person.setText(person.getName());
		// The address line is hidden when getFullAdress gives empty text for this street and city,
		// leaving only the name in the row.
		if (TextUtils.isEmpty(AppHelper.getFullAdress(person.getAddressStreet(), person.getAddressCity()))) {
			holder.adress.setVisibility(View.GONE);
		} else {
			holder.adress.setVisibility(View.VISIBLE);
			holder.adress
					.setText(AppHelper.getFullAdress(
							person.getAddressStreet(), person.getAddressCity()));
		}

		// On the hidden branch this still stores the text, so the view holds the current person's
		// address even while GONE.
		holder.adress.setText(AppHelper.getFullAdress(person.getAddressStreet(),
				person.getAddressCity()));

		return view;
	}

	private class ViewHolder {
		RobotoTextView person;
		RobotoTextView adress;
	}

}
