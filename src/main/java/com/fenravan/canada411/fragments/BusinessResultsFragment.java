/*
 * Shows a paged list of business listings for either a category code or a suggested search text,
 * searched near a picked city or, when none is given, near the device's last known location. The
 * endless list calls loadMoreItems for each page, which queries the REST service with this
 * fragment as the callback. A successful page is appended and flips the view from the loader to
 * the content once, while an empty or failed page shows the error child or appends nothing.
 * Tracking is sent after each response and on every resume after the first. Loaded merchants are
 * saved in the instance state and, when present, restored instead of starting the list's loading.
 */
package com.fenravan.canada411.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.Canada411Application;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.YPGFragment;
import com.fenravan.canada411.adapters.BusinessResultsAdapter;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.canada411.views.EndlessListview;
import com.fenravan.libraries.webservices.Utils;
import com.fenravan.libraries.webservices.bo.MobiCode;
import com.fenravan.libraries.webservices.bo.ypapi.Merchant;
import com.fenravan.libraries.webservices.bo.ypapi.YPApiListResultsPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BusinessResultsFragment extends YPGFragment implements Callback<YPApiListResultsPage>,
		AdapterView.OnItemClickListener, EndlessListview.EndlessListener {

	private EndlessListview<Merchant> mListview;
	private BusinessResultsAdapter mAdapter;
	private MobiCode mMobicode;
	private City mElsewhere;
	private ViewFlipper mViewFlipper;
	private RobotoTextView mTitle, mLocation;
	private String mCurrentLocationName;
	/**
	 * Page number and size last requested by the list; mPage starts at 1 and is reported in
	 * tracking.
	 */
	private int mPage, mLimit;
	/**
	 * True until the first listings are shown, so the flipper is switched to the content child
	 * only once.
	 */
	private boolean isLoaderDisplay = true;
	private String mSearchId;
	/**
	 * Total listings from the last successful response, 0 until then; passed to the detail screen
	 * and to tracking.
	 */
	private int mTotalResults = 0;

	/**
	 * Search text used whenever no mobicode was given.
	 */
	private String mSuggestedValue;

	/**
	 * Use this factory method to create a new instance of this fragment using the provided parameters.
	 * 
	 * @param mobicode
	 *            mobicode metadata
	 * @return A new instance of fragment BusinessResultsFragment.
	 */
	public static BusinessResultsFragment newInstance(MobiCode mobicode, City elsewhere, String currentLocationName) {
		BusinessResultsFragment fragment = new BusinessResultsFragment();
		Bundle args = new Bundle();
		args.putParcelable(RequestManagerHelper.MOBICODE, mobicode);
		args.putParcelable(RequestManagerHelper.CITY, elsewhere);
		args.putString(RequestManagerHelper.CURRENT_LOCATION, currentLocationName);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Creates a new instance for a suggested search value.
	 * 
	 * @param values
	 *            suggested values
	 * @return A new instance of fragment BusinessResultsFragment.
	 */
	public static BusinessResultsFragment newInstance(String values, City elsewhere, String currentLocationName) {
		BusinessResultsFragment fragment = new BusinessResultsFragment();
		Bundle args = new Bundle();
		args.putString(RequestManagerHelper.SUGGESTED_VALUE, values);
		args.putParcelable(RequestManagerHelper.CITY, elsewhere);
		args.putString(RequestManagerHelper.CURRENT_LOCATION, currentLocationName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mMobicode = getArguments().getParcelable(RequestManagerHelper.MOBICODE);
			mElsewhere = getArguments().getParcelable(RequestManagerHelper.CITY);
			mCurrentLocationName = getArguments().getString(RequestManagerHelper.CURRENT_LOCATION);
			mSuggestedValue = getArguments().getString(RequestManagerHelper.SUGGESTED_VALUE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_business_results, container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mTitle = (RobotoTextView) view.findViewById(R.id.title);
		view.findViewById(R.id.try_another_search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		mLocation = (RobotoTextView) view.findViewById(R.id.location);

		if (mTitle != null) {

			// The mobicode name wins; otherwise the suggested text is fully capitalized, so "pizza
			// delivery" becomes "Pizza Delivery", and a null suggestion gives an empty title.
			String title = (mMobicode != null) ? mMobicode.name
					: WordUtils.capitalizeFully(mSuggestedValue != null ? mSuggestedValue : "");
			mTitle.setText(title);
		}

		if (!AppHelper.getLocale().equals(Locale.CANADA_FRENCH)) {
			mLocation.setText(String.format(getString(R.string.near_city),
					mElsewhere == null ? mCurrentLocationName : mElsewhere.city));
		} else {
			// In Canadian French the city gets a leading apostrophe when its lowercased first
			// letter is in VowelList, otherwise a leading "e "; so "Ottawa" becomes "'Ottawa" and
			// "Laval" becomes "e Laval" before being put into near_city.
			if (RequestManagerHelper.VowelList
					.contains(Character
							.toLowerCase((mElsewhere == null ? mCurrentLocationName : mElsewhere.city).charAt(0)))) {
				mLocation.setText(String.format(getString(R.string.near_city),
						"'" + (mElsewhere == null ? mCurrentLocationName : mElsewhere.city)));
			} else {
				mLocation.setText(String.format(getString(R.string.near_city),
						"e " + (mElsewhere == null ? mCurrentLocationName : mElsewhere.city)));
			}
		}

		mViewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
		mListview = (EndlessListview<Merchant>) view.findViewById(R.id.listview);
		mAdapter = new BusinessResultsAdapter(null);
		mPage = 1;
		mListview.setOnItemClickListener(this);
		mListview.setAdapter(mAdapter);

		if (isAdded()) {

			// After recreation, saved merchants are shown directly and no request is made; without
			// them the list starts loading from mPage.
			if (savedInstanceState != null) {
				ArrayList<Merchant> merchants = savedInstanceState.getParcelableArrayList(RequestManagerHelper.MERCHANTS);

				if (merchants != null) {
					mListview.addMoreItems(merchants);
					isLoaderDisplay = false;
					mViewFlipper.setDisplayedChild(RequestManagerHelper.CONTENT);

				} else {
					// Passing this as the EndlessListener makes the list call loadMoreItems to
					// fetch pages.
					mListview.initListview(R.layout.load_more_items, mPage, mAdapter, this);
				}
			} else {
				mListview.initListview(R.layout.load_more_items, mPage, mAdapter, this);

			}
		}

	}

	@Override
	public void success(YPApiListResultsPage ypApiList, Response response) {
		// The session id is saved even when the page turns out empty.
		if (ypApiList != null)
			saveSession(ypApiList.getSessionId());

		// A null response or an empty listing page ends here with the no-results handling and a
		// tracking call.
		if (ypApiList == null || ypApiList.getListings().size() <= 0) {
			setNoResults();
			sendTracking();
			return;
		}

		mTotalResults = ypApiList.getTotalListings();
		mSearchId = ypApiList.getSearchId();

		// Appends this page's merchants to those already shown.
		mListview.addMoreItems((List<Merchant>) ypApiList.getListings());
		if (isAdded())
			sendTracking();

		// Only the first successful page switches the flipper from the loader to the content.
		if (isLoaderDisplay) {
			isLoaderDisplay = false;
			mViewFlipper.setDisplayedChild(RequestManagerHelper.CONTENT);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		setNoResults();
		sendTracking();
	}

	/**
	 * With no data yet, the error child is shown; once items exist, an empty list is appended so
	 * the items already shown stay.
	 */
	private void setNoResults() {
		if (mAdapter.getData() == null) {
			mViewFlipper.setDisplayedChild(RequestManagerHelper.ERROR);
		} else {
			mListview.addMoreItems(new ArrayList<Merchant>());
		}
	}

	@Override
	public void loadMoreItems(int page, int limit) {
		mPage = page;
		mLimit = limit;

		// The mobicode value is the query when present; the location is the elsewhere city or a
		// string built from the last known location.
		String suggestedValue = (mMobicode == null) ? mSuggestedValue : mMobicode.value;
		String location = mElsewhere == null ? Utils.locationString(Canada411Application.getInstance()
				.getLastKnowLocation()) : mElsewhere.city;
		getYPApiRestService().getMerchantListWithPlacements(suggestedValue, location, page, limit, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		String location = mElsewhere == null ? mCurrentLocationName : mElsewhere.city;

		// When the location is the "current location" label, it is replaced by a string built from
		// the last known location, so the detail screen gets a usable place.
		if (getString(R.string.current_location).equalsIgnoreCase(location))
			location = AppHelper.locationString(Canada411Application.getInstance().getLastKnowLocation());

		// The detail screen receives the whole loaded list and the tapped position.
		startActivity(IntentActionHelper.getMerchantDetailActivity(getActivity(), mAdapter.getData(), position,
				(mMobicode != null) ? mMobicode.name : mSuggestedValue, location, mTotalResults, mSearchId));

		// Tracking gets a 1-based rank, so the first row is reported as 1.
		AMTracker.onSERPBusinessItemClick(mAdapter.getData().get(position).getId(), position + 1);
		// Reports the tapped merchant id; both callbacks are empty, so the outcome is not used.
		getYPApiRestService().busname(mAdapter.getData().get(position).getId(), new Callback<Void>() {

			@Override
			public void success(Void aVoid, Response response) {

			}

			@Override
			public void failure(RetrofitError error) {

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// The first resume skips tracking because the first response already sends it; later
		// resumes send it again.
		if (isFirstStart) {
			isFirstStart = false;
		} else {
			if (isAdded())
				sendTracking();
		}

	}

	private void sendTracking() {

		String location = mElsewhere == null ? mCurrentLocationName : mElsewhere.city;
		// isAdded is checked first because getString needs the fragment attached.
		if (isAdded() && getString(R.string.current_location).equalsIgnoreCase(location))
			location = AppHelper.locationString(Canada411Application.getInstance().getLastKnowLocation());

		// note : if there is no elsewhere city then we consider that we are around me
		AMTracker.onSERPPageView(
				AMTracker.BUSINESS,
				mElsewhere == null,
				mPage,
				(mMobicode != null) ? mMobicode.name : mSuggestedValue,
				location, mTotalResults);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (mAdapter.getData() != null) {
			// The adapter data is copied into an ArrayList, the type putParcelableArrayList takes.
			final ArrayList<Merchant> al = new ArrayList<Merchant>(mAdapter.getData());
			outState.putParcelableArrayList(RequestManagerHelper.MERCHANTS, al);
		}
	}
}
