/*
 * Keeps a capped, duplicate-free history of person search queries in the "persons" table. Callers
 * open() before saving or reading and close() afterwards. savePersonSearch first trims the lowest
 * search_position row once the cap is reached, then drops any earlier row with the same text, then
 * inserts. getRecentPersonSearchList reads the rows, highest search_position first, into
 * PersonSearch objects.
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

public class PersonSearchDataSource {

	private SQLiteDatabase mDatabase;
	private DBHelper mHelper;
	private String[] mAllColumns = { "search_position", "input" };
	private static final int MAX_ENTRIES = 30;

	public PersonSearchDataSource(Context context) {
		mHelper = new DBHelper(context);
	}

	public void open() throws SQLException {
	    mDatabase = mHelper.getWritableDatabase();
	}

	public void close() {
	    mHelper.close();
	}

	/**
	 * With 30 rows stored and the query already among them, both the oldest row and the matching
	 * row are removed, so 29 rows remain after the insert.
	 */
	public void savePersonSearch(String query) {
		deleteMostOldEntry();
		deletedEntry(query);
		
		ContentValues values = new ContentValues();
		values.put("input", query);
		mDatabase.insert("persons", null, values);
	}

	public ArrayList<PersonSearch> getRecentPersonSearchList() {
		ArrayList<PersonSearch> listing = new ArrayList<PersonSearch>();
		Cursor cursor = mDatabase.query("persons", mAllColumns, null, null, null, null, "search_position DESC");

		if (!cursor.isClosed()) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				PersonSearch search = cursorToListings(cursor);
				listing.add(search);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return listing;
	}
	
	/*
	 * If 30 entries contain already, then delete the oldest entry.
	 */
	private void deleteMostOldEntry() {
		// At most one row goes per call, so when the table holds exactly 30 rows it drops to 29,
		// and the following insert brings it back to 30.
		long count = DatabaseUtils.queryNumEntries(mDatabase, "persons");
		
		if (count >= MAX_ENTRIES) {
			
			// The aggregate query returns a single row whose column 0 holds the lowest
			// search_position, which then selects the row to delete.
			Cursor cursor = mDatabase.query("persons", new String[] {"min(search_position)"}, null, null, null, null, null);
			
			if (!cursor.isClosed()) {
				cursor.moveToFirst();
				mDatabase.delete("persons", "search_position = " + cursor.getInt(0), null);
				cursor.close();
			}
		}
	}
	
	/*
	 * If query key is already added in db, then delete the old entry.
	 * To make sure we have non redundant data.
	 */
	private void deletedEntry(String key) {
		// Doubling single quotes keeps the key a valid SQL string literal; for example O'Neil
		// becomes 'O''Neil'.
		mDatabase.delete("persons", "input =  '" + key.replace("'", "''") + "'", null);		
	}

	private PersonSearch cursorToListings(Cursor cursor) {
		// Column indexes follow mAllColumns: 0 is search_position and 1 is input.
		PersonSearch search = new PersonSearch(cursor.getInt(0), cursor.getString(1));
		return search;
	}
}
