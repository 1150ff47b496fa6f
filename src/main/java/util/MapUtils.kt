/*
 * Both functions do the same thing; notifyPendingCalls only forwards to notifyHandlers under other
 * parameter names.
 */
package util

import app.dispatch.Dispatcher
import app.handler.UserResultHandler
import channel.member.User
import com.sendbird.android.exception.SendbirdException
import connection.ConnectionHandler

/**
 * Answers the connect calls that a connection state holds: each handler gets the user and the
 * error once, on the main thread, after the connection's earlier work; the list is emptied.
 */
object MapUtils {
    @JvmStatic
    fun notifyHandlers(
        callbacks: MutableList<UserResultHandler>,
        calleeRef: ConnectionHandler,
        user: User?,
        exception: SendbirdException?,
    ) {
        // Copy and clear happen under the list's lock, so a handler added afterwards waits for the
        // next notification and concurrent calls never answer one handler twice.
        val handlers = synchronized(callbacks) { callbacks.toList().also { callbacks.clear() } }
        // The deferred block reads the copy, so clearing the list can't affect this delivery.
        calleeRef.runWhenConnected {
            handlers.forEach { handler -> Dispatcher.dispatch(handler) { it.onResult(user, exception) } }
        }
    }

    @JvmStatic
    fun notifyPendingCalls(
        pendingCalls: MutableList<UserResultHandler>,
        context: ConnectionHandler,
        currentUser: User?,
        exception: SendbirdException?,
    ) = notifyHandlers(pendingCalls, context, currentUser, exception)
}
