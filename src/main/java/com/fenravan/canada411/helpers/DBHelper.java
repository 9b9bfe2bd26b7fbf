/*
 * Creates and upgrades the app's SQLite database, which holds two tables of the same shape:
 * persons and reverses. Each row has an autoincrement id and a case-insensitive text input. On a
 * version change both tables are dropped and recreated, so stored rows are lost.
 */
package com.fenravan.canada411.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * c411 database helper
 */
public class DBHelper extends SQLiteOpenHelper {

	// Constants to store
	public static final String SEARCH_POSITION_ID = "search_position";
	public static final String INPUT = "input";
	public static final String TABLE_PERSONS = "persons";
	public static final String TABLE_REVERSES = "reverses";

	private static final String DATABASE_NAME = "c411.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
	 * both tables.
	 */
	private static final int DATABASE_VERSION = 1;

	// Database creation sql statement
	private static final String CREATE_PERSONS_TABLE = "create table " + TABLE_PERSONS + "(" + SEARCH_POSITION_ID + " integer primary key autoincrement, " + INPUT + " text collate nocase); ";
	/**
	 * COLLATE NOCASE makes comparisons on input ignore ASCII case, so "Smith" and "smith" match.
	 */
	private static final String CREATE_REVERSES_TABLE = "create table " + TABLE_REVERSES + "(" + SEARCH_POSITION_ID + " integer primary key autoincrement, " + INPUT + " text collate nocase); ";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(CREATE_PERSONS_TABLE);
		database.execSQL(CREATE_REVERSES_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DBHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSONS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_REVERSES);
		// Reuses onCreate so the recreated tables match a fresh install.
		onCreate(db);
	}

}
