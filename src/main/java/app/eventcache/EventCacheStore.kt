/*
 * Caches event records either in private SharedPreferences or in an SQLite table named Event,
 * depending on which constructor supplied the backing store. Reads go through openReadableDatabase
 * and queryEvents, which turn each cursor row into an EventRecord via readEvent. Writes go through
 * openWritableDatabase and insertEvents. The database methods cast store to SQLiteOpenHelper and
 * clear casts it to SharedPreferences, so each method works only with the matching constructor.
 */
package app.eventcache

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.log.Logger2
import r1.EventRecord

class EventCacheStore {

    // Holds SharedPreferences or an SQLiteOpenHelper, depending on the constructor used.
    var store: Any?

    constructor(context: Context) {
        // Opens the preferences file in private mode; clear is the only method here that uses this
        // store.
        store = context.getSharedPreferences("com.sendbird.sdk.messaging.device_token_cache_preference", Context.MODE_PRIVATE)
    }

    /**
     * A null helper is kept as is; the open methods then fail the cast, log it and return null.
     */
    constructor(helper: SQLiteOpenHelper?) {
        store = helper
    }


    @Synchronized
    fun clear() {
        (store as SharedPreferences).edit().clear().apply()
    }

    /**
     * If any column read throws, the error is logged and the fields not yet read keep their
     * defaults of 0 or "".
     */
    fun readEvent(cursor: Cursor?): EventRecord {
        var uid = 0
        var json_events = ""
        var dateUpdate: Long = 0
        var offlineId: Int = 0
        try {
            val columnIndex = cursor!!.getColumnIndexOrThrow("uid")
            uid = cursor.getInt(columnIndex)
            val json_eventsIndex = cursor.getColumnIndex("json_events").let {
                cursor.getString(it).let {
                    json_events = it

                }
            }
            val dateUpdateIndex = cursor.getColumnIndex("date_update").let {
                cursor.getLong(it).let {
                    dateUpdate = it
                }
            }
            val offIdx = cursor.getColumnIndex("offline_id").let {
                cursor.getInt(it).let {
                    offlineId = it
                }
            }
        }
        catch (e: Exception) {
            Logger2.logException(e)
        }
        return EventRecord(uid, json_events, dateUpdate, offlineId)
    }


    fun queryEvents(
        columns: Array<String>?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?,
        limit: String?
    ): List<EventRecord> {

        val rtnvalue = ArrayList<EventRecord>()
        // When the database cannot be opened, an empty list is returned instead of an error.
        val db = openReadableDatabase() ?: return rtnvalue

        val cols = arrayOf("uid","json_events","date_update","offline_id")
        val sCols = StringBuilder()
        // Builds the selection by joining each name as "name = ?" with AND; e.g. ["a","b"]
        // gives "a = ? AND b = ?".
        val sel= if (columns == null) {
                sCols.toString()
            }
            else {
                for (s in columns) {
                    sCols.append(s).append(" = ? AND ")
                }
                // Drops the trailing " AND ", which is five characters, so "a = ? AND " becomes "a
                // = ?"; an empty columns array gives an empty selection, like null.
                if ( sCols.isEmpty()) sCols.toString()
                else sCols.toString().substring(0, sCols.length - 5)
            }

        val cursor = db.query(
            "Event",
            cols,
            sel,
            selectionArgs,
            groupBy,
            having,
           orderBy,
            limit
        )


        // Each row goes through readEvent, so a row that fails to read still adds a record with
        // default fields.
        while (cursor.moveToNext()) {
            rtnvalue.add(readEvent(cursor))
        }
        cursor.close()
        return rtnvalue
    }


    @Synchronized
    fun insertEvents(eventRecords:List<EventRecord>): Long? {


        val db = openWritableDatabase() ?: return -1
        var rowId : Long = -1L
        for(eventRecord in eventRecords) {
            val values = ContentValues().apply {
                put("json_events", eventRecord.jsonEvents)
                // date_update gets the insert time rather than a value from the record, and uid is
                // not written.
                put("date_update", System.currentTimeMillis())
                put("offline_id", eventRecord.offlineId)
            }
            rowId = db.insert("Event", null, values)

        }
        // Returns the row id of the last insert only, which is -1 if that insert failed or if the
        // list was empty.
        return rowId

    }



    /**
     * Both open methods catch any exception, including a failed cast of store, log it and return
     * null.
     */
    @Synchronized
    fun openReadableDatabase(): SQLiteDatabase? {
        var db: SQLiteDatabase? = null

        try {
            db = (store as SQLiteOpenHelper).readableDatabase
        } catch (ex: Exception) {
            Logger2.log("Could not open database")
            Logger2.logException(ex)
        }

        return db
    }

    @Synchronized
    fun openWritableDatabase(): SQLiteDatabase? {
        var db: SQLiteDatabase? = null

        try {
            db = (store as SQLiteOpenHelper).writableDatabase
        } catch (ex: Exception) {
            Logger2.log("Could not open database")
            Logger2.logException(ex)
        }

        return db
    }




}
