/*
 * Adds nothing, so it inherits every hook and onMessageUpdated stays abstract.
 */
package app.handler

@JvmSuppressWildcards
abstract class OpenChannelHandler : ChannelHandler()
