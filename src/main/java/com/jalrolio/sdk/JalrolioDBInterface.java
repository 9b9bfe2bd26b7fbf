/*
 * Keeps three SQLite tables through the nested DatabaseOpenHelper: sessions keyed by
 * lastSessionID, urls as a queue ordered by _id and tagged with a session, and timers unique by
 * tag. A timer lives through insertOrReplaceTimers (start), updateTimersForPause and
 * updateTimersForResume (which accumulate run time), selectDurationFromTimers (read in seconds)
 * and deleteFromTimers. Select methods leave their results in instance fields, so a getter must be
 * called after its select and before the next select that writes the same field. The database is
 * created at version 1, and onUpgrade drops and recreates all tables.
 */
package com.jalrolio.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * Stores queued URLs, sessions and timers in SQLite. Most methods return SQLITE_OK on success and
 * SQLITE_ERROR on failure. Select methods put their results in fields that the getters read back. open must
 * succeed before any query method is used.
 */
class JalrolioDBInterface
{
  private static final String TAG = "Jalrolio SDK / DBInterface";
  /**
   * Values stored in the timers.running column.
   */
  private static final int TIMER_PAUSED = 0;
  private static final int TIMER_RUNNING = 1;
  /**
   * Null until open succeeds and again after close; every query method dereferences it.
   */
  private SQLiteDatabase db = null;
  private DatabaseOpenHelper dbOpenHelper = null;
  private String dbName = null;
  /**
   * Set by selectAllUrls and handed out by getUrlsCursor. This class never closes it.
   */
  private Cursor urlsCursor = null;
  private int id;
  private String url;
  private int session;
  private int highestSession;
  private int lowestSession;
  private int sessionCount;
  private int packetCount;
  private int lastSessionID;
  private long lastSessionLastTS;
  private long initialSessionTS;
  private long eventDuration;

  public JalrolioDBInterface(Context context, String name)
  {
    // The version is fixed at 1; raising it would make SQLiteOpenHelper call onUpgrade, which
    // drops all stored data.
    this.dbOpenHelper = new DatabaseOpenHelper(context, name, 1);
    this.dbName = name; }


  /**
   * Closes any existing handle before reopening. Returns SQLITE_ERROR if a writable database cannot be
   * obtained.
   */
  public int open() { int returnCode = JalrolioConstants.SQLITE_OK;
    try {
      if (this.db != null)
      {
        this.db.close();
        this.db = null;
      }
      this.db = this.dbOpenHelper.getWritableDatabase();
    } catch (SQLException exception) {
      returnCode = JalrolioConstants.SQLITE_ERROR;
    }
    return returnCode;
  }
  /**
   * The handle is nulled so that a later open does not try to close it again.
   */
  public void close() { if (this.db != null)
    {
      this.db.close();
      this.db = null;
    }
  }

  /**
   * Returns SQLITE_OK only if a row with this id existed and was deleted.
   */
  public int deleteFromUrls(int id) {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    String table = "urls";
    String whereClause = "_id=?";
    String[] whereArgs = { String.valueOf(id) };

    if (this.db.delete(table, whereClause, whereArgs) != 0) {
      returnCode = JalrolioConstants.SQLITE_OK;
    }

    return returnCode;
  }

  /**
   * Returns SQLITE_OK only if a session row with this lastSessionID existed and was deleted.
   */
  public int deleteLastSessionIdFromSessions(int lastSessionID)
  {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    String table = "sessions";
    String whereClause = "lastSessionID=?";
    String[] whereArgs = { String.valueOf(lastSessionID) };

    if (this.db.delete(table, whereClause, whereArgs) != 0) {
      returnCode = JalrolioConstants.SQLITE_OK;
    }

    return returnCode;
  }

  /**
   * replace removes any row with the same lastSessionID before inserting. Returns SQLITE_ERROR if the write
   * failed.
   */
  public int insertOrReplaceSessions(int lastSessionID, long lastSessionLastTS, long initialSessionTS)
  {
    String table = "sessions";
    String nullColumnHack = null;
    ContentValues values = new ContentValues();
    values.put("lastSessionID", Integer.valueOf(lastSessionID));
    values.put("lastSessionLastTS", Long.valueOf(lastSessionLastTS));
    values.put("initialSessionTS", Long.valueOf(initialSessionTS));
    // replace returns the new row id, or -1 on failure.
    long id = this.db.replace(table, nullColumnHack, values);
    String sqlStatement = String.format("INSERT or REPLACE INTO sessions (lastSessionID, lastSessionLastTS, initialSessionTS) VALUES (%d, %d, %d)", new Object[] { Integer.valueOf(lastSessionID), Long.valueOf(lastSessionLastTS), Long.valueOf(initialSessionTS) });

    return id != -1L ? JalrolioConstants.SQLITE_OK : JalrolioConstants.SQLITE_ERROR;
  }

