/*
 * Contract for caching channels in bulk: upsert, load all, delete by URL.
 */
package dao

import channel.BaseChannel

/** The cached group and feed channels. */
interface ChannelDao : BaseDao2 {
    fun upsertAll(channels: Collection<BaseChannel>): Boolean
    fun fetchAll(): List<BaseChannel>
    fun deleteAll(channelUrls: List<String>): Int
}
