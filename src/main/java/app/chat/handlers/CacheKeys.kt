/*
 * Derives preference key names from a channel list order. Every order outside the two named ones
 * falls back to the CHRONOLOGICAL suffix.
 */
package app.chat.handlers

import channel.query.ChannelListOrder

/**
 * The preference keys the channel sync keeps its tokens under, one per list order (the keys the
 * database helper clears on upgrade).
 */
object CacheKeys {
    /**
     * Example: tokenKey(CHANNEL_NAME_ALPHABETICAL) gives
     * "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL".
     */
    private fun suffix(order: ChannelListOrder): String = when (order) {
        ChannelListOrder.LATEST_LAST_MESSAGE -> "LASTMESSAGE"
        ChannelListOrder.CHANNEL_NAME_ALPHABETICAL -> "ALPHABETICAL"
        else -> "CHRONOLOGICAL"
    }

    /** The changelog token of [order]. */
    fun tokenKey(order: ChannelListOrder): String = "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_${suffix(order)}"

    /** The channel list query token of [order]. */
    fun queryTokenKey(order: ChannelListOrder): String = when (order) {
        // This gives the same string that the else branch would build from the LASTMESSAGE suffix.
        ChannelListOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE"
        else -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_${suffix(order)}"
    }

    /**
     * This returns the same key as queryTokenKey, so both names read and write one stored value.
     */
    fun syncTokenKey(order: ChannelListOrder): String = queryTokenKey(order)
}
