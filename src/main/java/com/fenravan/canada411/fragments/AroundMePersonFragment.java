package com.fenravan.canada411.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenravan.canada411.Canada411Application;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.AnimatedBackgroundFragment;
import com.fenravan.canada411.adapters.PersonRecentSearchesAdapter;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.datasource.PersonSearch;
import com.fenravan.canada411.datasource.PersonSearchDataSource;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.canada411.utils.ProvinceUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user search for a person near their location, or in an "elsewhere" city when one is
 * set, and lists their recent searches. While mElsewhere is null, the search runs around the last
 * known location.
 */
public class AroundMePersonFragment extends AnimatedBackgroundFragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	/// Contents of the which you're searching for field.
	private EditText mEditText;

	/// Elsewhere city, passed as argument or picked in the elsewhere picker
	private City mElsewhere;

	// loading, results, view_state
	private ViewFlipper mViewFlipper;

	// city name you're searching in
	private TextView mCity;

	// List of recent searches
	private ListView mListview;

	private PersonSearchDataSource mDataSource;
	private PersonRecentSearchesAdapter mAdapter;
	/**
	 * These are ViewFlipper child indices, so they must follow the order of the children in the
	 * layout.
	 */
	private final static int PROGRESS = 0, RESULTS = 1, NO_RESULTS = 2;
	/**
	 * This request code is matched in onActivityResult to pick up the city chosen in the picker.
	 */
	private final static int ELSEWHERE_PICKER = 11;

	/**
	 * The city may be null. In that case the fragment searches around the last known location.
	 */
	public static AroundMePersonFragment newInstance(City city) {

		AroundMePersonFragment fragment = new AroundMePersonFragment();
		Bundle args = new Bundle();
		args.putParcelable(RequestManagerHelper.CITY, city);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mElsewhere = getArguments().getParcelable(RequestManagerHelper.CITY);
		}
		mDataSource = new PersonSearchDataSource(getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_around_me_person, container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		AppHelper.setupUI(getActivity(), view);

		// Listener to event when clicking on the elsewhere button
		view.findViewById(R.id.city_container).setOnClickListener(this);

		// city name where you're actually searching
		mCity = (TextView) view.findViewById(R.id.city);

		mListview = (ListView) view.findViewById(R.id.listview);

		// Contents of the which you're searching for
		mEditText = (EditText) view.findViewById(R.id.who_search);

		// loading, results, view_state
		mViewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);

		// Adapter with recent searches.
		mAdapter = new PersonRecentSearchesAdapter(null);
		mListview.setAdapter(mAdapter);
		mListview.setOnItemClickListener(this);

		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					// A query made only of spaces is rejected here. Returning false leaves the
					// search action to the default handling.
					if (!TextUtils.isEmpty(mEditText.getText().toString())
							&& TextUtils.getTrimmedLength(mEditText.getText().toString()) > 0) {

						if (mElsewhere != null) {
							// start activity and save query in db
							startActivity(IntentActionHelper.getPersonResultsActivity(getActivity(),
									mEditText.getText().toString(), mElsewhere, mCity.getText().toString()));

							savePersonSearchEntry(mEditText.getText().toString());
						} else {

							final Location loc = Canada411Application.getInstance().getLastKnowLocation();

							// When no location is known yet, nothing is started or saved. The
							// false return does not consume the action.
							if (loc == null) {
								return false;
							} else {

								// start activity and save query in db
								startActivity(IntentActionHelper.getPersonResultsActivity(getActivity(), mEditText
										.getText().toString(), loc, mCity.getText().toString()));

								savePersonSearchEntry(mEditText.getText().toString());
							}
						}
						// The action is consumed only after a search has actually started.
						return true;
					}
				}
				return false;
			}
		});

		// Load the recent searches from DB into the Adapter.
		new GetPersonSearchRecordsAsync().execute();

		// Only the around-me mode needs the city label filled in from reverse geocoding.
		if (mElsewhere == null) {

			// try to get a best match for your location to setup the "city"
			new GetAddressTask(getActivity()).execute(Canada411Application.getInstance().getLastKnowLocation());

		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// set the location to the textview city
		if (mCity != null)
			if (mElsewhere != null) {
				// A city picked in onActivityResult is shown here, because onResume runs after the
				// picker returns.
				mCity.setText(mElsewhere.city);
				AMTracker.onPersonWhoPageView(false);
			} else {
				// The label is re-geocoded on each resume while no elsewhere city is set.
				new GetAddressTask(getActivity()).execute(Canada411Application.getInstance().getLastKnowLocation());
				AMTracker.onPersonWhoPageView(true);

			}

		// Refresh recent searched items
		new GetPersonSearchRecordsAsync().execute();

	}

	/**
	 * Called when there is an update to the user’s location.
	 * 
	 * @param loc
	 *            User’s location.
	 */
	@Override
	public void onEvent(Location loc) {

		// Location updates are ignored while an elsewhere city is set, so the chosen city label
		// stays.
		if (mElsewhere == null) {
			new GetAddressTask(getActivity()).execute(loc);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// PersonSearch object with selected entry.
		PersonSearch applicationData = (PersonSearch) mListview.getItemAtPosition(position);

		// In around-me mode only the label text is passed on, not a Location.
		if (mElsewhere == null) {
			startActivity(IntentActionHelper.getPersonResultsActivity(getActivity(), applicationData.getInput(), mCity
					.getText().toString()));
		} else {
			startActivity(IntentActionHelper.getPersonResultsActivity(getActivity(), applicationData.getInput(),
					mElsewhere, mCity.getText().toString()));
		}

		AMTracker.onPersonWhoClick(applicationData.getInput());

		// save the selected entry again
		savePersonSearchEntry(applicationData.getInput());
	}

	/**
	 * Go to the ElsewherePicker activity in order to pick an elsewhere city.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.city_container:
				startActivityForResult(IntentActionHelper.getElsewherePickerActivity(getActivity()),
						ELSEWHERE_PICKER);
				break;
			default:
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case ELSEWHERE_PICKER:
				if (resultCode == Activity.RESULT_OK) {
					// A cancelled pick keeps the previous city. Only this field changes; the
					// fragment arguments still hold the original city.
					mElsewhere = data.getParcelableExtra(RequestManagerHelper.CITY);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Save query in db.
	 * 
	 * @param input
	 *            Contents of the which you're searching for.
	 */
	private void savePersonSearchEntry(String input) {
		// The data source is opened for each save, and close runs in finally even when the save
		// throws.
		try {
			mDataSource.open();
			mDataSource.savePersonSearch(input);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			mDataSource.close();
		}
	}

	/**
	 * Load the recent searches from DB.
	 */
	private class GetPersonSearchRecordsAsync extends AsyncTask<Void, Void, ArrayList<PersonSearch>> {

		@Override
		protected ArrayList<PersonSearch> doInBackground(Void... params) {

			ArrayList<PersonSearch> applications = new ArrayList<PersonSearch>();

			try {
				// If an SQLException is thrown, the result is an empty list, so onPostExecute
				// shows NO_RESULTS.
				mDataSource.open();
				applications = mDataSource.getRecentPersonSearchList();
			} catch (SQLException e) {
				e.printStackTrace();
				applications = new ArrayList<PersonSearch>();
			} finally {
				mDataSource.close();
			}

			return applications;
		}

		@Override
		protected void onPostExecute(ArrayList<PersonSearch> listings) {

			// The task can finish when no views are set, so it checks for null first.
			if (mListview != null && mViewFlipper != null) {
				// The flipper moves only away from the progress or no-results view. When results
				// are already shown, only the data is replaced, even with an empty list.
				if (mViewFlipper.getDisplayedChild() == PROGRESS || mViewFlipper.getDisplayedChild() == NO_RESULTS) {
					if (listings.size() > 0) {
						mAdapter.setData(listings);
						mViewFlipper.setDisplayedChild(RESULTS);
					} else {
						mViewFlipper.setDisplayedChild(NO_RESULTS);
					}

				} else {
					mAdapter.setData(listings);
				}
			}
		}
	}

	/**
	 * Try to get a best match for your location to setup the "city"
	 * 
	 */
	private class GetAddressTask extends AsyncTask<Location, Void, String> {
		Context mContext;

		public GetAddressTask(Context context) {
			super();
			mContext = context;

		}

		@Override
		protected String doInBackground(Location... location) {

			// The app locale is passed so that place names come back in the app's language.
			Geocoder geocoder = new Geocoder(mContext, AppHelper.getLocale());
			String addressText = null;

			// Get the current location from the input parameter list
			Location loc = location[0];

			// Create a list to contain the result address
			List<android.location.Address> addresses = null;

			// No location, no address
			if (loc == null) {
				// A null result leaves the current label unchanged in onPostExecute.
				return null;
			}

			// perform reverse geocoding to return an address that corresponds to
			// the lat/long
			try {
				// Only the best single match is requested.
				addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
			} catch (IOException e1) {
				Log.e("AroundMeFragment", "IO Exception in getFromLocation()");
				e1.printStackTrace();
				return null;
			} catch (IllegalArgumentException e2) {
				// Error message for any invalid lat/lang arguments
				String errorString = "Illegal arguments " + Double.toString(loc.getLatitude()) + " , "
						+ Double.toString(loc.getLongitude()) + " passed to address service";
				Log.e("AroundMeFragment", errorString);
				e2.printStackTrace();
				return null;
			}

			// If the reverse geocode returned an address
			if (addresses != null && addresses.size() > 0) {

				// Get the first address
				android.location.Address address = addresses.get(0);

				// Format the first line of address
				addressText = address.getLocality() == null ? address.getSubLocality() : address
						.getLocality();
				// Add adminArea; with no city the address gives no label
				if (addressText != null) {
					addressText += ProvinceUtils.getProvinceCode(address.getAdminArea());
				}

			} else {
				addressText = null;
			}

			// Return the text
			return addressText;
		}

		@Override
		protected void onPostExecute(String city) {
			// A null or empty result keeps whatever label is already shown.
			if (!TextUtils.isEmpty(city)) {
				mCity.setText(city);
			}

		}
	}

}
