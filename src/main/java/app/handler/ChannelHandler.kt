/*
 * Base class for channel event callbacks, where every hook takes the affected BaseChannel first
 * and then the event data. Created or updated meta counters and meta data arrive as maps, and
 * deletions arrive as lists of keys. Every hook except onMessageUpdated has an empty default, so a
 * subclass overrides only the events it cares about but must always implement onMessageUpdated.
 * @JvmSuppressWildcards applies to the generated Java signatures of these Map and List parameters.
 */
package app.handler

import channel.BaseChannel
import channel.member.RestrictedUser
import channel.member.User
import app.emoji.BaseMessage
import app.emoji.ThreadInfoUpdateEvent
import app.emoji.ReactionEvent

@JvmSuppressWildcards
abstract class ChannelHandler {
    open fun onChannelEntered(channel: BaseChannel) {}
    open fun onChannelExited(channel: BaseChannel) {}
    open fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}
    abstract fun onMessageUpdated(channel: BaseChannel, message: BaseMessage)
    open fun onMetaCountersCreated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {}
    open fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) {}
    open fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {}
    open fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {}
    open fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) {}
    open fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {}
    open fun onChannelChanged(channel: BaseChannel) {}
    open fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {}
    open fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {}
    open fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}
    open fun onUserUnmuted(channel: BaseChannel, restrictedUser: RestrictedUser) {}
    open fun onUserBanned(channel: BaseChannel, user: User) {}
    open fun onUserUnbanned(channel: BaseChannel, user: User) {}
}
