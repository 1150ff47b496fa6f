package app.handler

@JvmSuppressWildcards
abstract class GroupChannelHandler : ChannelHandler() {
    /** A member of the group channel started or stopped typing. */
    open fun onTypingStatusUpdated(channel: channel.GroupChannel) {}
}
