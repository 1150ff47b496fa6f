/*
 * Opens the SQLite cache that holds channel and message tables, taking its file name and schema
 * version from CacheConfig and reporting create, open and upgrade events back to it. onConfigure
 * turns write-ahead logging off before any other callback runs, and onCreate builds both tables on
 * a fresh file. onUpgrade from any version below 4005 drops and recreates both tables and deletes
 * the stored channel sync tokens, synced-URL sets and completion flags, so cached data and sync
 * state are reset together.
 */
package channel.cache

import android.content.Context
import app.session.CacheConfig
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.log.LogCategory
import app.log.Logger2 as Logger

/**
 * Only the application context is handed to SQLiteOpenHelper, so the helper never keeps the
 * caller's context alive.
 */
class ChannelDbHelper(context: Context, val handler: CacheConfig) :
    SQLiteOpenHelper(context.applicationContext, handler.fileName(), null, handler.version()) {

    override fun onConfigure(pDb: SQLiteDatabase) {
        super.onConfigure(pDb)

        Logger.log(LogCategory.DB, ">> SendbirdDataBaseHelper::onConfigure()")

        // SQLiteOpenHelper calls onConfigure before onCreate, onUpgrade and onOpen, so the
        // connection uses a rollback journal for all of them.
        pDb.disableWriteAheadLogging()
    }

    override fun onCreate(pDb: SQLiteDatabase) {
        Logger.log(LogCategory.DB, ">> SendbirdDataBaseHelper::onCreate()")
        // CacheConfig hears about creation before the tables exist.
        this.handler.onCreate()

        // One row per channel_url; flag columns are integers defaulting to 0.
        pDb.execSQL("CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)")
        // The key spans channel_url, message_id and request_id, so rows with the same message_id
        // but a different request_id coexist; created_at must be set.
        pDb.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))")
    }

    override fun onOpen(pDb: SQLiteDatabase) {
        super.onOpen(pDb)

        Logger.log(LogCategory.DB, ">> SendbirdDataBaseHelper::onOpen()")
        // Runs after super.onOpen and after any create or upgrade has finished.
        this.handler.onOpened()
    }

    override fun onUpgrade(pDb: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.log(LogCategory.DB, ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion")

        this.handler.onUpgrade(oldVersion, newVersion)

        // Example: oldVersion 4004 drops and rebuilds everything, while 4005 or later passes
        // through with tables and prefs untouched.
        if (oldVersion < 4005) {
            pDb.execSQL("DROP TABLE IF EXISTS sendbird_channel_table")
            // Same statement as in onCreate, so upgraded and fresh databases end with one schema.
            pDb.execSQL("CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)")

            pDb.execSQL("DROP TABLE IF EXISTS sendbird_message_table;")
            pDb.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))")

            // Clear all sync-related prefs
            PreferenceStore.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE")
            PreferenceStore.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL")
            PreferenceStore.remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL")
            PreferenceStore.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
            PreferenceStore.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
            PreferenceStore.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")
            PreferenceStore.remove("KEY_CHANNEL_SYNC_COMPLETE")
            // Sync keys are removed only inside this branch, after both tables are rebuilt.
            PreferenceStore.remove("KEY_FASTEST_COMPLETED_ORDER")
            PreferenceStore.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
            PreferenceStore.remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")
            PreferenceStore.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
            PreferenceStore.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
            PreferenceStore.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        }
    }
}
