package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Class to implement {@link SessionManagerListener}.
 * @param castSession The current remote {@link CastSession} instance.
 * @param onSessionStarting The {@link onCastSessionStarting()} callback.
 * @param onSessionStarted The {@link onCastSessionStarted()} callback.
 * @param onSessionResuming The {@link onCastSessionResuming()} callback.
 * @param onSessionResumed The {@link onCastSessionResumed()} callback.
 * @param onSessionEnded The {@link onCastSessionEnded()} callback.
 * @param onCastSessionFailed The {@link onCastSessionFailed()} callback.
 */
class CastSessionManagerListener(
    private var castSession: CastSession?,
    private val onSessionStarting: () -> Unit,
    private val onSessionStarted: () -> Unit,
    private val onSessionResuming: () -> Unit,
    private val onSessionResumed: () -> Unit,
    private val onSessionEnded: () -> Unit,
    private val onCastSessionFailed: (errorCode: Int) -> Unit
) : SessionManagerListener<CastSession> {

    /**
     * Makes sure a start or resume failure is reported once until a session connects again.
     */
    private var alreadyDisconnectedFlag: Boolean = false

    /**
     * Refers to the session stored here, not to the framework's current session.
     */
    fun hasNoSession(): Boolean  = castSession == null

    /**
     * Check if the session is connected or not. If connected execute onConnected lambda.
     * @param castSession The {@link CastSession} instance.
     * @param onConnected lambda which contains the callback after the session is connected.
     */
    fun onSessionConnected(
        castSession: CastSession?,
        onConnected: (() -> Unit)?
    ) {
        castSession?.let {
            // A non-null session clears the failure guard, so a later failure is reported again.
            alreadyDisconnectedFlag = false

            if (onConnected != null) {
                onConnected()
            }
        }
    }

    fun setCastSession(cast: CastSession?) {
        castSession = cast
    }

    override fun onSessionEnded(castSession: CastSession, error: Int) {
        onSessionEnded.invoke()
    }

    override fun onSessionEnding(castSession: CastSession) {
        // No callback on ending; this only resets the failure guard.
        onSessionConnected(castSession, null)
    }

    override fun onSessionStarting(castSession: CastSession) {
        onSessionConnected(castSession, onSessionStarting)
    }

    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
        // If start and resume both fail, only the first failure is reported.
        if (!alreadyDisconnectedFlag) {
            alreadyDisconnectedFlag = true
            onCastSessionFailed.invoke(error)
        }
    }

    override fun onSessionResuming(castSession: CastSession, wasSuspended: String) {
        onSessionConnected(castSession, onSessionResuming)
    }

    override fun onSessionStartFailed(castSession: CastSession, error: Int) {
        if (!alreadyDisconnectedFlag) {
            alreadyDisconnectedFlag = true
            onCastSessionFailed.invoke(error)
        }
    }

    /**
     * Suspension is deliberately ignored; a later resume or resume failure handles it.
     */
    override fun onSessionSuspended(castSession: CastSession, error: Int) {}

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        // The stored session is replaced before the callback, so the callback sees the resumed
        // session.
        this.castSession = castSession
        onSessionResumed.invoke()
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        this.castSession = castSession
        // The guard is reset here as well, so a failure in a later session is reported.
        alreadyDisconnectedFlag = false
        onSessionStarted.invoke()
    }
}
