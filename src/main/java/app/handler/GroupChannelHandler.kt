package app.handler

@JvmSuppressWildcards
abstract class GroupChannelHandler : ChannelHandler()
