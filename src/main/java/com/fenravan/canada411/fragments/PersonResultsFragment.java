/*
 * Shows paged person search results for a query near a chosen city, a passed-in device location or
 * the app's last known location. The factories pack the query and place into arguments, and
 * onCreate copies them into fields. onViewCreated builds the header and then either restores saved
 * persons or registers this fragment as the endless list's loader. The list calls loadMoreItems,
 * which sends a listPerson request. Its success or failure callback appends a page, appends an
 * empty page or flips to the error view, then sends page-view tracking. mPage, mTotalResults and
 * the adapter data are shared by these callbacks, the click handler and state saving.
 */
package com.fenravan.canada411.fragments;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ViewFlipper;

import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.Canada411Application;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.YPGFragment;
import com.fenravan.canada411.adapters.PersonResultsAdapter;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.canada411.views.EndlessListview;
import com.fenravan.libraries.webservices.bo.c411.C411ApiResults;
import com.fenravan.libraries.webservices.bo.c411.Person;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonResultsFragment extends YPGFragment implements Callback<C411ApiResults>, AdapterView.OnItemClickListener, EndlessListview.EndlessListener {

    private String mPersonSearchValue;
    private Location mLocation;
    /**
     * When non-null, this chosen city wins over mLocation and mCurrentLocationName for both the
     * displayed place and the request coordinates.
     */
    private City mElsewhere;
    private String mCurrentLocationName;
    private RobotoTextView mLocationName, mTitle;
    private PersonResultsAdapter mAdapter;
    private ViewFlipper mViewFlipper;
    private EndlessListview<Person> mListview;
    /**
     * Stays true until the first page is shown, so the flipper is switched to the content child
     * only once.
     */
    private boolean isLoaderDisplay = true;
    /**
     * mTotalResults holds the server's listing total from the last non-empty page; mPage and
     * mLimit hold the last page and size passed to loadMoreItems.
     */
    private int mTotalResults = 0, mPage, mLimit;

    /**
     * This factory leaves the CITY key unset, so mElsewhere reads back as null and every branch
     * uses the location and the current location name.
     */
    public static PersonResultsFragment newInstance(String personSearchValue, Location location, String currentLocationName) {
        PersonResultsFragment fragment = new PersonResultsFragment();
        Bundle args = new Bundle();
        args.putString(RequestManagerHelper.PERSON_SEARCH_VALUE, personSearchValue);
        args.putParcelable(RequestManagerHelper.LOCATION, location);
        args.putString(RequestManagerHelper.CURRENT_LOCATION, currentLocationName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This factory leaves the LOCATION key unset; the city's name and coordinates are used
     * instead.
     */
    public static PersonResultsFragment newInstance(String personSearchValue, City elsewhere, String currentLocationName) {
        PersonResultsFragment fragment = new PersonResultsFragment();
        Bundle args = new Bundle();
        args.putString(RequestManagerHelper.PERSON_SEARCH_VALUE, personSearchValue);
        args.putParcelable(RequestManagerHelper.CITY, elsewhere);
        args.putString(RequestManagerHelper.CURRENT_LOCATION, currentLocationName);
        fragment.setArguments(args);
        return fragment;
    }

    public PersonResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are filled here, before any view exists, because onViewCreated and
        // loadMoreItems read them.
        if (getArguments() != null) {
            mPersonSearchValue = getArguments().getString(RequestManagerHelper.PERSON_SEARCH_VALUE);
            mLocation = getArguments().getParcelable(RequestManagerHelper.LOCATION);
            mElsewhere = getArguments().getParcelable(RequestManagerHelper.CITY);
            mCurrentLocationName = getArguments().getString(RequestManagerHelper.CURRENT_LOCATION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_results, container, false);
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
        mLocationName = (RobotoTextView) view.findViewById(R.id.location);
        // capitalizeFully lowercases the query and then capitalizes each word, so "jOHN smITH"
        // becomes "John Smith".
        mTitle.setText(WordUtils.capitalizeFully(mPersonSearchValue));
        //TRANSLATION
        if(AppHelper.getLocale().equals(Locale.CANADA_FRENCH)) {
            if(RequestManagerHelper.VowelList.contains(Character.toLowerCase((mElsewhere == null ? mCurrentLocationName : mElsewhere.city).charAt(0)))) {
                mLocationName.setText(String.format(getString(R.string.near_city), "'" + (mElsewhere == null ? mCurrentLocationName : mElsewhere.city)));
            } else {
                mLocationName.setText(String.format(getString(R.string.near_city), "e "+ (mElsewhere == null ?  mCurrentLocationName : mElsewhere.city)));
            }
        } else {
            // Other locales pass the place unchanged.
            mLocationName.setText(String.format(getString(R.string.near_city), mElsewhere == null ?  mCurrentLocationName : mElsewhere.city));
        }
        mViewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
        mListview = (EndlessListview) view.findViewById(R.id.listview);
        // The adapter starts with null data, and setNoResults and onSaveInstanceState read that
        // null as "no page received yet".
        mAdapter = new PersonResultsAdapter(null);
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(this);
        if(isAdded()) {
            // A saved list is put straight into the view and the content child is shown, so no
            // request is made after recreation.
            if (savedInstanceState != null && savedInstanceState.getParcelableArrayList(RequestManagerHelper.PERSONS) != null) {
                ArrayList<Person> listings  = savedInstanceState.getParcelableArrayList(RequestManagerHelper.PERSONS);
                mListview.addMoreItems(listings);
                isLoaderDisplay = false;
                mViewFlipper.setDisplayedChild(RequestManagerHelper.CONTENT);
            } else {
                // Otherwise the endless list gets this fragment as its listener, and loading is
                // driven through loadMoreItems.
                mListview.initListview(R.layout.load_more_items, 1, mAdapter, this);
            }
        }
    }

    @Override
    public void success(C411ApiResults c411ApiResults, Response response) {
        if (c411ApiResults != null && c411ApiResults != null) {
            // A non-empty page records the total, appends the listings and tracks the view when
            // the fragment is attached. It switches from the loader to content only on the first
            // such page.
            if (c411ApiResults.getListings().size() > 0) {
                mTotalResults = c411ApiResults.getListingTotal();
                mListview.addMoreItems(c411ApiResults.getListings());
                if (isAdded()) {
                    sendTracking();
                }
                if (isLoaderDisplay) {
                    isLoaderDisplay = false;
                    mViewFlipper.setDisplayedChild(RequestManagerHelper.CONTENT);
                }
            } else {
                // An empty page is handled the same way as a failure.
                setNoResults();
                sendTracking();
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A failure on the first page shows the error child; on a later page it appends an empty
        // list, through setNoResults.
        setNoResults();
        sendTracking();
    }

    private void setNoResults() {
        if (mAdapter.getData() == null) { // No results on first search
            mViewFlipper.setDisplayedChild(RequestManagerHelper.ERROR);
        } else { // No more results
            mListview.addMoreItems(new ArrayList<Person>());
        }
    }

    @Override // CLICK
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reported place is the chosen city or the current location name. If it equals the
        // current_location string, ignoring case, it is replaced by a string built from the app's
        // last known location.
        String lastUsedLocation = mElsewhere == null ?  mCurrentLocationName : mElsewhere.city;
        if (getString(R.string.current_location).equalsIgnoreCase(lastUsedLocation)) {
            lastUsedLocation = AppHelper.locationString(Canada411Application.getInstance().getLastKnowLocation());
        }
        // The detail activity gets the whole loaded list and the tapped position, so it is not
        // limited to one person; tracking then gets the 1-based position.
        startActivity(IntentActionHelper.getPersonDetailActivity(getActivity(), mAdapter.getData(), position, mPersonSearchValue, lastUsedLocation, mTotalResults));
        AMTracker.onSERPPersonItemClick(position + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the inherited flag; each later resume sends page-view
        // tracking again.
        if(isFirstStart) {
            isFirstStart = false;
        } else {
            if(isAdded()) {
                sendTracking();
            }
        }
    }

    @Override
    public void loadMoreItems(int page, int limit) {
        // A request needs a non-empty query. The coordinates come from mElsewhere when it is set,
        // otherwise from mLocation. If neither is set, the last known location is used, but only
        // when a current location name exists and a fix is available. Otherwise no request is
        // sent, so neither success nor failure runs.
        if (!TextUtils.isEmpty(mPersonSearchValue)) {
            if (mLocation != null || mElsewhere != null) {
                getC411ApiRestService().listPerson(mPersonSearchValue, mElsewhere == null ? mLocation.getLatitude() : mElsewhere.latitude, mElsewhere == null ? mLocation.getLongitude() : mElsewhere.longitude, page, limit, this);
            } else {
                if(!TextUtils.isEmpty(mCurrentLocationName) && Canada411Application.getInstance().getLastKnowLocation() != null) {
                    getC411ApiRestService().listPerson(mPersonSearchValue, Canada411Application.getInstance().getLastKnowLocation().getLatitude(), Canada411Application.getInstance().getLastKnowLocation().getLongitude(), page, limit, this);
                }
            }
            // mPage and mLimit are recorded even when no request was sent; sendTracking reports
            // mPage.
            mPage = page;
            mLimit = limit;
        }
    }

    private void sendTracking() {
        String lastUsedLocation = mElsewhere == null ?  mCurrentLocationName : mElsewhere.city;
        // The place is resolved as in onItemClick, but the isAdded check comes first, because
        // getString needs the fragment to be attached.
        if (isAdded() && getString(R.string.current_location).equalsIgnoreCase(lastUsedLocation)) {
            lastUsedLocation = AppHelper.locationString(Canada411Application.getInstance().getLastKnowLocation());
        }
        // The second argument is true when no city was chosen, that is, when the search is
        // location based.
        AMTracker.onSERPPageView(AMTracker.PERSON, mElsewhere == null, mPage, mPersonSearchValue, lastUsedLocation, mTotalResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the first page arrives. A copy of the loaded persons goes under
        // PERSONS, where onViewCreated looks for it.
        if (mAdapter.getData() != null) {
            outState.putParcelableArrayList(RequestManagerHelper.PERSONS, new ArrayList<>(mAdapter.getData()));
        }
    }
}
