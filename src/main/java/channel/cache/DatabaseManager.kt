/*
 * Owns one SQLite cache: open builds a ChannelDbHelper, takes its writable and readable handles
 * and wraps both in the channel and message DAOs, which the getters hand out. open and close are
 * synchronized and share the opened flag, so a repeat open returns early with the existing DAOs.
 */
package channel.cache

import android.content.Context
import android.database.SQLException
import app.chat.handlers.ChannelDaoImpl
import dao.ChannelDao
import dao.MessageDao
import app.session.CacheConfig
import app.log.LogCategory
import app.log.Logger2
import app.message.sender.MessageDaoImpl

open class DatabaseManager : CacheDatabase {
    private var dbHelper: ChannelDbHelper? = null
    private var opened = false
    private var channelDao: ChannelDao? = null
    private var messageDao: MessageDao? = null

    override fun getChannelDao(): ChannelDao? {
        return channelDao
    }

    override fun getChannelSyncDao(): MessageDao? {
        return messageDao
    }

    @Synchronized
    @Throws(SQLException::class)
    override fun open(context: Context, handler: CacheConfig): CacheDatabase {
        Logger2.logWithCategory(LogCategory.DB, ">> DB::open(), isOpened: $opened")
        // onStarted fires on every call, including the already-open path; onCompleted follows both
        // success paths but not a throw while building the helper or DAOs.
        handler.onStarted()

        if (opened) {
            Logger2.logWithCategory(LogCategory.DB, "++ database is already opened")
            handler.onCompleted()
            return this
        }

        val dbHelper = ChannelDbHelper(context, handler)
        val writableDatabase = dbHelper.writableDatabase
        val readableDatabase = dbHelper.readableDatabase

        channelDao = ChannelDaoImpl(writableDatabase, readableDatabase)
        messageDao = MessageDaoImpl(writableDatabase, readableDatabase)
        // The helper and flag are set only after both DAOs exist, so isOpen turns true only once
        // the getters can return them.
        this.dbHelper = dbHelper
        opened = true
        handler.onCompleted()
        return this
    }

    @Synchronized
    override fun close() {
        Logger2.logWithCategory(LogCategory.DB, ">> DB::close()")
        dbHelper?.close()

        opened = false
    }

    override fun isOpen(): Boolean {
        return opened
    }
}
