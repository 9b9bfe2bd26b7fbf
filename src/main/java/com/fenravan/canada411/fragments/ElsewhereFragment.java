/*
 * Shows a list of cities for choosing a place to search around, plus a remote autocomplete list
 * that takes over the screen while the user types. When the view is created, an AsyncTask reads
 * cities.json from the app assets off the main thread. It fills the main list with the top10Cities
 * entries followed by the top100Cities ones. Text of two or more characters sends an autosuggest
 * request with this fragment as the Retrofit callback, and the mRemteSearch flag decides whether
 * the answer is shown or discarded. setOnlyOneViewVisible switches between the default, loading,
 * suggestion and no-results layouts, and a tap on either list opens the business or person
 * activity for that city, according to the search type in the arguments.
 */
package com.fenravan.canada411.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.YPGFragment;
import com.fenravan.canada411.adapters.AutoCompleteCitiesListAdapter;
import com.fenravan.canada411.adapters.CitiesListAdapter;
import com.fenravan.canada411.bo.CitiesList;
import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.canada411.views.ClearableEditText;
import com.fenravan.libraries.webservices.bo.ypapi.AutoSuggestList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ElsewhereFragment extends YPGFragment implements AdapterView.OnItemClickListener, ClearableEditText.Listener, Callback<AutoSuggestList> {

    protected ListView mListView;
    private CitiesListAdapter mAdapter;
    protected ListView mAutocompleteListView;
    private ClearableEditText mEdittext;
    private View mNoResults;
    private View mSeparator;
    private ProgressBar mProgress;
    private TextSwitcher mTextSwitcher;
    /**
     * True while the field holds at least two characters. Callbacks that arrive after it drops
     * back to false restore the default view instead of showing suggestions.
     */
    private boolean mRemteSearch = false;
    /**
     * Read from the arguments in onCreate and compared with SEARCH_TYPE_BUSINESS; any other value
     * leads to the person activity. It stays 0 when no arguments were set.
     */
    protected int mSearchType;

    /**
     * Layouts that setOnlyOneViewVisible can switch to. START_PROGRESS keeps the text switcher and
     * separator visible while the asset list loads, whereas PROGRESS hides them during a remote
     * search.
     */
    private enum VIEW_TYPE {
        DEFAULT, PROGRESS, SEARCH, START_PROGRESS, NO_RESULTS
    }

    /**
     * Stores the search type in the arguments so it survives fragment recreation; onCreate reads
     * it back.
     */
    public static ElsewhereFragment newInstance(int type) {
        ElsewhereFragment fragment = new ElsewhereFragment();
        Bundle args = new Bundle();
        args.putInt(RequestManagerHelper.SEARCH_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchType = getArguments().getInt(RequestManagerHelper.SEARCH_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_elsewhere, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppHelper.setupUI(getActivity(), view);
        mListView = (ListView) view.findViewById(R.id.city_list);
        mNoResults = view.findViewById(R.id.no_results);
        mAutocompleteListView = (ListView) view.findViewById(R.id.autocomplete);
        mEdittext = (ClearableEditText) view.findViewById(R.id.location);
        // This fragment receives the field's text events, so afterTextChanged and didClearText
        // drive the remote search.
        mEdittext.setListener(this);
        mListView.setOnItemClickListener(this);
        mSeparator = view.findViewById(R.id.separator);
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        mTextSwitcher = (TextSwitcher) view.findViewById(R.id.text_switcher);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The text switcher shows child 0 while the first visible row index is 10 or lower
                // and child 1 once the list scrolls past that row. For example, first visible item
                // 11 selects child 1. The inner checks avoid setting the same child again on every
                // scroll event.
                if (firstVisibleItem <= 10) {
                    if (mTextSwitcher.getDisplayedChild() != 0) {
                        mTextSwitcher.setDisplayedChild(0);
                    }
                } else {
                    if (mTextSwitcher.getDisplayedChild() != 1) {
                        mTextSwitcher.setDisplayedChild(1);
                    }
                }
            }
        });
        // Initialize adapter
        mAdapter = new CitiesListAdapter(null);
        // The adapter is attached before the asset load finishes; CitiesLocationsAsync fills it
        // later through setData.
        mListView.setAdapter(mAdapter);

        // Suggestion rows lead to the same destination as main-list rows. ElsewherePickerFragment
        // replaces this listener after calling super.
        mAutocompleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                City city = (City) mAutocompleteListView.getItemAtPosition(position);
                if (mSearchType == RequestManagerHelper.SEARCH_TYPE_BUSINESS) {
                    startActivity(IntentActionHelper.getAroundMeBusinessActivity(getActivity(), city));
                } else {
                    startActivity(IntentActionHelper.getAroundMePersonActivity(getActivity(), city));
                }
                AMTracker.onWhereStep2Click(city.city);
            }
        });

        // Started last so that every view looked up above exists when onPreExecute and
        // onPostExecute change visibility. The activity is passed as the Context used to open the
        // assets.
        new CitiesLocationsAsync().execute(getActivity());
    }

    /**
     * Opens the around-me activity for the tapped city, business when the search type is
     * SEARCH_TYPE_BUSINESS and person otherwise, then reports the city name to AMTracker.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        City city = (City) mListView.getItemAtPosition(position);
        if (mSearchType == RequestManagerHelper.SEARCH_TYPE_BUSINESS) {
            startActivity(IntentActionHelper.getAroundMeBusinessActivity(getActivity(), city));
        } else {
            startActivity(IntentActionHelper.getAroundMePersonActivity(getActivity(), city));
        }
        AMTracker.onWhereStep2Click(city.city);
    }

    @Override
    public void didClearText() {
        setOnlyOneViewVisible(VIEW_TYPE.DEFAULT);
    }

    @Override
    public void afterTextChanged(final String text) {
        // Two characters is the threshold: "to" sends a request but "t" does not. Each qualifying
        // edit sends a new request, and the answer comes back to success or failure on this
        // fragment.
        if (text.length() >= 2) {
            mRemteSearch = true;
            mAutocompleteListView.setSelection(0);
            // The progress layout replaces the screen only when suggestions are not already
            // showing, so further typing keeps the current suggestions visible until the next
            // answer.
            if (mAutocompleteListView.getVisibility() != View.VISIBLE) {
                setOnlyOneViewVisible(VIEW_TYPE.PROGRESS);
            }
            getYPApiRestService().getCitiesAutoSuggest(text, this);
            if (mRemteSearch && mTextSwitcher.getVisibility() != View.GONE) {
                mTextSwitcher.setVisibility(View.GONE);
            }
        } else if (mRemteSearch) {
            mRemteSearch = false;
            mTextSwitcher.setVisibility(View.VISIBLE);
            mAutocompleteListView.setVisibility(View.INVISIBLE);
            mProgress.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
            setOnlyOneViewVisible(VIEW_TYPE.DEFAULT);
        }
    }

    // Auto Suggest cities API
    @Override
    public void success(AutoSuggestList citiesSuggestList, Response response) {
        // An answer that arrives after the text fell below two characters is dropped, and the
        // default view is restored.
        if (mRemteSearch) {
            if (mAutocompleteListView.getVisibility() != View.VISIBLE) {
                setOnlyOneViewVisible(VIEW_TYPE.SEARCH);
            }
            // A null list, null suggested values and an empty list all count as no results.
            // Otherwise a new adapter built from the converted suggestions replaces the previous
            // one.
            if (citiesSuggestList != null && citiesSuggestList.getSuggestedValues() != null && citiesSuggestList.getSuggestedValues().size() > 0) {
                mAutocompleteListView.setAdapter(new AutoCompleteCitiesListAdapter(AppHelper.convertSuggestListToCitiesList(citiesSuggestList)));
            } else {
                setOnlyOneViewVisible(VIEW_TYPE.NO_RESULTS);
            }
        } else {
            setOnlyOneViewVisible(VIEW_TYPE.DEFAULT);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Any request or conversion error shows the same view as an empty answer, or, as in
        // success, the default view once the text fell under two characters.
        setOnlyOneViewVisible(mRemteSearch ? VIEW_TYPE.NO_RESULTS : VIEW_TYPE.DEFAULT);
    }


    /**
     * Each branch sets the visibility of all six views, so the result does not depend on the
     * layout shown before.
     */
    private void setOnlyOneViewVisible(VIEW_TYPE type) {
        if (type == VIEW_TYPE.DEFAULT) {
            mAutocompleteListView.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mTextSwitcher.setVisibility(View.VISIBLE);
            mSeparator.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            mNoResults.setVisibility(View.GONE);
        }
        if(type == VIEW_TYPE.PROGRESS) {
            mAutocompleteListView.setVisibility(View.GONE);
            mTextSwitcher.setVisibility(View.GONE);
            mSeparator.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mNoResults.setVisibility(View.GONE);
        }
        if(type == VIEW_TYPE.START_PROGRESS) {
            mAutocompleteListView.setVisibility(View.GONE);
            mTextSwitcher.setVisibility(View.VISIBLE);
            mSeparator.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mNoResults.setVisibility(View.GONE);
        }

        if (type == VIEW_TYPE.SEARCH) {
            mTextSwitcher.setVisibility(View.GONE);
            mSeparator.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mAutocompleteListView.setVisibility(View.VISIBLE);
            mNoResults.setVisibility(View.GONE);
        }
        if (type == VIEW_TYPE.SEARCH) {
            mTextSwitcher.setVisibility(View.GONE);
            mSeparator.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mAutocompleteListView.setVisibility(View.VISIBLE);
            mNoResults.setVisibility(View.GONE);
        }
        if (type == VIEW_TYPE.NO_RESULTS) {
            mTextSwitcher.setVisibility(View.GONE);
            mSeparator.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mAutocompleteListView.setVisibility(View.GONE);
            mNoResults.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the bundled city list on a background thread. onPreExecute and onPostExecute run on
     * the main thread, which lets them change the views.
     */
    private class CitiesLocationsAsync extends AsyncTask<Context, Void, CitiesList> {

        @Override
        protected void onPreExecute() {
            setOnlyOneViewVisible(VIEW_TYPE.START_PROGRESS);
        }

        @Override
        protected void onPostExecute(final CitiesList citiesList) {
            setOnlyOneViewVisible(VIEW_TYPE.DEFAULT);
            // The top10Cities entries come first in the main list, followed by the top100Cities
            // entries.
            ArrayList<City> allCities = new ArrayList<>();
            allCities.addAll(citiesList.top10Cities);
            allCities.addAll(citiesList.top100Cities);
            // Passing top cities to Adapter
            mAdapter.setData(allCities);
            // Returns the list to its first row once the new data is in place.
            mListView.setSelection(0);
        }

        @Override
        protected CitiesList doInBackground(Context... params) {
            try {
                // Reads the whole asset into a buffer sized from available(), decodes it as UTF-8
                // and parses the JSON into a CitiesList.
                InputStream is = params[0].getAssets().open("cities.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                JSONObject jsonObject = new JSONObject(new String(buffer, "UTF-8"));
                return new CitiesList(jsonObject);

            } catch (IOException ex) {
                Log.e("Cannot load top cities", ex.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Read and parse errors are logged, and null is passed on to onPostExecute.
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page view each time the fragment resumes, with true for the business search
        // type.
        AMTracker.onWhereStep2PageView(mSearchType == RequestManagerHelper.SEARCH_TYPE_BUSINESS);
    }
}
