/*
 * Narrows ChannelHandler for feed channels by overriding every inherited hook except
 * onMessageReceived and onMessageUpdated with an empty body marked deprecated. Calls made to these
 * hooks through this type are flagged, yet they still do nothing. onMessageUpdated stays abstract,
 * so a concrete feed handler must still implement it. onMessageReceived keeps the inherited empty
 * default and carries no deprecation.
 */
package app.handler

import channel.BaseChannel
import channel.member.RestrictedUser
import channel.member.User
import app.emoji.ThreadInfoUpdateEvent
import app.emoji.ReactionEvent

@JvmSuppressWildcards
abstract class FeedChannelHandler : ChannelHandler() {

    /**
     * Each override keeps the parent's empty behaviour; the only change is the added deprecation.
     */
    @Deprecated("This is not supported in FeedChannel.")
    override fun onChannelEntered(channel: BaseChannel) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onChannelExited(channel: BaseChannel) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaCountersCreated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onChannelChanged(channel: BaseChannel) {}

    /**
     * Reaction and thread events are deprecated here too, though ChannelHandler offers them for
     * every channel.
     */
    @Deprecated("This is not supported in FeedChannel.")
    override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onUserUnmuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onUserBanned(channel: BaseChannel, user: User) {}

    @Deprecated("This is not supported in FeedChannel.")
    override fun onUserUnbanned(channel: BaseChannel, user: User) {}
}
