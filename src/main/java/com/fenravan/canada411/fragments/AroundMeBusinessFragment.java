/*
 * Shows a business search screen made of a MobiCode category list, a city label and a search box
 * that drives remote autocomplete. The city comes from a City in the arguments or from the picker
 * (mElsewhere); when none is set, the label is filled by reverse-geocoding the last known or newly
 * reported location on a background task. Category taps, suggestion taps and the keyboard search
 * action all open business results with the search term, mElsewhere and the label text. Text
 * changes and service replies share the mRemteSearch flag and switch which of four views is shown.
 */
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenravan.canada411.Canada411Application;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.AnimatedBackgroundFragment;
import com.fenravan.canada411.adapters.MobiCodeAdapter;
import com.fenravan.canada411.adapters.SuggestedBusinessAdapter;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.canada411.utils.MobiCodeUtils;
import com.fenravan.canada411.utils.ProvinceUtils;
import com.fenravan.canada411.views.ClearableEditText;
import com.fenravan.libraries.webservices.bo.MobiCode;
import com.fenravan.libraries.webservices.bo.ypapi.AutoSuggestList;
import com.fenravan.libraries.webservices.bo.ypapi.data.SuggestedValue;

import java.io.IOException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AroundMeBusinessFragment extends AnimatedBackgroundFragment implements
															AdapterView.OnItemClickListener,
															View.OnClickListener,
															ClearableEditText.Listener,
															Callback<AutoSuggestList> {

	private ListView mListview;
	private ListView mAutocompleteListView;
	private City mElsewhere;
	private TextView mCity;
	private ClearableEditText mEdittext;
	private ProgressBar mProgress;
	/**
	 * True only while the text has two or more characters; replies that arrive while it is false
	 * are dropped, so a late reply cannot replace the view after the text is shortened or cleared.
	 */
	private boolean mRemteSearch = false;
	private View mNoResults;
	
	/**
	 * Request code for the city picker, matched again in onActivityResult.
	 */
	private static final int ELSEWHERE_PICKER = 11;	

	private static enum VIEW_TYPE {DEFAULT, PROGRESS, SEARCH, NO_RESULTS } ;
	
	/*
	 * GetAddressTask calculates address from the location.
	 */
	private class GetAddressTask extends AsyncTask<Location, Void, String> {
		
		/**
		 * Used only to build the Geocoder.
		 */
		Context mContext;
		
		public GetAddressTask(Context context) {
			super();
			mContext = context;
		}
		
		/**
		 * Reverse-geocodes the single location in params[0] on a worker thread. The label is the
		 * locality, or the sub-locality when the locality is null, with the province code appended
		 * directly. A null location, a geocoder error, no address or no place name all return
		 * null.
		 */
		@Override
		protected String doInBackground(Location... params) {

			// Create a new geocoding instance
			Geocoder geocoder = new Geocoder(mContext, AppHelper.getLocale());

			Location loc = params[0];
			List<Address> addresses = null;

			if (loc == null) {
				return  null;
			}
				
			// getFromLocation blocks on I/O, which is why it runs in doInBackground. An
			// IOException and an out-of-range latitude or longitude both end in null, so the label
			// keeps its old text.
			try {
				// Call the synchronous geocoder call
				addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);

			} catch (IOException e) {
				String errorString = "IO Exception in getFromLocation()";
				Log.e("AroundMeFragment", errorString);
				e.printStackTrace();
				return null;
			} catch (IllegalArgumentException e2) {
				String errorString = "Illegal arguments " + Double.toString(loc.getLatitude()) + " , " + Double.toString(loc.getLongitude()) + " passed to address service";
				Log.e("AroundMeFragment", errorString);
				e2.printStackTrace();
				return null;
			}

			// If the reverse geocode returned an address
			if (addresses != null && addresses.size() > 0) {

				// Get the first address
				Address address = addresses.get(0);

				// Format the first line of address
				String addressText = address.getLocality() == null ? address.getSubLocality() : address.getLocality();

				
				// Return the text; with no city the address gives no label
				return addressText == null ? null : addressText + ProvinceUtils.getProvinceCode(address.getAdminArea());

			}

			return null;

		}

		/**
		 * Runs on the UI thread; a null or empty result leaves the previous city text in place.
		 */
		@Override
		protected void onPostExecute(String address) {

			if (!TextUtils.isEmpty(address)) { 
				mCity.setText(address);
			}
		}

	}


	//Public Factory method to generate Fragment.
	
	public static AroundMeBusinessFragment newInstance(City elsewhere) {
		// elsewhere may be null. onCreate reads it back from the arguments, and a null value makes
		// the label follow the device location.
		AroundMeBusinessFragment fragment = new AroundMeBusinessFragment();
		
		Bundle args = new Bundle();
		args.putParcelable(RequestManagerHelper.CITY, elsewhere);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mElsewhere = getArguments().getParcelable(RequestManagerHelper.CITY);
		}	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_around_me_business,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		AppHelper.setupUI(getActivity(), view);
		view.findViewById(R.id.city_container).setOnClickListener(this);
		
		mAutocompleteListView = (ListView)view.findViewById(R.id.autocomplete);
		mNoResults = view.findViewById(R.id.no_results);
		
		mEdittext = (ClearableEditText) view.findViewById(R.id.where_search);
		mEdittext.setListener(this);
		// Results open only for the search action with non-empty text. Returning false otherwise
		// lets the default editor handling run.
		mEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
	            if (actionId == EditorInfo.IME_ACTION_SEARCH && mEdittext.getText().length() > 0 ) {
	            	startActivity(IntentActionHelper.getBusinessResultsActivity(
	            			getActivity(), mEdittext.getText().toString(), mElsewhere,  mCity.getText().toString()));
	                handled = true;
	            }
	            
	            return handled;
			}
		});
		
		mProgress = (ProgressBar)view.findViewById(R.id.progress);
		mProgress.setVisibility(View.GONE);
		
		mCity = (TextView)view.findViewById(R.id.city);
		mListview = (ListView)view.findViewById(R.id.listview);
		// The category list is the default view that setOnlyOneViewVisible restores when the text
		// is cleared.
		mListview.setAdapter(new MobiCodeAdapter(MobiCodeUtils.getAllMobicodes(getActivity())));
		mListview.setOnItemClickListener(this);
		
		//If the elsewhere is provided by the calling activity then skip getting from location.
		if (mElsewhere == null) {
			
			//Execute Async task to calculate actual address from user current location.
			(new GetAddressTask(getActivity())).execute(Canada411Application.getInstance().getLastKnowLocation());
		}
		
		//Autocomplete items click listener.
		mAutocompleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The adapter set in success holds SuggestedValue items, so this cast matches the
				// shown rows, and the tapped value becomes the search term.
				SuggestedValue value = (SuggestedValue) mAutocompleteListView.getItemAtPosition(position);
				
				startActivity(IntentActionHelper.getBusinessResultsActivity(
            			getActivity(), value.getValue(), mElsewhere,  mCity.getText().toString()));
			}
		});
	}

	@Override
	public void onResume() {
		// Runs on each return to the screen, including after the picker. A city chosen in
		// onActivityResult appears in the label here; without one, the label is geocoded again
		// from the last known location. The tracker call reports which of the two cases applied.
		super.onResume();
		
		//Refresh the location on resume.
		if(mCity != null) {
			if (mElsewhere != null) {
				mCity.setText(mElsewhere.city);
				AMTracker.onBusinessWhatPageView(false);
			}
			else {
				(new GetAddressTask(getActivity())).execute(Canada411Application.getInstance().getLastKnowLocation());
				AMTracker.onBusinessWhatPageView(true);
			}
		}
		
	}
	
	/**
	 * Location updates refresh the label only while no city is chosen; once mElsewhere is set, the
	 * chosen city wins.
	 */
	@Override
	/*
	 * This method gets called when location update comes
	 */
	public void onEvent(Location response) {
		
		//If the elsewhere is provided by the calling activity then skip getting from location.
		if (mElsewhere == null) {
			
			//Execute Async task to calculate actual address from user current location.
			(new GetAddressTask(getActivity())).execute(response);
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Rows come from the MobiCodeAdapter built in onViewCreated, so each item is a MobiCode.
		MobiCode mobicode = (MobiCode) mListview.getItemAtPosition(position);	
		startActivity(IntentActionHelper.getBusinessResultsActivity(
				getActivity(), mobicode, mElsewhere,  mCity.getText().toString()));
		
		//Tracking
		AMTracker.onMobicodesItemClick(mobicode.name);
	}

	
	@Override
	public void onClick(View v) {
		
		//City picker.
		if (v.getId() == R.id.city_container) {
			// The chosen city comes back through onActivityResult under ELSEWHERE_PICKER.
			startActivityForResult(IntentActionHelper.getElsewherePickerActivity(getActivity()), ELSEWHERE_PICKER);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled picker leaves mElsewhere unchanged. The label is updated later in onResume,
		// not here.
		if (requestCode == ELSEWHERE_PICKER && resultCode == Activity.RESULT_OK) {
			
			/*
			 * Elsewhere is Changed.
			 */
			mElsewhere =  data.getParcelableExtra(RequestManagerHelper.CITY);
		}
	}
	
	@Override
	public void didClearText() {
		setOnlyOneViewVisible(VIEW_TYPE.DEFAULT);
	}

	@Override
	public void afterTextChanged(String input) {
		
		// Two or more characters query the service. One character hides the lists, progress and
		// no-results view. Empty text restores the default list. Under two characters, replies
		// still on their way are ignored.
		if ( input.length() >= 2 ) {
		
			/* Update Auto Suggest List if user enter two or more characters */
			mRemteSearch = true;
			
			mAutocompleteListView.setSelection(0);
			// A request goes out on every change while the text has two or more characters. Each
			// reply returns to success or failure on this fragment, so replies can arrive out of
			// order.
			getYPApiRestService().getBusinessAutoSuggest(input, this);
			
			// Progress appears only when no suggestions are on screen yet, so typing more letters
			// keeps the old suggestions visible until the new reply lands.
			if (mAutocompleteListView.getVisibility() != View.VISIBLE) {
				setOnlyOneViewVisible(VIEW_TYPE.PROGRESS);
			}
				
		} else if (input.length() == 1) {
			
			mRemteSearch = false;
			mListview.setVisibility(View.GONE);
			mProgress.setVisibility(View.GONE);
			mAutocompleteListView.setVisibility(View.GONE);
			mNoResults.setVisibility(View.GONE);
			
		} else if (input.length() == 0) {
			
			mRemteSearch = false;
			didClearText();
			
		} else if (mRemteSearch == true) {
			mRemteSearch = false;
			setOnlyOneViewVisible(VIEW_TYPE.DEFAULT);
		}
	}
	
	@Override
	public void success(AutoSuggestList suggestedValues, Response response) {
		
		// Ignores replies that arrive after the text dropped below two characters.
		if (!mRemteSearch) {
			return;
		}
		// A null body and an empty list both show the no-results view. When suggestions are
		// already visible, only the adapter is swapped and the views stay as they are.
		if (suggestedValues != null && suggestedValues.getSuggestedValues().size() > 0) {
			mAutocompleteListView.setAdapter(new SuggestedBusinessAdapter(suggestedValues.getSuggestedValues()));
			mAutocompleteListView.setSelection(0);
			
			if (mAutocompleteListView.getVisibility() != View.VISIBLE) {
				setOnlyOneViewVisible(VIEW_TYPE.SEARCH);
			}
			
		} else {
			setOnlyOneViewVisible(VIEW_TYPE.NO_RESULTS);
		}

	}

	@Override
	public void failure(RetrofitError retrofitError) {
		
		// Guarded the same way as success. A request error looks to the user like an empty result.
		if (mRemteSearch) {
			setOnlyOneViewVisible(VIEW_TYPE.NO_RESULTS);
		}
	}
	
	/**
	 * Each type makes exactly one of the list, progress, suggestions and no-results views visible
	 * and hides the other three.
	 */
	private void setOnlyOneViewVisible(VIEW_TYPE type) {
		
		if (type == VIEW_TYPE.DEFAULT) {
			mAutocompleteListView.setVisibility(View.GONE);
			mProgress.setVisibility(View.GONE);
			mListview.setVisibility(View.VISIBLE);
			mNoResults.setVisibility(View.GONE);
			
		}
		
		if (type == VIEW_TYPE.PROGRESS) {
			mAutocompleteListView.setVisibility(View.GONE);
			mListview.setVisibility(View.GONE);
			mProgress.setVisibility(View.VISIBLE);
			mNoResults.setVisibility(View.GONE);
		}
		
		if (type == VIEW_TYPE.SEARCH) {
			mListview.setVisibility(View.GONE);
			mProgress.setVisibility(View.GONE);
			mAutocompleteListView.setVisibility(View.VISIBLE);
			mNoResults.setVisibility(View.GONE);
		}
		
		if (type == VIEW_TYPE.NO_RESULTS) {
			mListview.setVisibility(View.GONE);
			mProgress.setVisibility(View.GONE);
			mAutocompleteListView.setVisibility(View.GONE);
			mNoResults.setVisibility(View.VISIBLE);
		}

	}
	
}
