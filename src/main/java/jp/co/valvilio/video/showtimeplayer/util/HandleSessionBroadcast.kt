/*
 * Turns a redirect broadcast into a login result for every callback registered on OmniLoginHelper.
 * It reads the pending session from the intent, exchanges it through the client, stores it as the
 * current session and fetches the ra cookie. Callbacks then get either success, with extra data
 * from the stored broadcast, or an error after all credentials are cleared. Any exception on this
 * path is logged, clears credentials and is reported. Being suspend, it must run in a coroutine.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.content.Intent
import logging.AppLogger
import one.auth.PendingSession

internal suspend fun handleSessionBroadcast(intent: Intent?) {
    try {
        val pendingSession = intent?.extras?.getParcelable<PendingSession>("r10.pendingSession")

        // A missing intent or extra reports UndefinedError without clearing any credentials.
        if (pendingSession == null) {
            OmniLoginHelper.callbacks.forEach {
                it.onLoginError(OmniLoginHelper.OmniError.UndefinedError)
            }
        } else {

            val currentSession = OmniLoginHelper.client.handleRedirect(pendingSession)
            OmniLoginHelper.omniSession = currentSession
            AppLogger.log("OMNI current session: $currentSession")

            val raCookie = OmniLoginHelper.omniRaCookie()
            AppLogger.log("OMNI status raCookie: $raCookie")
            when {
                // Success needs both a session and a non-empty cookie; a session with an empty
                // cookie falls to the error branch.
                OmniLoginHelper.omniSession != null && !raCookie.isNullOrEmpty() -> {
                    val extraIntent = OmniLoginHelper.omniSessionBroadcast?.nextIntent
                    val redirectAfterLogin = OmniLoginHelper.omniSessionBroadcast?.isPlayerIntent ?: false
                    val content = OmniLoginHelper.omniSessionBroadcast?.moveToDetailContent
                    OmniLoginHelper.callbacks.forEach {
                        it.onLoginSuccess(
                            OmniLoginHelper.omniSession,
                            OmniLoginHelper.LoginExtraData(raCookie, extraIntent, redirectAfterLogin, content)
                        )
                    }
                }
                else -> {
                    // A failed login leaves no partial credentials behind.
                    OmniLoginHelper.clearAllOmniCredential()
                    OmniLoginHelper.callbacks.forEach {
                        it.onLoginError(OmniLoginHelper.getError(Exception()))
                    }
                }
            }
        }

    } catch (e: Exception) {
        AppLogger.log("OMNI Login error ! something was wrong -> logout !: $e")
        OmniLoginHelper.clearAllOmniCredential()
        OmniLoginHelper.callbacks.forEach {
            it.onLoginError(OmniLoginHelper.getError(e))
        }
    }
}
