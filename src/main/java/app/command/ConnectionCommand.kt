package app.command

import com.sendbird.android.exception.SendbirdException
import connection.DisconnectReason

/**
 * The events that ConnectionStateManager dispatches to the SDK's listeners when the connection
 * moves to another state.
 */
sealed class ConnectionCommand : Command

/** Connecting with the user id and auth token. */
class ChangelogCommand(val userId: String, val authToken: String?) : ConnectionCommand()

/** Logged in from connecting. */
class SessionResponseCommand(val loginCommand: LoginResult.Success) : ConnectionCommand()

/** Logged in again from reconnecting. */
class SessionRefreshCommand(val loginCommand: LoginResult.Success) : ConnectionCommand()

/** Lost the connection inside the SDK; it may reconnect. */
class SessionErrorCommand(val cause: SendbirdException?) : ConnectionCommand()

/** Closed from outside (the app's disconnect or the network). */
object ConnectionStateCommand : ConnectionCommand()

/** Reconnecting. */
class ChangelogUpdateCommand(val lazyCallNotAllowed: Boolean) : ConnectionCommand()

/** Logged out for the reason given. */
class ClearUnreadCommand(val reason: DisconnectReason) : ConnectionCommand()
