package com.lannebex.vdc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Database manager class. Used for storing events to SQLite database while sending.
 */
final class DatabaseManager extends SQLiteOpenHelper {

    public static final String TAG = DatabaseManager.class.getSimpleName();

    /**
     * Raising this makes onUpgrade drop both tables on the next open, so every stored event and
     * log event is lost.
     */
    private final static int DATABASE_VERSION = 2;
    private final static String DATABASE_NAME = "VDCMonitorStorage";

    private static final String TABLE_EVENTS = "events";

    private static final String KEY_EVENTS_ID = "id";
    private static final String KEY_EVENTS_NAME = "name";
    private static final String KEY_EVENTS_TIMESTAMP = "timestamp";
    private static final String KEY_EVENTS_PROPERTIES = "properties";
    private static final String KEY_EVENTS_EVENT_ID = "event_id";
    private static final String KEY_EVENTS_FLAGS = "flags";
    private static final String KEY_EVENTS_FLAGS_ADDITION = "flags_addition";
    private static final String KEY_EVENTS_DT = "dt";
    private static final String KEY_EVENTS_DMS = "dms";
    private static final String KEY_EVENTS_D0 = "d0";
    private static final String KEY_EVENTS_D1 = "d1";
    private static final String KEY_EVENTS_D2 = "d2";
    private static final String KEY_EVENTS_D3 = "d3";
    private static final String KEY_EVENTS_R0 = "r0";
    private static final String KEY_EVENTS_R1 = "r1";
    private static final String KEY_EVENTS_R2 = "r2";
    private static final String KEY_EVENTS_R3 = "r3";
    private static final String KEY_EVENTS_DLT = "dlt";
    private static final String KEY_EVENTS_SQ = "sq";
    private static final String KEY_EVENTS_MD = "md";

    private static final String TABLE_LOG_EVENTS = "events_log";

    private static final String KEY_LOG_EVENTS_ID = "id";
    private static final String KEY_LOG_EVENTS_NAME = "name";
    private static final String KEY_LOG_EVENTS_TIMESTAMP = "timestamp";
    private static final String KEY_LOG_EVENTS_PROPERTIES = "properties";

    // singleton pattern - static variable which will hold the only created instance of DatabaseManager
    private static DatabaseManager instance;

    // counter of currently open database usages
    private int mOpenCounter;

    // shared instance of SQLiteDatabase, opened on first use and closed when the counter drops to zero
    private SQLiteDatabase mDatabase;

    /**
     * Initialize DatabaseManager singleton instance. Has to be called before {@link #getInstance()}.
     *
     * @param context application context
     */
    public static synchronized void init(Context context) {
        // Later calls are ignored, so the first context passed stays in use for the whole process.
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
    }

    /**
     * Gets instance of DatabaseManager. Throws {@link IllegalStateException} if {@link #init(Context)}
     * was not called prior to calling this method.
     *
     * @return instance of DatabaseManager, if {@link #init(Context)} was previously called
     * @throws IllegalStateException if {@link #init(Context)} was not previously called
     */
    public static synchronized DatabaseManager getInstance() throws IllegalStateException {
        // Only init creates the instance; this method never does.
        if (instance == null) {
            throw new IllegalStateException("DatabaseManager is not initialized, call init(..) method first.");
        }
        return instance;
    }

    // private constructor so it is impossible to create instance of DatabaseManager with new operator
    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // we do not create database here since it might lock UI thread, database will eventualy created in one of the following calls:
        // onCreate(SQLiteDatabase) is only called if the database did not already exist when open or getWritableDatabase() was called.
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Schema for pending events; every change here needs DATABASE_VERSION raised, because
        // onUpgrade is the only path that rebuilds existing tables.
        String CREATE_EVENTS_TABLE = "CREATE TABLE " + TABLE_EVENTS + "("
                + KEY_EVENTS_ID + " INTEGER PRIMARY KEY," + KEY_EVENTS_NAME + " TEXT,"
                + KEY_EVENTS_TIMESTAMP + " NUMERIC," + KEY_EVENTS_PROPERTIES + " TEXT,"
                + KEY_EVENTS_EVENT_ID + " NUMERIC," + KEY_EVENTS_FLAGS + " NUMERIC,"
                + KEY_EVENTS_FLAGS_ADDITION + " NUMERIC," + KEY_EVENTS_DT + " NUMERIC,"
                + KEY_EVENTS_DMS + " NUMERIC," + KEY_EVENTS_D0 + " NUMERIC,"
                + KEY_EVENTS_D1 + " NUMERIC," + KEY_EVENTS_D2 + " NUMERIC,"
                + KEY_EVENTS_D3 + " NUMERIC," + KEY_EVENTS_R0 + " NUMERIC,"
                + KEY_EVENTS_R1 + " NUMERIC," + KEY_EVENTS_R2 + " NUMERIC,"
                + KEY_EVENTS_R3 + " NUMERIC," + KEY_EVENTS_DLT + " NUMERIC,"
                + KEY_EVENTS_SQ + " NUMERIC," + KEY_EVENTS_MD + " NUMERIC)";

