/*
 * Sends errors, breadcrumbs and playback context to Firebase Crashlytics. Exceptions go to the
 * local AppLogger and then to Crashlytics as non-fatal reports. Request breadcrumbs find their
 * caller by walking the current stack, and custom keys hold the latest request and playback
 * screen, so a later crash report shows them. The several same-named wrappers all end in
 * recordException or logRequest.
 */
package jp.co.valvilio.video.showtimeplayer.util.helper

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.AppLogger

/**
 * The app's one door to crash reporting: exceptions are recorded, breadcrumbs are logged, and the
 * current playback is kept as custom keys so a report tells what was playing.
 */
object CrashlyticsHelper {
    private const val KEY_LAST_REQUEST = "last_request"
    private const val KEY_PLAYBACK_SCREEN = "playback_screen"
    private const val KEY_PLAYBACK_INFO = "playback_info"

    /**
     * Fetched on each use; no instance is held here.
     */
    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    fun recordException(throwable: Throwable) {
        AppLogger.logException(throwable)
        crashlytics.recordException(throwable)
    }

    fun logException(throwable: Throwable) = recordException(throwable)

    fun crashlyticsRecordException(throwable: Throwable) = recordException(throwable)

    fun log(message: String) {
        crashlytics.log(message)
    }

    fun log(throwable: Throwable) {
        // Only toString goes in, the class name and message, without the stack trace.
        crashlytics.log(throwable.toString())
    }

    /**
     * Leaves a breadcrumb naming the method that starts a server request.
     */
    fun logRequest() {
        // The first frame outside this object is the caller, so a call from
        // ContentRepository.fetchList gives "ContentRepository.fetchList". The aliases below sit
        // in this object too and are skipped the same way. With no such frame the request is
        // "unknown".
        val caller = Throwable().stackTrace.firstOrNull { it.className != CrashlyticsHelper::class.java.name }
        val request = caller?.let { "${it.className.substringAfterLast('.')}.${it.methodName}" } ?: "unknown"
        // The key keeps only the latest request, while the log line adds to the history.
        crashlytics.setCustomKey(KEY_LAST_REQUEST, request)
        crashlytics.log("request: $request")
    }

    fun logRequestStarted() = logRequest()

    fun logApiRequest() = logRequest()

    fun logApiCall() = logRequest()

    fun recordApiCall() = logRequest()

    fun breadcrumb() = logRequest()

    fun setPlaybackInfo(activity: Activity, contentPlayInfo: Any) {
        // Only the simple class names are stored, never the values inside them.
        crashlytics.setCustomKey(KEY_PLAYBACK_SCREEN, activity.javaClass.simpleName)
        crashlytics.setCustomKey(KEY_PLAYBACK_INFO, contentPlayInfo.javaClass.simpleName)
    }
}
