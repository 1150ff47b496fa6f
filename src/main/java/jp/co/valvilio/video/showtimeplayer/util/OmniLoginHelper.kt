/*
 * Wraps the sign-in SDK's AuthFlow in one app-wide object, and initialize must run first because
 * client is lateinit. showOmniLogin stores the screen's LoginExtraData and opens the sign-in page,
 * and the answer comes back to SessionBroadcastReceiver. loadSession and logout set or clear
 * omniSession, the one session the other calls read. Each outcome goes to every registered
 * OmniCallback, with exceptions turned into an OmniError by getError.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import auth.keyvault.MasterKeyStore
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.AppLogger
import one.auth.ArtifactBuilder
import one.auth.AuthFlow
import one.auth.AuthSession
import one.auth.BrowserNotFoundError
import one.auth.ClientConfig
import one.auth.CookieExtractor
import one.auth.MediationOptionsBuilder
import one.auth.NetworkError
import one.auth.PreferencesHolder
import one.auth.RequestError
import one.auth.ScopeSet
import one.auth.ServiceConfigurationSource
import one.auth.AuthSessionManager
import one.auth.SessionRequest
import one.auth.UserCancelledError
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's side of the sign-in SDK: starts the sign-in, takes the SDK's answer, keeps the current
 * session and tells the registered screens.
 */
object OmniLoginHelper {
    /** The setting (a system property) that points the sign-in service at another host. */
    const val LOGIN_ENDPOINT_PROPERTY = "login.endpoint"

    /**
     * A copy-on-write list lets a callback add or remove itself while the others are being
     * notified without breaking the loop. callbacks exposes it as a plain List.
     */
    private val callbackList = CopyOnWriteArrayList<OmniCallback>()
    val callbacks: List<OmniCallback> get() = callbackList

    private lateinit var appContext: Context
    lateinit var client: AuthFlow
    /**
     * The session that omniRaCookie, logout and clearAllOmniCredential act on. It is null when no
     * session was loaded or after it was cleared.
     */
    var omniSession: AuthSession? = null
    /** What the screen that started the sign-in wants done after it. */
    var omniSessionBroadcast: LoginExtraData? = null

    fun initialize(application: Application) {
        appContext = application.applicationContext
        PreferencesHolder.store.context = appContext
        val config = ClientConfig().apply(defaultClientConfig)
        // When the login.endpoint system property is set, it wins and config.endpoint is not read.
        // A missing clientId, or a missing endpoint with no property set, throws a
        // NullPointerException here.
        client = AuthSessionManager(
            application,
            config.clientId!!,
            ServiceConfigurationSource.WrappedFromUrl(System.getProperty(LOGIN_ENDPOINT_PROPERTY) ?: config.endpoint!!),
            config.securityPolicy,
            MasterKeyStore,
        )
    }

    fun addCallback(callback: OmniCallback) {
        // A callback already in the list is not added again, so it hears each event once.
        if (!callbackList.contains(callback)) callbackList.add(callback)
    }

    fun removeCallback(callback: OmniCallback) {
        callbackList.remove(callback)
    }

    /**
     * Starts from an empty scope set and lets block fill it, so a request holds only the scopes
     * its block names.
     */
    private fun sessionRequest(block: ScopeSet.() -> Unit): SessionRequest =
        SessionRequest(scope = ScopeSet().apply { scopes = emptySet() }.apply(block).scopes)

    /** Opens the sign-in page; the answer arrives at [SessionBroadcastReceiver]. */
    suspend fun showOmniLogin(activity: FragmentActivity?, loginExtraData: LoginExtraData?) {
        // With no activity nothing starts and no callback is told.
        if (activity == null) return
        // Set before the session starts and left in place after this call returns;
        // clearAllOmniCredential and logout reset it.
        omniSessionBroadcast = loginExtraData
        try {
            val options = MediationOptionsBuilder().apply(mediationOptionsBlock(activity)).build()
            client.startSession(sessionRequest(newSessionRequestBlock), activity, options)
        } catch (e: Exception) {
            AppLogger.log("OMNI start session error: $e")
            // A failure to start is reported as a login error; for example, a BrowserNotFoundError
            // becomes NoBrowserError.
            callbacks.forEach { it.onLoginError(getError(e)) }
        }
    }

    /**
     * Restores the stored session (refreshing its token). When the stored session is gone, the
     * app's own pairing token is handed on so the screen can end the pairing.
     */
    suspend fun loadSession(activity: FragmentActivity?, completion: (() -> Unit)?) {
        try {
            // The new session replaces omniSession before the callbacks are told, so they can
            // already read it.
            omniSession = client.createSession(sessionRequest(requestSessionBlock))
            callbacks.forEach { it.onLoadSessionSuccess(omniSession) }
        } catch (e: Exception) {
            AppLogger.log("OMNI load session error: $e")
            omniSession = null
            // Only a RequestError hands on the stored refreshToken, and any other failure passes
            // an empty string. For example, a NetworkError gives ConnectionError and "".
            val refreshToken = if (e is RequestError) {
                RTVSharedPreference.getOrCreateInstance(activity ?: appContext).refreshToken
            } else ""
            callbacks.forEach { it.onLoadSessionError(getError(e), refreshToken) }
        } finally {
            // completion runs once, whichever branch was taken.
            completion?.invoke()
        }
    }

