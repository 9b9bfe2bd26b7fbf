/*
 * Creates and versions a SQLite file with a single table of person searches. Each row has an
 * autoincrement id, the typed input (compared case-insensitively), latitude and longitude stored
 * as text, and a city. Callers read and write it through the public column constants.
 */
package com.fenravan.canada411.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PersonSearchDBHelper extends SQLiteOpenHelper {

	public static final String TABLE_PERSONS = "persons";
	public static final String SEARCH_POSITION_ID = "search_position";
	public static final String INPUT = "input";
	public static final String CITY = "city";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";


	private static final String DATABASE_NAME = "commments.db";
	/**
	 * onCreate runs only when the file does not exist yet. Any change to DATABASE_CREATE therefore
	 * needs this number raised, which runs onUpgrade on existing installs.
	 */
	private static final int DATABASE_VERSION = 1;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_PERSONS + "("
			+ SEARCH_POSITION_ID + " integer primary key autoincrement, "
			+ INPUT + " text collate nocase, "
			+ LATITUDE + " text, "
			+ LONGITUDE + " text, "
			+ CITY + " text); "; 

	public PersonSearchDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(PersonSearchDBHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Upgrading keeps nothing: every saved person search is dropped, and the table is rebuilt
		// empty from DATABASE_CREATE.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSONS);
		onCreate(db);
	}
}
