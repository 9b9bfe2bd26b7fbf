/*
 * Adapter base that holds one list, reports its size as the row count, and builds each row by
 * reusing or inflating a view that it passes, with the row's item, to the subclass's doGetView.
 * setData swaps the list and refreshes the attached view, and setMoreData appends pages.
 */
package com.fenravan.canada411.abstracts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a list of items, each row inflated from getLayoutId() and filled by doGetView.
 * The data is null until the first page arrives.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    /**
     * May be null; getCount then reports 0, so the list never asks getItem for a row.
     */
    private List<T> mData;

    public ArrayListAdapter(List<T> data) {
        mData = data;
    }

    public abstract int getLayoutId();

    public abstract View doGetView(int position, View view, ViewGroup parent, T item);

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Appends a page to a copy of the data; a null page changes nothing.
     */
    public void setMoreData(List<T> moreData) {
        if (moreData == null) {
            return;
        }
        // Copies into a new list so the list given earlier to setData is left unchanged; 20 rows
        // plus a page of 10 leaves 30.
        List<T> data = mData == null ? new ArrayList<T>() : new ArrayList<T>(mData);
        data.addAll(moreData);
        setData(data);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }
        return doGetView(position, convertView, parent, getItem(position));
    }
}