        String CREATE_LOG_EVENTS_TABLE = "CREATE TABLE " + TABLE_LOG_EVENTS + "("
                + KEY_EVENTS_ID + " INTEGER PRIMARY KEY," + KEY_EVENTS_NAME + " TEXT,"
                + KEY_EVENTS_TIMESTAMP + " NUMERIC," + KEY_LOG_EVENTS_PROPERTIES + " TEXT)";

        // create events table
        db.execSQL(CREATE_EVENTS_TABLE);

        // create log events table
        db.execSQL(CREATE_LOG_EVENTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On upgrade drop older tables and recreate database tables (stored events are lost)

        // onUpgrade drop - events
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);

        // onUpgrade drop - log events
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOG_EVENTS);

        // create tables again
        onCreate(db);
    }

    /**
     * Open the database connection
     *
     * @return database
     */
    public synchronized SQLiteDatabase openDatabase() {
        // Only the first caller opens the shared handle and only the last one closes it, so every
        // openDatabase must be matched by exactly one closeDatabase.
        mOpenCounter++;
        if (mOpenCounter == 1) {
            // get database
            mDatabase = getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * Close the database connection
     */
    public synchronized void closeDatabase() {
        // An unmatched call here closes the handle while another caller may still be using it.
        mOpenCounter--;
        if (mOpenCounter == 0) {
            // close database
            mDatabase.close();
        }
    }

    /**
     * Open database and add event to events table. Events older than the newest keepLimit + 1 events are removed
     * (sorts by timestamp).
     *
     * @param event instance of SendEvent to store.
     * @param keepLimit offset of the newest event whose timestamp still is kept; older events are deleted.
     */
    public void addEvent(SendEvent event, int keepLimit) {

        SQLiteDatabase db = openDatabase();

        try {
            // Insert and trim share one transaction so the table is never left with the new row
            // but untrimmed, or trimmed without it.
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put(KEY_EVENTS_NAME, event.getName());
            values.put(KEY_EVENTS_TIMESTAMP, event.getTimestamp());
            // Properties are stored as JSON text and turned back into a map by JsonUtils.jsonToMap
            // when read.
            values.put(KEY_EVENTS_PROPERTIES, JsonUtils.mapToJson(event.getProperties()).toString());
            values.put(KEY_EVENTS_EVENT_ID, event.getEventId());
            values.put(KEY_EVENTS_FLAGS, event.getFlags());
            values.put(KEY_EVENTS_FLAGS_ADDITION, event.getFlagsAddition());
            values.put(KEY_EVENTS_DT, event.getDt());
            values.put(KEY_EVENTS_DMS, event.getDms());
            values.put(KEY_EVENTS_D0, event.getD0());
            values.put(KEY_EVENTS_D1, event.getD1());
            values.put(KEY_EVENTS_D2, event.getD2());
            values.put(KEY_EVENTS_D3, event.getD3());
            values.put(KEY_EVENTS_R0, event.getR0());
            values.put(KEY_EVENTS_R1, event.getR1());
            values.put(KEY_EVENTS_R2, event.getR2());
            values.put(KEY_EVENTS_R3, event.getR3());
            values.put(KEY_EVENTS_DLT, event.getDlt());
            values.put(KEY_EVENTS_SQ, event.getSq());
            values.put(KEY_EVENTS_MD, event.getMd());

            // insert events row
            Log.i(TAG + " insert : ", String.valueOf(event.getEventId()));
            db.insert(TABLE_EVENTS, null, values);

            // delete older events
            String deleteQuery = "timestamp<(SELECT " + KEY_EVENTS_TIMESTAMP + " FROM " + TABLE_EVENTS +
                    " ORDER BY " + KEY_EVENTS_TIMESTAMP + " DESC LIMIT 1 OFFSET " + keepLimit + ")";
            // delete older
            db.delete(TABLE_EVENTS, deleteQuery, null);

            // Without this, endTransaction rolls back both the insert and the trim.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Runs even if the insert or trim throws, so the open counter stays balanced.
            closeDatabase();
        }
    }

    /**
     * Open database and add LogEvent to logEvents table. Rows beyond the newest keepLimit + 1 are deleted.
     *
     * @param logEvent instance of LogEvent to store.
     * @param keepLimit index (newest first) after which older debug events are deleted.
     */
    public void addLogEvent(LogEvent logEvent, int keepLimit) {

        SQLiteDatabase db = openDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_EVENTS_NAME, logEvent.getName());
        values.put(KEY_EVENTS_TIMESTAMP, logEvent.getTimestamp());
        // Properties are stored as a JSON array and read back with JsonUtils.jsonToStringArray.
        values.put(KEY_LOG_EVENTS_PROPERTIES, JsonUtils.stringArrayToJson(logEvent.getProperties()).toString());

        // insert events row
        db.insert(TABLE_LOG_EVENTS, null, values);

        // delete older if needed
        Cursor orderedCursor = db.query(true, TABLE_LOG_EVENTS, new String[] {KEY_LOG_EVENTS_ID, KEY_LOG_EVENTS_TIMESTAMP},
                null, null, null, null, KEY_LOG_EVENTS_TIMESTAMP + " DESC", null);

        // The count check below guards the empty table, where moveToFirst finds no row.
        orderedCursor.moveToFirst();

        // Rows are walked newest first and indexes above keepLimit are deleted, so keepLimit + 1
        // rows remain. With keepLimit 2 and five rows, indexes 3 and 4 are removed. With exactly
        // keepLimit + 1 rows the loop runs but deletes nothing.
        if (orderedCursor.getCount() > 0 && orderedCursor.getCount() > keepLimit){
            int i=0;
            do {
                if(i > keepLimit) {
                    // delete log for row ID
                    db.delete(TABLE_LOG_EVENTS, KEY_LOG_EVENTS_ID + "=" + orderedCursor.getString(0), null);
                }
              i++;
            } while (orderedCursor.moveToNext());
        }

        orderedCursor.close();

        closeDatabase();
    }

    /**
     * Open database and get all events from events table.
     *
     * @param context application context
     * @param config {@link Configuration} instance, used to create {@link SendEvent} instance
     * @return {@type List<SendEvent>} all SendEvent items from events table
     */
    public List<SendEvent> getEvents(Context context, Configuration config) {

        List<SendEvent> eventsList = new ArrayList<SendEvent>();
        SQLiteDatabase db = openDatabase();

        // No ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor eventsCursor = db.query(true, TABLE_EVENTS, new String[] {KEY_EVENTS_NAME, KEY_EVENTS_TIMESTAMP,
                        KEY_EVENTS_PROPERTIES, KEY_EVENTS_EVENT_ID, KEY_EVENTS_FLAGS, KEY_EVENTS_FLAGS_ADDITION,
                        KEY_EVENTS_DT, KEY_EVENTS_DMS, KEY_EVENTS_D0, KEY_EVENTS_D1,
                        KEY_EVENTS_D2, KEY_EVENTS_D3, KEY_EVENTS_R0, KEY_EVENTS_R1,
                        KEY_EVENTS_R2, KEY_EVENTS_R3, KEY_EVENTS_DLT, KEY_EVENTS_SQ,
                        KEY_EVENTS_MD},
                null, null, null, null, null, null);

        eventsCursor.moveToFirst();

        // Without this check the do-while would read a row from an empty cursor.
        if (eventsCursor.getCount() > 0){
            do {
                eventsList.add(
                        new SendEvent(context, config,
                                eventsCursor.getString(0), eventsCursor.getLong(1),
                                JsonUtils.jsonToMap(eventsCursor.getString(2)),
                                eventsCursor.getLong(3), eventsCursor.getLong(4),
                                eventsCursor.getLong(5), eventsCursor.getLong(6),
                                eventsCursor.getLong(7), eventsCursor.getLong(8),
                                eventsCursor.getLong(9), eventsCursor.getLong(10),
                                eventsCursor.getLong(11), eventsCursor.getLong(12),
                                eventsCursor.getLong(13), eventsCursor.getLong(14),
                                eventsCursor.getLong(15), eventsCursor.getLong(16),
                                eventsCursor.getLong(17), eventsCursor.getLong(18)));

            } while (eventsCursor.moveToNext());
        }

        eventsCursor.close();
        closeDatabase();

        return eventsList;
    }

    /**
     * Open database and get all events from events table.
     * Sorted oldest first
     *
     * @param context application context
     * @param config {@link Configuration} instance, used to create {@link SendEvent} instance
     * @param limitOfResults return restricted number of results
     * @return {@type List<SendEvent>} all SendEvent items from events table
     */
    public List<SendEvent> getEvents(Context context, Configuration config, int limitOfResults) {

        List<SendEvent> eventsList = new ArrayList<SendEvent>();
        SQLiteDatabase db = openDatabase();

        // Oldest first, so a limited read returns the earliest stored events.
        Cursor eventsCursor = db.query(true, TABLE_EVENTS, new String[] {KEY_EVENTS_NAME, KEY_EVENTS_TIMESTAMP,
                        KEY_EVENTS_PROPERTIES, KEY_EVENTS_EVENT_ID, KEY_EVENTS_FLAGS, KEY_EVENTS_FLAGS_ADDITION,
                        KEY_EVENTS_DT, KEY_EVENTS_DMS, KEY_EVENTS_D0, KEY_EVENTS_D1,
                        KEY_EVENTS_D2, KEY_EVENTS_D3, KEY_EVENTS_R0, KEY_EVENTS_R1,
                        KEY_EVENTS_R2, KEY_EVENTS_R3, KEY_EVENTS_DLT, KEY_EVENTS_SQ,
                        KEY_EVENTS_MD},
                null, null, null, null, KEY_EVENTS_TIMESTAMP + " ASC", null);

        eventsCursor.moveToFirst();

        // The first row is added before the limit is checked, so a non-empty table always yields
        // at least one event, even for a limit of 0 or less. A limit of 3 over ten rows yields
        // three.
        int i=0;
        if (eventsCursor.getCount() > 0){
            do {
                eventsList.add(
                        new SendEvent(context, config,
                                eventsCursor.getString(0), eventsCursor.getLong(1),
                                JsonUtils.jsonToMap(eventsCursor.getString(2)),
                                eventsCursor.getLong(3), eventsCursor.getLong(4),
                                eventsCursor.getLong(5), eventsCursor.getLong(6),
                                eventsCursor.getLong(7), eventsCursor.getLong(8),
                                eventsCursor.getLong(9), eventsCursor.getLong(10),
                                eventsCursor.getLong(11), eventsCursor.getLong(12),
                                eventsCursor.getLong(13), eventsCursor.getLong(14),
                                eventsCursor.getLong(15), eventsCursor.getLong(16),
                                eventsCursor.getLong(17), eventsCursor.getLong(18)));
            i++;
            } while (eventsCursor.moveToNext() && limitOfResults > i);
        }

        eventsCursor.close();
        closeDatabase();

        return eventsList;
    }

    /**
     * Open database and get count of logged events from events table.
     *
     * @return {@type int} count of logged events
     */
    public int getEventsCount() {
        int count;
        SQLiteDatabase db = openDatabase();

        // Counts by loading every row into a cursor and reading its size.
        Cursor eventsCursor = db.rawQuery("SELECT * FROM " + TABLE_EVENTS, null);
        count = eventsCursor.getCount();

        eventsCursor.close();
        closeDatabase();

        return count;
    }

    /**
     * Open database and delete one single event from events table.
     *
     * @param existingEvent SendEvent to be deleted
     */
    public void deleteEvent(SendEvent existingEvent) {

        SQLiteDatabase db = openDatabase();
        // Deletes by timestamp and event id together; every stored row matching both is removed.
        db.delete(TABLE_EVENTS, KEY_EVENTS_TIMESTAMP + "=? AND " + KEY_EVENTS_EVENT_ID + "=?",
                new String[] {String.valueOf(existingEvent.getTimestamp()), String.valueOf(existingEvent.getEventId())});
        closeDatabase();
    }

    /**
     * Open database and delete list of events from events table.
     *
     * @param existingEventsList {@type List<Event>} of events to be deleted
     */
    public void deleteEvents(List<SendEvent> existingEventsList) {

        SQLiteDatabase db = openDatabase();
        for (SendEvent event : existingEventsList) {
            db.delete(TABLE_EVENTS, KEY_EVENTS_TIMESTAMP + "=? AND " + KEY_EVENTS_EVENT_ID + "=?",
                    new String[] {String.valueOf(event.getTimestamp()), String.valueOf(event.getEventId())});
        }
        closeDatabase();
    }

    /**
     * Open database and delete all events from events table.
     */
    public void deleteAllEvents() {

        SQLiteDatabase db = openDatabase();
        db.delete(TABLE_EVENTS, null, null);

        closeDatabase();
    }

    /**
     * Open database and get all {@link LogEvent} from LogEvents table.
     *
     * @return {@type List<LogEvent>} all LogEvent items from events table
     */
    public List<LogEvent> getLogEvents() {

        List<LogEvent> logEventsList = new ArrayList<LogEvent>();
        SQLiteDatabase db = openDatabase();

        // No ORDER BY, so the order of the returned log events is whatever SQLite returns.
        Cursor logEventsCursor = db.query(true, TABLE_LOG_EVENTS, new String[]
                        {KEY_LOG_EVENTS_NAME, KEY_LOG_EVENTS_TIMESTAMP, KEY_LOG_EVENTS_PROPERTIES},
                null, null, null, null, null, null);

        logEventsCursor.moveToFirst();

        if (logEventsCursor.getCount() > 0){
            do {
                logEventsList.add(new LogEvent(logEventsCursor.getString(0),
                        logEventsCursor.getLong(1),
                        JsonUtils.jsonToStringArray(logEventsCursor.getString(2))));
            } while (logEventsCursor.moveToNext());
        }

        logEventsCursor.close();
        closeDatabase();

        return logEventsList;
    }

    /**
     * Open database and get {@link LogEvent} items from LogEvents table.
     *
     * @param limitOfResults return restricted number of results
     * @return {@type List<LogEvent>} LogEvent items from events table
     */
    public List<LogEvent> getLogEvents(int limitOfResults) {

        List<LogEvent> logEventsList = new ArrayList<LogEvent>();
        SQLiteDatabase db = openDatabase();

        Cursor logEventsCursor = db.query(true, TABLE_LOG_EVENTS, new String[]
                        {KEY_LOG_EVENTS_NAME, KEY_LOG_EVENTS_TIMESTAMP, KEY_LOG_EVENTS_PROPERTIES},
                null, null, null, null, null, null);

        logEventsCursor.moveToFirst();

        // As with getEvents, one row is taken before the limit is tested, so the result holds at
        // least one item when the table is not empty.
        int i = 0;
        if (logEventsCursor.getCount() > 0){
            do {
                logEventsList.add(new LogEvent(logEventsCursor.getString(0),
                        logEventsCursor.getLong(1),
                        JsonUtils.jsonToStringArray(logEventsCursor.getString(2))));
                i++;
            } while (logEventsCursor.moveToNext() && limitOfResults > i);
        }

        logEventsCursor.close();
        closeDatabase();

        return logEventsList;
    }

    /**
     * Open database and get count of {@link LogEvent} items in LogEvents table.
     *
     * @return {@type int} count of log events
     */
    public int getLogEventsCount() {
        int count;
        SQLiteDatabase db = openDatabase();

        Cursor eventsCursor = db.rawQuery("SELECT * FROM " + TABLE_LOG_EVENTS, null);
        count = eventsCursor.getCount();

        eventsCursor.close();
        closeDatabase();

        return count;
    }

    /**
     * Open database and delete list of events from events table.
     *
     * @param logEventsList {@type List<LogEvent>} of events to be deleted
     */
    public void deleteLogEvents(List<LogEvent> logEventsList) {
        SQLiteDatabase db = openDatabase();
        for (LogEvent event : logEventsList) {
            // Matches on timestamp alone, so every log row with the same timestamp as a listed
            // event is removed.
            db.delete(TABLE_LOG_EVENTS, KEY_LOG_EVENTS_TIMESTAMP + "=?",
                    new String[] {String.valueOf(event.getTimestamp())});
        }
        closeDatabase();
    }

    /**
     * Open database and delete all local logs from events table.
     */
    public void deleteAllLogEvents() {
        SQLiteDatabase db = openDatabase();
        db.delete(TABLE_LOG_EVENTS, null, null);
        closeDatabase();
    }
}
