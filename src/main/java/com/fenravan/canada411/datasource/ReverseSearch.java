/*
 * Pairs a row position with the reverse-searched text; getInput returns that text as given.
 */
package com.fenravan.canada411.datasource;

/**
 * A recent reverse search: its row position and the text that was searched.
 */
public class ReverseSearch {

	private int mSearchPosition;
	private String mInput;

	public ReverseSearch(int searchPosition, String input) {
		mSearchPosition = searchPosition;
		mInput = input;
	}

	public String getInput() {
		return mInput;
	}
}
