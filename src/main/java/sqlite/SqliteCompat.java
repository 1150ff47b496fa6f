/*
 * Fallback for database features: write-ahead logging is always reported as disabled, and
 * executing SQL with bind arguments always throws UnsupportedOperationException.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteCompat {

    public static boolean isWriteAheadLoggingEnabled(SupportSQLiteDatabase db) {
        return false;
    }

    public static void execSql(SupportSQLiteDatabase db, String sql, Object[] bindArgs) {
        // Not supported by default.
        throw new UnsupportedOperationException();
    }
}
