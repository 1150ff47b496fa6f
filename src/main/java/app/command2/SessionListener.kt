/*
 * In this document, SessionKeyManager calls only onSessionError, when the server announces expiry.
 */
package app.command2

import com.sendbird.android.exception.SendbirdException

/**
 * Told by the session manager when the session key changes, fails to refresh or is revoked.
 */
interface SessionListener {
    fun onSessionChanged()

    fun onSessionError(e: SendbirdException)

    fun onSessionRevoked()
}
