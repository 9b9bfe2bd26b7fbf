/*
 * Runs a reverse phone lookup for the number passed in the arguments and routes the outcome.
 * onCreate reads the number, and onViewCreated binds the views and starts a business search by
 * that number. Its success callback either hands the results to the host activity or falls back to
 * a person reverse search. When both searches come up empty or fail, a no-results page is shown
 * and a zero-result page view is tracked. mListener is set in onAttach and cleared in onDetach, so
 * results reach the host only while the fragment is attached.
 */
package com.fenravan.canada411.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.YPGFragment;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.libraries.webservices.bo.c411.C411ApiResults;
import com.fenravan.libraries.webservices.bo.ypapi.YPApiListResultsPage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReverseResultsFragment extends YPGFragment implements Callback<YPApiListResultsPage> {

	/**
	 * Argument key under which newInstance stores the number and onCreate reads it back.
	 */
	private static final String REVERSE_SEARCH = "reverse_search";

	/**
	 * Number as the user typed it, separators included; may be null when no arguments were set.
	 */
	private String mReverseSearch;

	private ViewFlipper mViewFlipper;
	private View mProgress;
	
	/**
	 * The number travels in the arguments Bundle rather than a field, so the framework restores it
	 * when it recreates the fragment.
	 */
	public static ReverseResultsFragment newInstance(String reverseSearch) {
	    ReverseResultsFragment fragment = new ReverseResultsFragment();
	    Bundle args = new Bundle();
	    args.putString(REVERSE_SEARCH, reverseSearch);
	    fragment.setArguments(args);
	    return fragment;
	}
	
	public ReverseResultsFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments mReverseSearch stays null, and onViewCreated then finishes the
		// activity instead of searching.
		if (getArguments() != null) {
			mReverseSearch = getArguments().getString(REVERSE_SEARCH);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_reverse_result, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextView) view.findViewById(R.id.title)).setText(mReverseSearch);
		mViewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
		// Finishing the activity leaves this screen and returns to whatever launched it.
		view.findViewById(R.id.try_another_search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		mProgress = view.findViewById(R.id.progress);

		// A detached fragment has no activity, so neither the service call nor finish() would be
		// reachable.
		if (isAdded()) {
			if (mReverseSearch != null) {
                // Separators are stripped first, so "(416) 555-0199" is sent as "4165550199"; this
                // fragment is the callback, so success or failure below receives the reply.
                getYPApiRestService().getMerchantListByPhoneNumber(PhoneNumberUtils.stripSeparators(mReverseSearch), 1, 100, this);
			}
			else{
				getActivity().finish();
			}
		}
	}

	@Override
	public void success(YPApiListResultsPage ypApiResults, Response response) {
		if (ypApiResults != null) {
            // The session id is saved before branching, so it is kept even when no business
            // matches.
            saveSession(ypApiResults.getSessionId());
			// Any business match wins; the person search runs only when the business list is
			// empty.
			// A listener cleared by onDetach means the screen is gone, so nothing is shown.
			if (ypApiResults.getListings().size() > 0) {
                if (mListener != null) mListener.onRedirectToBusinessSerp(ypApiResults, mReverseSearch);
			} else {
                if (isAdded()) {
                    // Unlike the business search, this request sends mReverseSearch with its
                    // separators left in.
                    getC411ApiRestService().listPersonReverse(mReverseSearch, 1, 100, new Callback<C411ApiResults>() {

                        @Override
                        public void success(C411ApiResults c411ApiResults, Response response) {
                            if (c411ApiResults != null && c411ApiResults.getListings().size() > 0) {
                                if (mListener != null) mListener.onRedirectToPersonSerp(c411ApiResults, mReverseSearch);
                            } else {
                                setNoResults();
                                sendTracking(0);
                            }
                        }

                        @Override
                        public void failure(RetrofitError e) {
                            setNoResults();
                            sendTracking(0);
                        }
                    });
                }
			}
		} else {
			// A null body is handled like an empty search, without trying the person search.
			setNoResults();
			sendTracking(0);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			// Rethrown with the activity named, so a host missing the interface fails when the
			// fragment attaches rather than on the first result.
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

    private OnFragmentInteractionListener mListener;

    public interface OnFragmentInteractionListener {
        void onRedirectToBusinessSerp(YPApiListResultsPage results, String mReverseSearch);

        void onRedirectToPersonSerp(C411ApiResults results, String mReverseSearch);
    }

	/**
	 * A failed business search goes straight to no results; the person search is not attempted.
	 */
	@Override
	public void failure(RetrofitError error) {
		setNoResults();
		sendTracking(0);
	}
	
	private void setNoResults(){
		// Index 2 is the third child of view_flipper in fragment_reverse_result, so reordering
		// that layout changes what appears here.
		mViewFlipper.setDisplayedChild(2);
	}

	private void sendTracking(int totalNumResults) {
		// Every current caller passes 0, so this only records empty result pages.
		AMTracker.onReverseSERPPageView(AMTracker.REVERSE, 1, mReverseSearch, totalNumResults);
	}
}