  /**
   * url is NOT NULL, so a null url makes the insert fail and return SQLITE_ERROR.
   */
  public int insertUrls(String url, int session)
  {
    String table = "urls";
    String nullColumnHack = null;
    ContentValues values = new ContentValues();
    values.put("url", url);
    values.put("session", Integer.valueOf(session));
    // insert returns -1 when the row cannot be written, for example when url is null.
    long id = this.db.insert(table, nullColumnHack, values);
    String sqlStatement = String.format("INSERT INTO urls (url, session) VALUES ('%s', %d)", new Object[] { url, Integer.valueOf(session) });

    return id != -1L ? JalrolioConstants.SQLITE_OK : JalrolioConstants.SQLITE_ERROR;
  }

  /**
   * Returns SQLITE_ERROR when no session row has this lastSessionID.
   */
  public int updateSessions(long lastSessionLastTS, int lastSessionID) {
    String table = "sessions";
    ContentValues values = new ContentValues();
    values.put("lastSessionLastTS", Long.valueOf(lastSessionLastTS));
    String whereClause = "lastSessionID = ?";
    String[] whereArgs = { String.valueOf(lastSessionID) };
    // update returns the number of rows changed, 0 when no row matches.
    int rows = this.db.update(table, values, whereClause, whereArgs);
    String sqlStatement = String.format("UPDATE sessions SET lastSessionLastTS = %d WHERE lastSessionID = %d", new Object[] { Long.valueOf(lastSessionLastTS), Integer.valueOf(lastSessionID) });

    return rows != 0 ? JalrolioConstants.SQLITE_OK : JalrolioConstants.SQLITE_ERROR;
  }

  /**
   * Loads the session with the highest lastSessionID. On an empty table it returns SQLITE_ERROR and the
   * fields keep their previous values.
   */
  public int selectNextSessionData()
  {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    String table = "sessions";
    String[] columns = { "lastSessionID", "lastSessionLastTS", "initialSessionTS" };
    String selection = null;
    // Descending order with limit 1 picks only the newest session row.
    String[] selectionArgs = null; String groupBy = null; String having = null; String orderBy = "lastSessionID DESC"; String limit = "1";
    Cursor cursor = this.db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        this.lastSessionID = cursor.getInt(cursor.getColumnIndex("lastSessionID"));
        this.lastSessionLastTS = cursor.getLong(cursor.getColumnIndex("lastSessionLastTS"));
        this.initialSessionTS = cursor.getLong(cursor.getColumnIndex("initialSessionTS"));
        returnCode = JalrolioConstants.SQLITE_OK;
      }

