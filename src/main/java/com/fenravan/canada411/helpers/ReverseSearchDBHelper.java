/*
 * Creates and versions a SQLite file holding one table of reverse-search inputs. Each row is an
 * autoincrement id plus the typed input, compared case-insensitively. Callers use the public table
 * and column constants to query it.
 */
package com.fenravan.canada411.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ReverseSearchDBHelper extends SQLiteOpenHelper {

	public static final String TABLE_REVERSES = "reverses";
	public static final String SEARCH_POSITION_ID = "search_position";
	public static final String INPUT = "input";


	// Its own file: PersonSearchDBHelper's file is at the same version, so a shared file would
	// never get this table.
	private static final String DATABASE_NAME = "reverses.db";
	/**
	 * onCreate runs only for a new file. A schema change here needs this number raised so that
	 * existing installs pass through onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_REVERSES + "("
			+ SEARCH_POSITION_ID + " integer primary key autoincrement, "
			+ INPUT + " text collate nocase); "; 

	public ReverseSearchDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(ReverseSearchDBHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Every stored reverse search is lost on upgrade; the table is then recreated empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_REVERSES);
		onCreate(db);
	}
}
