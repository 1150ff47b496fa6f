/*
 * Every event has a default body that only logs the state's name and the event name. A state
 * therefore overrides only the events it reacts to, and the others are silently ignored. Each
 * event receives the ConnectionHandler to act through. The typealias lets code call a state a
 * Command.
 */
package app.connection.state

import app.command.LoginResult
import app.handler.ActionHandler
import app.handler.UserResultHandler
import app.log.Logger2
import com.sendbird.android.exception.SendbirdException
import connection.ConnectionHandler

/**
 * A state of the socket connection. [connection.ConnectionStateManager] holds the current one,
 * hands it every event on its event thread and moves to another with send(); each event does
 * nothing unless a state overrides it.
 */
interface ConnectionState {
    /**
     * Uses the runtime class's simple name, so every implementing class logs under its own name.
     * An anonymous object logs an empty name.
     */
    fun describe(): String = javaClass.simpleName

    /** The manager moved away from this state. */
    fun onStart(context: ConnectionHandler) = log("onStart")

    /** The manager moved into this state. */
    fun onStartConnect(context: ConnectionHandler) = log("onStartConnect")

    /** The event of the move into this state has been dispatched. */
    fun onPause(context: ConnectionHandler) = log("onPause")

    /**
     * In a state that does not override this, the passed callback is never called.
     */
    fun connect(context: ConnectionHandler, callback: UserResultHandler?) = log("connect")

    /**
     * The same applies here: a state without an override never calls the handler.
     */
    fun disconnect(context: ConnectionHandler, handler: ActionHandler?) = log("disconnect")

    /** A new session key arrived: reconnect with it. */
    fun onStop(context: ConnectionHandler) = log("onStop")

    fun onSocketOpened(context: ConnectionHandler) = log("onSocketOpened")

    fun onSocketClosed(context: ConnectionHandler) = log("onSocketClosed")

    /**
     * The default logs only the event name, not the exception. The same is true of onError.
     */
    fun onSocketFailed(context: ConnectionHandler, exception: SendbirdException) = log("onSocketFailed")

    /** The LOGI answer of the server. */
    fun onCommand(context: ConnectionHandler, command: LoginResult) = log("onCommand")

    /** The state timer ran out. */
    fun onConnectTimeout(context: ConnectionHandler) = log("onConnectTimeout")

    fun onBackground(context: ConnectionHandler) = log("onBackground")

    /**
     * The default does not log the foreground value.
     */
    fun onForegroundChanged(context: ConnectionHandler, foreground: Boolean) = log("onForegroundChanged")

    /** The network came back; isNewSession asks for a reconnect. */
    fun onLoggedIn(context: ConnectionHandler, isNewSession: Boolean) = log("onLoggedIn")

    /** The network went away. */
    fun onReady(context: ConnectionHandler) = log("onReady")

    fun onSessionTokenRevoked(context: ConnectionHandler) = log("onSessionTokenRevoked")

    fun onError(context: ConnectionHandler, exception: SendbirdException) = log("onError")

    /**
     * A private interface method is shared by all the defaults, and implementing states cannot
     * override it.
     */
    private fun log(event: String) {
        // Example: a state class named Connected logs "[Connected] onSocketOpened".
        Logger2.d("[${describe()}] $event")
    }
}

/** The name the states and the manager's interface give to a state. */
typealias Command = ConnectionState
