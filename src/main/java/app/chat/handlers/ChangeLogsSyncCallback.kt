/*
 * Supplies a changelog sync command with its starting timestamp and stored token for one channel
 * list order, and clears that token once changelogs are synced. The timestamp comes from the
 * channel the manager's data source returns for the order, and the token from a preference key
 * built from the order.
 */
package app.chat.handlers

import app.util.getStringOrNull

import channel.cache.PreferenceStore
import channel.query.ChannelListOrder
import app.log.LogCategory
import app.log.Logger2
import sync.ChangeLogsSyncHandler

class ChangeLogsSyncCallback(
    private val manager: ChannelSyncManager,
    private val order: ChannelListOrder
): ChangeLogsSyncHandler {
    override fun getTimestamp(): Long{
        val channel = manager.channelDataSource.getChannelForOrder(order)
        // With no cached channel for the order, the context's lastActivityTime is returned
        // unchanged.
        val timestamp: Long = if(channel == null){
            Logger2.debug(LogCategory.CHANNEL_SYNC, "__ changeLogs default timestamp(changelogBaseTs)=${manager.context.lastActivityTime}")
            manager.context.lastActivityTime
        } else {
            val orderTimestamp: Long = when (order) {
                ChannelListOrder.LATEST_LAST_MESSAGE -> {
                    // For LATEST_LAST_MESSAGE, the last message's creation time is used, or the
                    // channel's own creation time when it has no last message.
                    channel.lastMessage?.createdAt ?: channel.createdAt
                }
                ChannelListOrder.CHRONOLOGICAL -> {
                    channel.createdAt
                }
                else -> {
                    var v = manager.context.lastActivityTime
                    // Long.MAX_VALUE is replaced by the current wall-clock time in milliseconds.
                    if (v == Long.MAX_VALUE) v = System.currentTimeMillis()
                    v
                }
            }
            Logger2.debug(LogCategory.CHANNEL_SYNC, "__ changeLogs default timestamp=$orderTimestamp")
            orderTimestamp
        }
        return timestamp
    }

    override fun onChangeLogsSynced() {
        val syncDone = manager.isSyncCompleted()
        Logger2.debug(LogCategory.CHANNEL_SYNC, "isChannelSyncCompleted: $syncDone")
        // An empty token is stored, so a later getToken returns "" rather than null.
        manager.saveToken(order, "")
    }

    override fun getToken(): String? {
        val key = CacheKeys.tokenKey(order)
        val lastToken = PreferenceStore.getStringOrNull(key)
        if(lastToken!=null){
            val syncDone = manager.isSyncCompleted()
            Logger2.debug(LogCategory.CHANNEL_SYNC, "lastToken order: $order, $lastToken, syncCompleted: $syncDone")

        }
        return lastToken
    }
}
