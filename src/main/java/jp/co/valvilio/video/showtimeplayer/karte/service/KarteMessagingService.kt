/*
 * Receives FCM messages and token refreshes. Each incoming message is first offered to the Karte
 * MessageHandler. Only when it is not handled does the app build a PushMessageData from the
 * notification title, the body and the data map's uri entry, then show it through the dispatcher
 * created in onCreate. New tokens are registered with Karte and flagged on FCMTokenUpdateObserver.
 */
package jp.co.valvilio.video.showtimeplayer.karte.service

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.karte.android.core.logger.Logger
import io.karte.android.notifications.MessageHandler
import io.karte.android.notifications.Notifications
import jp.co.valvilio.video.showtimeplayer.notification.PushMessageData
import jp.co.valvilio.video.showtimeplayer.notification.PushNotificationDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.util.observer.FCMTokenUpdateObserver
import logging.AppLogger

class KarteMessagingService : FirebaseMessagingService() {

    /**
     * Nullable until onCreate runs; the safe call at the show step skips display if it is still
     * null.
     */
    private var pushNotificationDispatcher: PushNotificationDispatcher? = null
    override fun onCreate() {
        super.onCreate()
        pushNotificationDispatcher = PushNotificationDispatcher(this)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
            val context: Context = this@KarteMessagingService
            val intent = Intent(context, SplashActivity::class.java)
            val defaultIntent = Intent(intent)
            val data = remoteMessage.data
            // Data that Karte cannot handle yields false without calling the handler. Otherwise
            // the handler's own result decides whether the fallback path below runs.
            val isHandled = if (!MessageHandler.canHandleMessage(data)) false else
                try {
                    Logger.e("Karte.MessageHandler", "handleMessage() context: $context, defaultIntent: $defaultIntent, data: $data")
                    MessageHandler.handleMessage(context, data, defaultIntent)
                } catch (e: Exception) {
                    Logger.e(
                        "Karte.MessageHandler",
                        "Failed to show notification. $e",
                        e
                    )

                    // A thrown exception counts as handled, so no fallback notification is shown
                    // for a failed Karte message.
                    true
                }
            if(!isHandled){
                AppLogger.log("FCM not from Karte")
                var message: String?
                val title: String = remoteMessage.notification?.title ?: ""
                message = remoteMessage.notification?.body ?: ""
                val uri: String = remoteMessage.data[PushMessageData.KEY_URI] ?: ""
                val data = PushMessageData(title, message, uri)
                // An empty body makes the message invalid, even if it has a title. A title-only
                // notification is logged and dropped.
                if (!data.isValid()) {
                    AppLogger.logWithTag(
                        TAG,
                        "Invalid push message data"
                    )
                    return
                } else {
                    pushNotificationDispatcher?.show(data)
                }
            }
        }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token goes to Karte first; then the observer flag is set to true.
        Notifications.registerFCMToken(token)
        FCMTokenUpdateObserver.setTokenUpdated(true)
    }

    companion object {
        private const val TAG = "KarteMessagingService"
    }

}
