/*
 * Callbacks take no arguments, so implementers keep any state themselves.
 */
package app.chat.handlers

/**
 * Told when the SDK connects and disconnects, so channel sync can start and stop with it.
 */
interface ChannelLifecycleListener {
    fun onConnected()
    fun onDisconnected()
}
