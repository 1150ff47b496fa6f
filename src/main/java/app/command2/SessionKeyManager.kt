/*
 * Reacts to commands in dispatch order. A successful login sets the key, an expiry only notifies
 * the listener, and a logout clears the key. Every other command goes straight to callback, and
 * the callback runs once for every command.
 */
package app.command2

import api.ApiRequest
import app.chat.ClientContext
import app.command.ClearUnreadCommand
import app.command.Command
import app.command.ExpireCommand
import app.command.LoginResult
import app.log.Logger2
import com.sendbird.android.exception.SendbirdException

/**
 * Holds the session key that the server gives at login (LOGI "key"); requests and reconnects
 * use it. An expiry the server announces (EXPR) is reported to the listener as a session error,
 * and a logout drops the key.
 */
class SessionKeyManager(private val context: ClientContext) : SessionManager {
    /**
     * Volatile, so a key set while handling a command is seen at once by other threads reading it.
     */
    @Volatile
    private var sessionKey: String? = null

    @Volatile
    private var listener: SessionListener? = null

    /**
     * An empty key counts as no key.
     */
    override fun hasSessionKey(): Boolean = !sessionKey.isNullOrEmpty()

    override fun setSessionListener(listener: SessionListener?) {
        this.listener = listener
    }

    /**
     * This depends on the context's user, not on the key, so the client can report being logged in
     * while holding no key.
     */
    override fun isLoggedIn(): Boolean = context.connectedUser != null

    override fun getSessionKey(): String? = sessionKey

    /** No key can be refreshed here, so a failed request is never sent again. */
    override fun shouldRetry(request: ApiRequest, e: SendbirdException): Boolean = false

    override fun handle(command: Command, callback: () -> Unit) {
        when (command) {
            is LoginResult.Success -> {
                // key is preferred over newKey. A null or empty value keeps the previous key
                // rather than erasing it.
                val key = command.key ?: command.newKey
                if (!key.isNullOrEmpty()) sessionKey = key
            }
            is ExpireCommand -> {
                Logger2.debug("session expired: ${command.reasonCode}")
                // The key is not cleared here. With no listener set, the expiry is only logged.
                listener?.onSessionError(SendbirdException("Session key expired.", command.reasonCode))
            }
            is ClearUnreadCommand -> sessionKey = null
        }
        callback()
    }
}
