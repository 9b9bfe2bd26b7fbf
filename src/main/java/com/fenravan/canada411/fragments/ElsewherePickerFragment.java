/*
 * Reuses the city list and autocomplete screen as a picker. Instead of opening an around-me
 * activity, a tap returns the chosen City to the calling activity and finishes it. Both tap paths
 * put the city under RequestManagerHelper.CITY with RESULT_OK, or send RESULT_CANCELED when the
 * row yields no City.
 */
package com.fenravan.canada411.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenravan.canada411.bo.City;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;

public class ElsewherePickerFragment extends ElsewhereFragment{


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the listener the parent set on the suggestion list. Calling super first is
        // required so that mAutocompleteListView is already bound.
        mAutocompleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Return
                City city = (City) mAutocompleteListView.getItemAtPosition(position);
                if (city != null) {
                    Intent intent = new Intent();
                    intent.putExtra(RequestManagerHelper.CITY, (City) mAutocompleteListView.getItemAtPosition(position));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Overrides the parent's main-list handler, which is the registered listener, so a tap returns
     * a result instead of starting an activity. Unlike the suggestion path, this path also reports
     * the city to AMTracker.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Return
        City city = (City) mListView.getItemAtPosition(position);
        if (city != null) {
            AMTracker.onWhereStep2Click(city.city);
            Intent intent = new Intent();
            intent.putExtra(RequestManagerHelper.CITY, (City) mListView.getItemAtPosition(position));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }
}
