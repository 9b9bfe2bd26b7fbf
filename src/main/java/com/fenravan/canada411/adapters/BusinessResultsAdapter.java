/*
 * Fills one business search result row per Merchant: name, an ad label, address, and a star rating
 * with a review count. The child views are looked up once per row view and cached in a ViewHolder
 * on its tag. Each call then sets both text and visibility on every part, so a reused row never
 * keeps a field from the previous merchant.
 */
package com.fenravan.canada411.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.ArrayListAdapter;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.libraries.webservices.bo.ypapi.Merchant;

import java.util.List;

public class BusinessResultsAdapter extends ArrayListAdapter<Merchant>{


	public BusinessResultsAdapter(List<Merchant> data) {
		super(data);
	}

	@Override
	public int getLayoutId() {
		return R.layout.business_result_row;
	}

	@Override
	public View doGetView(int position, View view, ViewGroup parent,
			Merchant item) {
		ViewHolder holder;

		if (view.getTag() == null) {
			holder = new ViewHolder();
			holder.merchant = (RobotoTextView) view.findViewById(R.id.merchant_name);
			holder.ad = (RobotoTextView) view.findViewById(R.id.ad);
			holder.adress = (RobotoTextView) view.findViewById(R.id.merchant_adress);
			holder.numReviews = (RobotoTextView) view.findViewById(R.id.num_reviews);
			holder.rating = (RatingBar) view.findViewById(R.id.rating);
			holder.ratingContainer = view.findViewById(R.id.rating_container);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.merchant.setText(item.getName());

		// The ad label shows when either isMOL or isMOS is true and is hidden otherwise.
		holder.ad.setVisibility((item.isMOL() || item.isMOS())?View.VISIBLE : View.GONE);

		// An empty formatted address hides the field instead of leaving a blank line.
		if (TextUtils.isEmpty(AppHelper.getAdress(item.getAddress()))) {
			holder.adress.setVisibility(View.GONE);
		} else {
			holder.adress.setVisibility(View.VISIBLE);
			holder.adress.setText(AppHelper.getAdress(item.getAddress()));
		}
		
		// Reviews and ratings are read for the current app locale's language; a review count of
		// zero hides the whole rating block.
		if (item.getNumReviews(AppHelper.getLocale().getLanguage()) == 0) {
			holder.ratingContainer.setVisibility(View.GONE);
		} else {
			holder.ratingContainer.setVisibility(View.VISIBLE);
			// The cast to int truncates the average, so 3.7 shows as 3 stars.
			holder.rating
			.setRating((int) item.getAvgRating(AppHelper.getLocale().getLanguage()));
			// The count appears in brackets, for example (12).
			holder.numReviews.setText("("
						+ item.getNumReviews(AppHelper.getLocale()
								.getLanguage()) + ")");
		}

		return view;
	}

	private class ViewHolder {
		View ratingContainer;
		RobotoTextView merchant;
		RobotoTextView adress;
		RobotoTextView ad;
		RobotoTextView numReviews;
		RatingBar rating;
	}

}