    /** The cookie the app's own server takes as proof of the sign-in, from the current session. */
    suspend fun omniRaCookie(): String? {
        // With no session there is no exchange and the result is null. Errors from the exchange
        // are thrown to the caller; getAccessToken is the wrapper that catches them.
        val session = omniSession ?: return null
        val response = session.exchangeArtifact(ArtifactBuilder().apply(raCookieArtifactBlock))
        return CookieExtractor(response)(response.artifacts)
    }

    /** The sign-in cookie, or null when there is no session or the exchange fails. */
    suspend fun getAccessToken(): String? =
        try {
            omniRaCookie()
        } catch (e: Exception) {
            AppLogger.log("OMNI access token error: $e")
            null
        }

    /** Ends and deletes the current session and forgets what the sign-in was for. */
    suspend fun clearAllOmniCredential() {
        // The session is taken and the fields are cleared before finish runs, so even when finish
        // throws, the helper already holds no session.
        val session = omniSession
        omniSession = null
        omniSessionBroadcast = null
        try {
            session?.finish()
        } catch (e: Exception) {
            AppLogger.log("OMNI finish session error: $e")
        }
    }

    suspend fun logout() {
        try {
            omniSession?.finish()
            // The fields are cleared only after finish succeeds. The catch clears them too, so
            // either way the helper ends with no session.
            omniSession = null
            omniSessionBroadcast = null
            callbacks.forEach { it.onLogoutSuccess() }
        } catch (e: Exception) {
            omniSession = null
            omniSessionBroadcast = null
            callbacks.forEach { it.onLogoutError(getError(e)) }
        }
    }

    /**
     * Anything other than the three named SDK errors becomes LoginFailedError, so this mapping
     * never gives UndefinedError.
     */
    fun getError(e: Exception): OmniError = when (e) {
        is UserCancelledError -> OmniError.CancelledError
        is BrowserNotFoundError -> OmniError.NoBrowserError
        is NetworkError -> OmniError.ConnectionError
        else -> OmniError.LoginFailedError
    }

    /** Text of the dialog a screen shows for an error. */
    class ErrorInfo(
        @StringRes val titleRes: Int?,
        @StringRes val messageRes: Int?,
        val messageArgs: String = "",
        @StringRes val positiveButtonRes: Int? = R.string.ok,
    )

    sealed class OmniError(val errorInfo: ErrorInfo) {
        /** No answer the app can read; the screens show nothing for it. */
        object UndefinedError : OmniError(ErrorInfo(null, null, positiveButtonRes = null))
        object CancelledError : OmniError(ErrorInfo(R.string.login_error_title, R.string.login_error_cancelled))
        object NoBrowserError : OmniError(ErrorInfo(R.string.login_error_title, R.string.login_error_no_browser))
        object ConnectionError : OmniError(ErrorInfo(R.string.login_error_title, R.string.login_error_network))
        object LoginFailedError : OmniError(ErrorInfo(R.string.login_error_title, R.string.login_error_failed))

        override fun toString(): String = javaClass.simpleName
    }

    /**
     * userId carries the sign-in cookie after a sign-in; the other values say where to go next.
     */
    class LoginExtraData internal constructor(
        val userId: String? = null,
        val nextIntent: Intent? = null,
        val isPlayerIntent: Boolean = false,
        moveToDetailContentEvent: DeepLinkEvent.MoveToDetailContent? = null,
    ) {
        internal val moveToDetailContent: DeepLinkEvent.MoveToDetailContent? = moveToDetailContentEvent

        /**
         * userId is left out, so printing the object never shows the cookie it may hold.
         */
        override fun toString(): String =
            "LoginExtraData(nextIntent=$nextIntent, isPlayerIntent=$isPlayerIntent, moveToDetailContent=$moveToDetailContent)"
    }

    interface OmniCallback {
        fun onLoginSuccess(authSession: AuthSession?, loginExtraData: LoginExtraData)
        fun onLoginError(error: OmniError)
        fun onLoadSessionSuccess(authSession: AuthSession?)
        fun onLoadSessionError(error: OmniError, refreshToken: String)
        fun onShowOmniUI()
        fun onRefreshSessionSuccess(authSession: AuthSession?)
        fun onRefreshSessionError(error: OmniError)
        fun onLogoutSuccess()
        fun onLogoutError(error: OmniError)
    }

    /**
     * Receives the SDK's answer to a sign-in (the completion PendingIntent of the mediation
     * options): an error, or the pending session to finish.
     */
    class SessionBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // goAsync keeps the broadcast alive after onReceive returns, so the coroutine can
            // finish its suspend calls. result.finish in the finally block ends it on every path.
            val result = goAsync()
            MainScope().launch {
                try {
                    // The error arrives as a serializable extra; anything that is not an Exception
                    // counts as no error.
                    val error = intent?.getSerializableExtra("r10.error") as? Exception
                    if (error != null) {
                        AppLogger.log("OMNI sign-in error: $error")
                        // An error drops any session before the screens are told.
                        clearAllOmniCredential()
                        callbacks.forEach { it.onLoginError(getError(error)) }
                    } else {
                        handleSessionBroadcast(intent)
                    }
                } finally {
                    result?.finish()
                }
            }
        }
    }
}
