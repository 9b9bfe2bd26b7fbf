/*
 * Shows people from a reverse phone lookup. The C411ApiResults page arrives as an argument, so no
 * search request is made here. onViewCreated fills a plain list from that page and tracks the page
 * view with the listing total. A tapped row opens person details and tracks the click, and later
 * resumes send the view tracking again.
 */
package com.fenravan.canada411.fragments;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.YPGFragment;
import com.fenravan.canada411.adapters.PersonResultsAdapter;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.libraries.webservices.bo.c411.C411ApiResults;

public class ReversePersonResultsFragment extends YPGFragment implements AdapterView.OnItemClickListener {

    private String mReverseSearch;
    private PersonResultsAdapter mAdapter;
    private ListView mListview;
    private C411ApiResults mResults;

    /**
     * The results travel as a Parcelable under PERSONS, next to the searched number text.
     */
    public static ReversePersonResultsFragment newInstance(C411ApiResults results, String reverseSearch) {
        ReversePersonResultsFragment fragment = new ReversePersonResultsFragment();
        Bundle args = new Bundle();
        args.putParcelable(RequestManagerHelper.PERSONS, results);
        args.putString(RequestManagerHelper.REVERSE_SEARCH_VALUE, reverseSearch);
        fragment.setArguments(args);
        return fragment;
    }

    public ReversePersonResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mResults = getArguments().getParcelable(RequestManagerHelper.PERSONS);
            mReverseSearch = getArguments().getString(RequestManagerHelper.REVERSE_SEARCH_VALUE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This uses the reverse business results layout, so the title and listview ids match that
        // screen.
        return inflater.inflate(R.layout.fragment_reverse_business_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Set data
        ((TextView) view.findViewById(R.id.title)).setText(mReverseSearch);
        // With no results, no adapter is set, so no row clicks can arrive, and tracking reports a
        // total of 0.
        if(mResults != null) {
            mListview = (ListView) view.findViewById(R.id.listview);
            mAdapter = new PersonResultsAdapter(mResults.getListings());
            mListview.setAdapter(mAdapter);
            mListview.setOnItemClickListener(this);
            sendTracking(mResults.getListingTotal());
        } else {
            sendTracking(0);
        }
    }

    @Override // Listview on item click
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Separators are stripped from the searched number, and AMTracker.NONE is sent as the location.
        // The position is 0-based, and tracking gets position + 1.
        startActivity(IntentActionHelper.getPersonDetailActivity(getActivity(), mAdapter.getData(), position, PhoneNumberUtils.stripSeparators(mReverseSearch), AMTracker.NONE, mResults.getListingTotal()));
        AMTracker.onSERPPersonItemClick(position + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume skips tracking, by clearing the inherited flag; later ones resend
        // it with the same total.
        if(isFirstStart) {
            isFirstStart = false;
        } else {
            sendTracking(mResults != null ? mResults.getListingTotal() : 0);
        }
    }

    private void sendTracking(int totalNumResults) {
        // The page number is 1 because the whole passed-in page is shown at once.
        AMTracker.onReverseSERPPageView(AMTracker.REVERSE_PERSON, 1, mReverseSearch, totalNumResults);
    }
}
