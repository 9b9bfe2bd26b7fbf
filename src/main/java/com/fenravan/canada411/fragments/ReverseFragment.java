/*
 * Entry screen for reverse phone search. A phone-number field enables the Find button only while
 * its format is valid. A search can start from the button, the keyboard search action or a tapped
 * recent entry; each opens the reverse results activity with the input and then saves it to the
 * recent-search store. A background task loads recent searches from ReverseSearchDataSource when
 * the view is created and on every resume, and picks the ViewFlipper child to show. The data
 * source is opened before, and closed after, each read or write.
 */
package com.fenravan.canada411.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.devspark.robototextview.widget.RobotoButton;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.AnimatedBackgroundFragment;
import com.fenravan.canada411.adapters.ReverseRecentSearchesAdapter;
import com.fenravan.canada411.datasource.ReverseSearch;
import com.fenravan.canada411.datasource.ReverseSearchDataSource;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.canada411.views.PhoneNumberClearableEditText;

import java.sql.SQLException;
import java.util.ArrayList;

public class ReverseFragment extends AnimatedBackgroundFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Indexes of the flipper's children, compared with getDisplayedChild and passed to
     * setDisplayedChild in onPostExecute.
     */
    private static final int PROGRESS = 0, RESULTS = 1, NO_RESULTS = 2;
    private PhoneNumberClearableEditText mSearchValue;
    private ReverseSearchDataSource mDataSource;
    private RobotoButton mFind;
    private ReverseRecentSearchesAdapter mAdapter;
    private ListView mListview;
    private ViewFlipper mViewFlipper;

    public static ReverseFragment newInstance() {
        ReverseFragment fragment = new ReverseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ReverseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // One data source serves the whole fragment, built with the hosting activity as context.
        mDataSource = new ReverseSearchDataSource(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reverse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppHelper.setupUI(getActivity(), view);
        //Data
        mListview = (ListView) view.findViewById(R.id.listview);
        // The adapter starts empty and receives data only from GetReverseSearchRecordsAsync.
        mAdapter = new ReverseRecentSearchesAdapter(null);
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(this);
        mViewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);

        // Bottom search
        mFind = (RobotoButton) view.findViewById(R.id.find_btn);
        mFind.setOnClickListener(this);
        mSearchValue = (PhoneNumberClearableEditText) view.findViewById(R.id.reverse_search);
        // Find's enabled state follows each format check, and the keyboard handler also uses it as
        // its gate.
        mSearchValue.setListener(new PhoneNumberClearableEditText.Listener() {
            @Override
            public void onCorrectPhoneFormat(boolean validFormat) {
                mFind.setEnabled(validFormat);
            }

            @Override
            public void didClearText() {
            }
        });
        mSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard search runs only when the last format check passed. Returning true
                // for every action consumes all editor actions, including ones that are not
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mFind.isEnabled()) {
                    startActivity(IntentActionHelper.getReverseResultsActivity(getActivity(), mSearchValue.getText().toString()));
                    saveReverseSearchEntry(mSearchValue.getText().toString());
                }
                return true;
            }
        });
        // The task also runs from onResume, so on first display the list is loaded twice; each run
        // replaces the adapter data.
        new GetReverseSearchRecordsAsync().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        AMTracker.onReversePageView();
        new GetReverseSearchRecordsAsync().execute();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == mFind.getId()) {
            // The text is sent as typed; the results activity receives it unchanged.
            startActivity(IntentActionHelper.getReverseResultsActivity(getActivity(), mSearchValue.getText().toString()));
            saveReverseSearchEntry(mSearchValue.getText().toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are ReverseSearch records; re-running one saves its input again.
        ReverseSearch reverseSearch = (ReverseSearch) mListview.getItemAtPosition(position);
        startActivity(IntentActionHelper.getReverseResultsActivity(getActivity(), reverseSearch.getInput()));
        saveReverseSearchEntry(reverseSearch.getInput());
    }

    private class GetReverseSearchRecordsAsync extends AsyncTask<Void, Void, ArrayList<ReverseSearch>> {

        @Override
        protected ArrayList<ReverseSearch> doInBackground(Void... params) {
            ArrayList<ReverseSearch> listings;
            // The database is read off the UI thread. On SQLException an empty list is returned,
            // so onPostExecute shows NO_RESULTS if the flipper is not already on RESULTS.
            try {
                mDataSource.open();
                listings = mDataSource.getRecentReverseSearchList();
            } catch (SQLException e) {
                e.printStackTrace();
                listings = new ArrayList<>();
            } finally {
                // Closing in finally keeps the source closed after both success and failure.
                mDataSource.close();
            }
            return listings;
        }

        @Override
        protected void onPostExecute(ArrayList<ReverseSearch> listings) {
            // The views are only set once onViewCreated has run; before that the result is
            // dropped.
            if (mListview == null || mViewFlipper == null)
                return;

            // From PROGRESS or NO_RESULTS, a non-empty list switches to RESULTS and an empty one
            // to NO_RESULTS. When RESULTS is already shown, the data is replaced without flipping,
            // even if the list is empty.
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

    /**
     * The save runs synchronously on the calling thread, after the results activity has been
     * started. A SQLException is printed and does not stop the navigation.
     */
    private void saveReverseSearchEntry(String searchValue) {
        try {
            mDataSource.open();
            mDataSource.saveReverseSearch(searchValue);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            mDataSource.close();
        }
    }
}
