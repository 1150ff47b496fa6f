/*
 * Base for cache tables: deletes go to the writable connection and queries to the readable one,
 * and subclasses supply clear from BaseDao2.
 */
package dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * A table of the local cache, written through [writer] and read through [reader].
 */
abstract class BaseDao<T>(val writer: SQLiteDatabase, val reader: SQLiteDatabase) : BaseDao2 {

    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.delete(table, whereClause, whereArgs)

    /**
     * Passes null for GROUP BY and HAVING, so only plain filtered, ordered reads go through here.
     */
    fun query(table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, orderBy: String?): Cursor? =
        reader.query(table, columns, selection, selectionArgs, null, null, orderBy)
}
