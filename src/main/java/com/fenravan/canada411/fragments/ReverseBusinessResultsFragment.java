/*
 * Shows businesses from a reverse phone lookup. The results page was fetched before this fragment
 * was created and arrives as an argument, so no search request is made here. onViewCreated fills a
 * plain list from that page and tracks the page view with its total. A tapped row opens merchant
 * details with the search id, tracks the click and fires a busname call. Later resumes send the
 * view tracking again.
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
import com.fenravan.canada411.adapters.BusinessResultsAdapter;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.libraries.webservices.bo.ypapi.YPApiListResultsPage;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReverseBusinessResultsFragment extends YPGFragment implements AdapterView.OnItemClickListener {

    private String mReverseSearch;
    private String mSearchId;
    private BusinessResultsAdapter mAdapter;
    private ListView mListview;
    private YPApiListResultsPage mResults;

    /**
     * The page travels as a Parcelable under MERCHANTS, next to the searched number text.
     */
    public static ReverseBusinessResultsFragment newInstance(YPApiListResultsPage results, String reverseSearch) {
        ReverseBusinessResultsFragment fragment = new ReverseBusinessResultsFragment();
        Bundle args = new Bundle();
        args.putParcelable(RequestManagerHelper.MERCHANTS, results);
        args.putString(RequestManagerHelper.REVERSE_SEARCH_VALUE, reverseSearch);
        fragment.setArguments(args);
        return fragment;
    }

    public ReverseBusinessResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mResults = getArguments().getParcelable(RequestManagerHelper.MERCHANTS);
            mReverseSearch = getArguments().getString(RequestManagerHelper.REVERSE_SEARCH_VALUE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reverse_business_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Set data
        ((TextView) view.findViewById(R.id.title)).setText(mReverseSearch);
        // With no page, no adapter is set, so no row clicks can arrive, and tracking reports a
        // total of 0.
        if (mResults != null) {
            mListview = (ListView) view.findViewById(R.id.listview);
            // The listings are passed to the adapter through a raw List cast.
            mAdapter = new BusinessResultsAdapter((List) mResults.getListings());
            mListview.setAdapter(mAdapter);
            mListview.setOnItemClickListener(this);
            sendTracking(mResults.getTotalListings());
            // The search id is kept for the merchant detail intent built in onItemClick.
            mSearchId = mResults.getSearchId();
        } else {
            sendTracking(0);
        }
    }

    @Override // Listview on item click
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Separators are stripped from the number, so "(416) 555-0100" is passed as "4165550100".
        // AMTracker.NONE is sent as the location.
        startActivity(IntentActionHelper.getMerchantDetailActivity(getActivity(), mAdapter.getData(), position, PhoneNumberUtils.stripSeparators(mReverseSearch), AMTracker.NONE, mResults.getTotalListings(), mSearchId));
        AMTracker.onSERPBusinessItemClick(mAdapter.getData().get(position).getId(), position + 1);
        // busname is called with the tapped business's id; both callbacks are empty, so its
        // outcome never changes the screen.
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
        // Only the first resume skips tracking, by clearing the inherited flag; later ones resend
        // it with the same total.
        if(isFirstStart) {
            isFirstStart = false;
        } else {
            sendTracking(mResults != null ? mResults.getTotalListings() : 0);
        }
    }

    private void sendTracking(int totalNumResults) {
        // The page number is 1 because the whole passed-in page is shown at once, with no paging.
        AMTracker.onReverseSERPPageView(AMTracker.REVERSE_BUSINESS, 1, mReverseSearch, totalNumResults);
    }
}
