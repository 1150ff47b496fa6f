package channel.cache

import android.content.Context
import app.session.CacheConfig
import dao.ChannelDao
import dao.MessageDao

/**
 * Cache database giving access to the cache DAOs.
 */
interface CacheDatabase {
    fun getChannelDao(): ChannelDao?
    fun getChannelSyncDao(): MessageDao?
    /**
     * Returns a database instance for the given context and cache config.
     */
    fun open(context: Context, config: CacheConfig): CacheDatabase
    fun close()
    fun isOpen(): Boolean
}