      cursor.close();
    }

    return returnCode;
  }

  /**
   * Ascending order with limit 1 loads the smallest lastSessionID into lowestSession. On an empty
   * table it returns SQLITE_ERROR and lowestSession keeps its old value.
   */
  public int selectLastSessionIdFromSessions()
  {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    String table = "sessions";
    String[] columns = { "lastSessionID" };
    String selection = null;
    String[] selectionArgs = null; String groupBy = null; String having = null; String orderBy = "lastSessionID"; String limit = "1";
    Cursor cursor = this.db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        this.lowestSession = cursor.getInt(cursor.getColumnIndex("lastSessionID"));
        returnCode = JalrolioConstants.SQLITE_OK;
      }

      cursor.close();
    }

    return returnCode;
  }

  public int selectCountFromSessions()
  {
    // queryNumEntries returns a long, which is narrowed to int here.
    return (int)DatabaseUtils.queryNumEntries(this.db, "sessions");
  }

  public int selectCountFromUrls() {
    return (int)DatabaseUtils.queryNumEntries(this.db, "urls");
  }

  /**
   * Returns SQLITE_OK only when the union yields two rows. The first is read into sessionCount and the
   * second into packetCount.
   */
  public int selectCountFromSessionsAndUrls() {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    String[] queries = { "SELECT count(lastSessionID) FROM sessions", "SELECT count(_id) FROM urls" };
    // buildUnionQuery joins the two selects with UNION, which removes duplicate rows. When both
    // counts are equal, for example 3 and 3, only one row comes back and packetCount is not
    // updated.
    String query = queryBuilder.buildUnionQuery(queries, null, null);
    String[] selectionArgs = null;
    Cursor cursor = this.db.rawQuery(query, selectionArgs);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        this.sessionCount = cursor.getInt(0);
        if (cursor.moveToNext()) {
          this.packetCount = cursor.getInt(0);
          returnCode = JalrolioConstants.SQLITE_OK;
        }
      }

      cursor.close();
    }

    return returnCode;
  }

  /**
   * Loads the queued URL with the lowest _id into id, url and session. Returns SQLITE_ERROR when the table is
   * empty.
   */
  public int selectUrl()
  {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    String table = "urls";
    // Null columns selects every column, so _id, url and session can all be read.
    String[] columns = null;
    String selection = null;
    String[] selectionArgs = null; String groupBy = null; String having = null; String orderBy = "_id"; String limit = "1";
    Cursor cursor = this.db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        this.id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.url = cursor.getString(cursor.getColumnIndex("url"));
        this.session = cursor.getInt(cursor.getColumnIndex("session"));
        returnCode = JalrolioConstants.SQLITE_OK;
      }

      cursor.close();
    }

    return returnCode;
  }

  /**
   * Returns SQLITE_OK whenever a cursor is obtained, even if it has no rows. Rows are in _id order
   * and can be read with getID(Cursor) and getUrl(Cursor).
   */
  public int selectAllUrls() {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    String table = "urls";
    String[] columns = null;
    String selection = null;
    String[] selectionArgs = null; String groupBy = null; String having = null; String orderBy = "_id"; String limit = null;
    this.urlsCursor = this.db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

    if (this.urlsCursor != null) {
      returnCode = JalrolioConstants.SQLITE_OK;
    }

    return returnCode;
  }

  /**
   * Groups queued URLs by sessions that still exist, in ascending order. Only the first row is
   * read, so highestSession gets the smallest such session. It is 0 when there is none, which
   * still returns SQLITE_OK.
   */
  public int selectHighestSessionFromJoin()
  {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    // The inner join leaves out URLs whose session no longer has a row in sessions.
    String sqlStatement = "SELECT u.session FROM sessions AS s JOIN urls AS u ON s.lastSessionID=u.session GROUP BY session ORDER BY session";
    String[] selectionArgs = null;
    Cursor cursor = this.db.rawQuery(sqlStatement, selectionArgs);

    if (cursor != null) {
      if (cursor.moveToFirst()) {
        this.highestSession = cursor.getInt(0);
        returnCode = JalrolioConstants.SQLITE_OK;
      } else {
        this.highestSession = 0;
        returnCode = JalrolioConstants.SQLITE_OK;
      }

      cursor.close();
    }

    return returnCode;
  }

  /**
   * Because tag is UNIQUE, replace deletes any existing row for the tag. Restarting a tag
   * therefore resets its duration to 0 and marks it running from startTimestamp.
   */
  public int insertOrReplaceTimers(String tag, long startTimestamp)
  {
    String table = "timers";
    String nullColumnHack = null;
    ContentValues initialValues = new ContentValues();

    initialValues.put("tag", tag);
    initialValues.put("startTS", Long.valueOf(startTimestamp));
    initialValues.put("duration", Long.valueOf(0L));
    initialValues.put("running", Integer.valueOf(TIMER_RUNNING));

    long id = this.db.replace(table, nullColumnHack, initialValues);
    String sqlStatement = String.format("INSERT or REPLACE INTO timers (tag, startTimestamp, duration, running) VALUES ('%s', %d, %d, %d)", new Object[] { tag, Long.valueOf(startTimestamp), Long.valueOf(0L), Integer.valueOf(TIMER_RUNNING) });
    return id != -1L ? JalrolioConstants.SQLITE_OK : JalrolioConstants.SQLITE_ERROR;
  }

  /**
   * Adds the time since startTS to the stored duration and marks the timer paused. Example: start
   * 1000, duration 500, pause 4000 gives duration 3500. Returns SQLITE_OK only if every running timer was
   * updated.
   */
  public int updateTimersForPause(long pauseTime)
  {
    String table = "timers";
    String[] columns = { "tag", "startTs", "duration" };
    String selection = "running = ?";
    String[] selectionArgs = { String.valueOf(TIMER_RUNNING) };
    String groupBy = null; String having = null; String orderBy = null;
    int count = 0;
    Cursor cursor = this.db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    ContentValues values = new ContentValues();

    while (cursor.moveToNext()) {
      String tag = cursor.getString(cursor.getColumnIndex("tag"));
      long startTime = cursor.getLong(cursor.getColumnIndex("startTS"));
      long duration = cursor.getLong(cursor.getColumnIndex("duration"));

      duration = pauseTime - startTime + duration;
      // One ContentValues object is reused for every row and cleared each time so no values carry
      // over.
      values.clear();
      values.put("duration", Long.valueOf(duration));
      values.put("running", Integer.valueOf(TIMER_PAUSED));
      String whereClause = "tag = ?";
      String[] whereArgs = { tag };

      // Counts the rows actually updated; the total is compared with the number of running timers
      // selected.
      count += this.db.update(table, values, whereClause, whereArgs);
    }

    int returnCode = count == cursor.getCount() ? JalrolioConstants.SQLITE_OK : JalrolioConstants.SQLITE_ERROR;
    cursor.close();
    return returnCode;
  }

  /**
   * Counts paused timers, then restarts all of them at resumeTime and keeps their stored duration,
   * so the next pause adds only the time since resume. Example: duration 3500, resume 6000, pause
   * 7000 gives 4500. Returns SQLITE_OK when the number of updated rows equals the number counted.
   */
  public int updateTimersForResume(long resumeTime) {
    String sqlStatement = "SELECT COUNT(*) FROM timers WHERE running='0'";
    String[] selectionArgs = null;
    Cursor cursor = this.db.rawQuery(sqlStatement, selectionArgs);

    // COUNT(*) always returns exactly one row, so moving to the first row cannot fail here.
    cursor.moveToFirst();

    int count = cursor.getInt(0);
    cursor.close();

    String table = "timers";
    ContentValues values = new ContentValues();
    values.put("startTS", Long.valueOf(resumeTime));
    values.put("running", Integer.valueOf(TIMER_RUNNING));
    String whereClause = "running = ?";
    String[] whereArgs = { String.valueOf(TIMER_PAUSED) };
    int rows = this.db.update(table, values, whereClause, whereArgs);
    sqlStatement = String.format("UPDATE timers SET startTS = %d SET running = %d WHERE running = %d", new Object[] { Long.valueOf(resumeTime), Integer.valueOf(TIMER_RUNNING), Integer.valueOf(TIMER_PAUSED) });

    return rows == count ? JalrolioConstants.SQLITE_OK : JalrolioConstants.SQLITE_ERROR;
  }

  /**
   * A running timer's time is now − startTS + duration; a paused timer's is just duration.
   * Example: start 1000, duration 500, now 3000 gives 2500 ms, then (2500+500)/1000 = 3 s. tag is
   * UNIQUE, so only 0 or 1 row can match. With 0 the result is SQLITE_ERROR and eventDuration
   * keeps its old value.
   */
  public int selectDurationFromTimers(String tag, long currentTime) {
    String table = "timers";
    String[] columns = { "startTs", "duration", "running" };
    String selection = "tag = ?";
    String[] selectionArgs = { tag };
    String groupBy = null; String having = null; String orderBy = null;
    int count = 0;
    Cursor cursor = this.db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

    while (cursor.moveToNext()) {
      long startTime = cursor.getLong(cursor.getColumnIndex("startTS"));
      long duration = cursor.getLong(cursor.getColumnIndex("duration"));
      int isRunning = cursor.getInt(cursor.getColumnIndex("running"));

      if (isRunning == TIMER_RUNNING) {
        this.eventDuration = (currentTime - startTime + duration);
      } else {
        this.eventDuration = duration;
      }
      count++;
    }

    int returnCode = JalrolioConstants.SQLITE_ERROR;
    if (count == 1) {
      // milliseconds rounded to whole seconds
      this.eventDuration = ((this.eventDuration + 500L) / 1000L);
      returnCode = JalrolioConstants.SQLITE_OK;
    }

    cursor.close();
    return returnCode;
  }

  public int deleteFromTimers(String tag)
  {
    int returnCode = JalrolioConstants.SQLITE_ERROR;
    String table = "timers";
    String whereClause = "tag=?";
    // String.valueOf turns a null tag into the text "null", so only a row tagged "null" would be
    // deleted.
    String[] whereArgs = { String.valueOf(tag) };

    if (this.db.delete(table, whereClause, whereArgs) != 0) {
      returnCode = JalrolioConstants.SQLITE_OK;
    }

    return returnCode;
  }

  public int getLastSessionID() {
    return this.lastSessionID;
  }
  public long getLastSessionLastTS() { return this.lastSessionLastTS;
  }
  public long getInitialSessionTS() { return this.initialSessionTS;
  }
  public int getID() { return this.id; }

  /**
   * Reads the current row of a cursor such as the one from getUrlsCursor; the caller must position
   * the cursor first.
   */
  public int getID(Cursor cursor) {
    return cursor.getInt(cursor.getColumnIndex("_id"));
  }

  public String getUrl() {
    return this.url;
  }
  public String getUrl(Cursor cursor) {
    return cursor.getString(cursor.getColumnIndex("url"));
  }

  public int getSession() {
    return this.session;
  }
  public int getHighestSession() {
    return this.highestSession;
  }
  public int getLowestSession() {
    return this.lowestSession;
  }
  public int getSessionCount() {
    return this.sessionCount;
  }
  public int getPacketCount() {
    return this.packetCount;
  }
  /**
   * Valid only after selectAllUrls; null before the first call.
   */
  public Cursor getUrlsCursor() {
    return this.urlsCursor;
  }
  public long getEventDuration() {
    return this.eventDuration;
  }

  class DatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "Jalrolio SDK / DatabaseOpenHelper";
    /**
     * time is filled by SQLite when a row is inserted and is never set by this class.
     */
    private static final String CREATE_SESSIONS_TABLE_SQL_STATEMENT = "CREATE TABLE IF NOT EXISTS sessions (lastSessionID INTEGER PRIMARY KEY AUTOINCREMENT, lastSessionLastTS TIMESTAMP, initialSessionTS TIMESTAMP, time TIMESTAMP DEFAULT CURRENT_TIMESTAMP)";
    private static final String CREATE_URLS_TABLE_SQL_STATEMENT = "CREATE TABLE IF NOT EXISTS urls (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, time TIMESTAMP DEFAULT CURRENT_TIMESTAMP, session INTEGER)";
    /**
     * UNIQUE(tag) is what makes insertOrReplaceTimers overwrite rather than duplicate a timer.
     */
    private static final String CREATE_TIMERS_TABLE_SQL_STATEMENT = "CREATE TABLE IF NOT EXISTS timers (_id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT NOT NULL, startTS TIMESTAMP, duration INTEGER, running INTEGER, UNIQUE(tag))";
    private static final String DROP_URLS_TABLE_SQL_STATEMENT = "DROP TABLE IF EXISTS urls";
    private static final String DROP_SESSIONS_TABLE_SQL_STATEMENT = "DROP TABLE IF EXISTS sessions";
    private static final String DROP_TIMERS_TABLE_SQL_STATEMENT = "DROP TABLE IF EXISTS timers";
    private String name = null;
    private int version;
    private String tableName;

    public DatabaseOpenHelper(Context context, String name, int version) {
      super(context, name, null, version);

      this.name = name;
      this.version = version;
    }

    /**
     * The statements run in order inside one try, so an SQLException on one table skips the tables
     * after it and is swallowed.
     */
    public void onCreate(SQLiteDatabase db)
    {
      try {
        this.tableName = "urls";
        db.execSQL(CREATE_URLS_TABLE_SQL_STATEMENT);

        this.tableName = "sessions";
        db.execSQL(CREATE_SESSIONS_TABLE_SQL_STATEMENT);

        this.tableName = "timers";
        db.execSQL(CREATE_TIMERS_TABLE_SQL_STATEMENT);
      }
      catch (SQLException exception)
      {
      }
    }

    /**
     * Upgrading discards all queued URLs, sessions and timers.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      try {
        this.tableName = "urls";
        db.execSQL(DROP_URLS_TABLE_SQL_STATEMENT);

        this.tableName = "sessions";
        db.execSQL(DROP_SESSIONS_TABLE_SQL_STATEMENT);

        this.tableName = "timers";
        db.execSQL(DROP_TIMERS_TABLE_SQL_STATEMENT);
      }
      catch (SQLException exception)
      {
      }

      // Runs even if a drop failed; CREATE TABLE IF NOT EXISTS leaves any surviving table
      // unchanged.
      onCreate(db);
    }
  }
}
