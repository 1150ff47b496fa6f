/*
 * Combines session key access with a retry policy. It extends CommandHandler so that login, expiry
 * and logout commands can update the key.
 */
package app.command2

import api.ApiRequest
import com.sendbird.android.exception.SendbirdException
import events.dispatch.CommandHandler

interface SessionManager : CommandHandler {
    fun hasSessionKey(): Boolean
    fun setSessionListener(listener: SessionListener?)
    fun isLoggedIn(): Boolean
    fun getSessionKey(): String?
    fun shouldRetry(request: ApiRequest, e: SendbirdException): Boolean
}
