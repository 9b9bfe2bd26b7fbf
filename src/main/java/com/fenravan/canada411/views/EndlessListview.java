/*
 * A ListView that loads data page by page as the user scrolls. It asks an EndlessListener for the
 * next page when the bottom is reached, shows a footer view while a page is pending, and appends
 * the delivered items to its ArrayListAdapter. Callers must call initListview first, which issues
 * the first request, and then answer each loadMoreItems call with addMoreItems. isLoading,
 * noMoreResults and mPage carry the paging state between those calls.
 */
package com.fenravan.canada411.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.fenravan.canada411.abstracts.ArrayListAdapter;

import java.util.List;

public class EndlessListview<K> extends ListView implements AbsListView.OnScrollListener {

	public interface EndlessListener {
		public void loadMoreItems(int page, int limit);
	}

	private View mFooter;
	private boolean isLoading = false;
	private boolean noMoreResults = false;
	private int mPage = 0;
	private int mLimit = 15;
	private EndlessListener mListener;

	public EndlessListview(Context context) {
		super(context);
	}

	public EndlessListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EndlessListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The footer is added before setAdapter because older ListView versions reject addFooterView
	 * once an adapter is set. The first page is requested immediately, without setting isLoading.
	 */
	public void initListview(int layoutId, ArrayListAdapter<K> adapter, EndlessListener listener) {
		setOnScrollListener(this);
		initLoadingView(layoutId);
		setEndlessListener(listener);
		setAdapter(adapter);
		startRequest();
	}
	
	public void initListview(int layoutId, int startPage, ArrayListAdapter<K> adapter, EndlessListener listener) {
		setStartPage(startPage);
		initListview(layoutId, adapter, listener);
	}
	
	public void initListview(int layoutId, int startPage, int limit, ArrayListAdapter<K> adapter, EndlessListener listener) {
		setLimit(limit);
		initListview(layoutId, startPage, adapter, listener);
	}

	/**
	 * The page number advances only when a listener exists. With start page 0, init requests page
	 * 0 and leaves mPage at 1, so getPage reports the next page to ask for.
	 */
	private void startRequest() {
		if (mListener != null) {
			mListener.loadMoreItems(mPage, mLimit);
			mPage++;
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (getAdapter() == null || getAdapter().getCount() == 0)
			return;
		int currentLastItem = firstVisibleItem + visibleItemCount;
		// Requests more only when all four hold: the last row is visible, no request is pending,
		// the count is a whole number of pages, and no empty page has arrived. With mLimit 15, a
		// count of 30 triggers a request, while 37 means a short final page and paging stops.
		// mLimit must not be 0, because the modulo would throw.
		if (currentLastItem >= totalItemCount && !isLoading && totalItemCount % mLimit == 0 && !noMoreResults) {
			addFooterView(mFooter);
			isLoading = true;
			startRequest();
		}
	}

	public void addMoreItems(List<K> items) {
		removeFooterView(mFooter);
		// Once footers exist, ListView wraps the adapter in a HeaderViewListAdapter, so the
		// ArrayListAdapter is taken from inside it. A null items list clears isLoading but does
		// not end paging.
		if (getAdapter() instanceof HeaderViewListAdapter) {
			@SuppressWarnings("unchecked")
			ArrayListAdapter<K> arrayListAdapter = (ArrayListAdapter<K>)((HeaderViewListAdapter) getAdapter()).getWrappedAdapter();
			arrayListAdapter.setMoreData(items);
		} else {
			((ArrayListAdapter<K>) getAdapter()).setMoreData(items);
		}
		isLoading = false;
		if (items != null && items.size() == 0) {
			noMoreResults = true;
		}
	}

	private void initLoadingView(int layoutId) {
		LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFooter = inflater.inflate(layoutId, null);
		addFooterView(mFooter);
	}

	public void setEndlessListener(EndlessListener mListener) {
		this.mListener = mListener;
	}

	public int getPage() {
		return mPage;
	}

	public void setStartPage(int mPage) {
		this.mPage = mPage;
	}

	public int getLimit() {
		return mLimit;
	}

	public void setLimit(int limit) {
		this.mLimit = limit;
	}

}
