/*
 * Immutable value for one message sync pass, with a readable toString for logs.
 */
package channel.changelog

/**
 * One message sync pass of a channel: the messages before and after [timestamp] to bring into
 * the local cache.
 */
class SyncParams(val channelUrl: String, val timestamp: Long, val prevLimit: Int, val nextLimit: Int) {
    override fun toString(): String =
        "SyncParams(channelUrl='$channelUrl', timestamp=$timestamp, prevLimit=$prevLimit, nextLimit=$nextLimit)"
}
