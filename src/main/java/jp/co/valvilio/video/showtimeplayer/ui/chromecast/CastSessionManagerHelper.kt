package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil

/**
 * Helper class for handling {@link CastSession} management.
 */
object CastSessionManagerHelper {

    /**
     * Function to check whether the session is active or not.
     * @return True if available and active, False otherwise.
     */
    fun isSessionConnected(
        castSession: CastSession? = null, castContext: CastContext? = CastSafeUtil.getCastContext()
    ): Boolean {
        // The castSession argument is ignored; the session is taken from the cast context.
        return getCurrentSession(castContext)?.isConnected ?: false
    }

    /**
     * Function to get the current session.
     * @return The {@link CastSession} instance if present, null otherwise.
     */
    fun getCurrentSession(castContext: CastContext?): CastSession? {
        // A null context or a null session manager gives null.
        castContext?.sessionManager?.let { return it.currentCastSession
        }
        return null
    }

    fun addSessionListener(castContext: CastContext?, listener: SessionManagerListener<CastSession>) {
        castContext?.sessionManager?.addSessionManagerListener(listener, CastSession::class.java)
    }

    fun removeSessionListener(castContext: CastContext?, listener: SessionManagerListener<CastSession>) {
        castContext?.sessionManager?.removeSessionManagerListener(listener, CastSession::class.java)
    }
}
