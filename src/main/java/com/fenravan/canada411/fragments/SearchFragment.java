/*
 * Offers two ways to start a search, around the current location or elsewhere, for businesses or
 * people depending on the search type argument. If "around me" is tapped while location is off,
 * the switcher flips to child 1, whose turn_on button opens location settings. When the user comes
 * back, onResume sees child 1 still shown, and if location is now on it launches the around-me
 * search itself and resets the switcher to child 0. Each resume records a page view, and the two
 * search buttons record clicks.
 */
package com.fenravan.canada411.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.MapBackgroundFragment;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.librairies.location.YPGLocationManager;

public class SearchFragment extends MapBackgroundFragment implements View.OnClickListener {

	private static final String SEARCH_TYPE = "search_type";

	private ViewSwitcher mViewSwitcher;
    /**
     * Compared against RequestManagerHelper.SEARCH_TYPE_BUSINESS; any other value is treated as a
     * person search.
     */
    private int mSearchType;
    
    public static SearchFragment newInstance(int searchType) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt(SEARCH_TYPE, searchType);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance.
        mSearchType = getArguments().getInt(SEARCH_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.view_switcher);
        view.findViewById(R.id.around_me_btn).setOnClickListener(this);
        view.findViewById(R.id.elsewhere_btn).setOnClickListener(this);
        view.findViewById(R.id.turn_on_btn).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Child 1 is the turn-on-location prompt; it is still showing when the user returns from
        // settings.
        if (mViewSwitcher != null && mViewSwitcher.getDisplayedChild() == 1) {
            // This check uses AppHelper, which also counts the network provider as enabled, while
            // onClick asks YPGLocationManager.
            if (AppHelper.isGpsEnabled()) {

                if (mSearchType == RequestManagerHelper.SEARCH_TYPE_BUSINESS) {                	
					startActivity(IntentActionHelper.getAroundMeBusinessActivity(getActivity(), null));
                }
                else {                                    	
					startActivity(IntentActionHelper.getAroundMePersonActivity(getActivity(), null));
                }
                // Resetting to child 0 keeps a later resume from launching the search a second
                // time.
                mViewSwitcher.setDisplayedChild(0);
            }
        }
        
        // Runs on every resume, including a return from an activity launched here, so each return
        // counts as a page view.
        AMTracker.onWhereStep1PageView(mSearchType == RequestManagerHelper.SEARCH_TYPE_BUSINESS);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.elsewhere_btn) {
			startActivity(IntentActionHelper.getElsewhereActivityIntent(getActivity(), mSearchType));
            AMTracker.onWhereStep1Click(false);
        }

        // The click is tracked whether the search starts or the location prompt is shown instead.
        if (v.getId() == R.id.around_me_btn) {
            if (!YPGLocationManager.isGpsEnabled()) {
                mViewSwitcher.setDisplayedChild(1);
            } else {
                if (mSearchType == RequestManagerHelper.SEARCH_TYPE_BUSINESS) {                	
        			startActivity(IntentActionHelper.getAroundMeBusinessActivity(getActivity(), null));
                }
                else {                                    	
					startActivity(IntentActionHelper.getAroundMePersonActivity(getActivity(), null));
                }
            }
            AMTracker.onWhereStep1Click(true);
        } else if (v.getId() == R.id.turn_on_btn) {
            startActivity(IntentActionHelper.getLocationSettingsActivity(getActivity()));
        }
    }
}
