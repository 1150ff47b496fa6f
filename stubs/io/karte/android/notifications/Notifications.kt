// Stand-in for the KARTE SDK's push handling (not served by any registry here). KARTE marks its own
// messages; with no KARTE server none arrive, so every message is left to the app.
package io.karte.android.notifications

import android.content.Context
import android.content.Intent

object Notifications {
    var fcmToken: String? = null
        private set

    fun registerFCMToken(token: String) {
        fcmToken = token
    }
}

object MessageHandler {
    private const val KARTE_MARK = "krt_push_notification"

    fun canHandleMessage(data: Map<String, String>): Boolean = data[KARTE_MARK] == "true"

    /**
     * Posts no notification and ignores context and defaultIntent, unlike KARTE's handler.
     */
    fun handleMessage(context: Context, data: Map<String, String>, defaultIntent: Intent?): Boolean =
        canHandleMessage(data)
}
