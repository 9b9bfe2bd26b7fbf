/*
 * Pairs a row position with the searched text; getInput returns that text as given.
 */
package com.fenravan.canada411.datasource;

/**
 * A recent person search: its row position and the text that was searched.
 */
public class PersonSearch {

	private int mSearchPosition;
	private String mInput;

	public PersonSearch(int searchPosition, String input) {
		mSearchPosition = searchPosition;
		mInput = input;
	}

	public String getInput() {
		return mInput;
	}
}
