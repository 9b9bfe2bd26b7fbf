/*
 * Stores reverse-search queries in the "reverses" table as a history capped at 30 rows, with no
 * repeated text. open() must run before any save or read, since every method uses mDatabase.
 * saveReverseSearch trims the lowest-position row at the cap, removes an earlier copy of the
 * query, and then inserts. getRecentReverseSearchList returns rows as ReverseSearch objects,
 * highest search_position first.
 */
package com.fenravan.canada411.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fenravan.canada411.helpers.DBHelper;

import java.sql.SQLException;
import java.util.ArrayList;

public class ReverseSearchDataSource {

	private SQLiteDatabase mDatabase;
	private DBHelper mHelper;
	private String[] mAllColumns = { "search_position", "input" };
	private static final int MAX_ENTRIES = 30;

	public ReverseSearchDataSource(Context context) {
		mHelper = new DBHelper(context);
	}

	public void open() throws SQLException {
	    mDatabase = mHelper.getWritableDatabase();
	}

	public void close() {
	    mHelper.close();
	}

	/**
	 * If the table is full and the query is already in it, two rows are deleted before the insert;
	 * for example 30 rows become 28, then 29.
	 */
	public void saveReverseSearch(String query) {
		deleteMostOldEntry();
		deletedEntry(query);
		
		ContentValues values = new ContentValues();
		values.put("input", query);
		mDatabase.insert("reverses", null, values);
	}

	public ArrayList<ReverseSearch> getRecentReverseSearchList() {
		ArrayList<ReverseSearch> listing = new ArrayList<ReverseSearch>();
		// The rows arrive sorted by search_position descending, so the first element of the
		// returned list has the highest position.
		Cursor cursor = mDatabase.query("reverses", mAllColumns, null, null, null, null, "search_position DESC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ReverseSearch search = cursorToListings(cursor);
			listing.add(search);
			cursor.moveToNext();
		}
		cursor.close();
		return listing;
	}
	
	/*
	 * If 30 entries contain already, then delete the oldest entry.
	 */
	private void deleteMostOldEntry() {
		// With count at 30, one row is removed and the insert that follows restores the count to
		// 30.
		long count = DatabaseUtils.queryNumEntries(mDatabase, "reverses");
		
		if (count >= MAX_ENTRIES) {
			
			Cursor cursor = mDatabase.query("reverses", new String[] {"min(search_position)"}, null, null, null, null, null);
			cursor.moveToFirst();
			mDatabase.delete("reverses", "search_position = " + cursor.getInt(0), null);
			cursor.close();
		}
	}
	
	/*
	 * If query key is already added in db, then delete the old entry.
	 * To make sure we have non redundant data.
	 */
	private void deletedEntry(String key) {
		// Doubled single quotes keep the text inside one SQL literal; for example it's becomes
		// 'it''s'.
		mDatabase.delete("reverses", "input =  '" + key.replace("'", "''") + "'", null);		
	}

	private ReverseSearch cursorToListings(Cursor cursor) {
		// Index 0 is search_position and 1 is input, matching mAllColumns.
		ReverseSearch search = new ReverseSearch(cursor.getInt(0), cursor.getString(1));
		return search;
		
	}
}
