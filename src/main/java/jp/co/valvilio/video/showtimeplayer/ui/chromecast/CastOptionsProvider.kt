/*
 * Supplies the Cast framework with its session options. The notification gets its buttons from
 * CastNotificationActionsProvider, and both a notification tap and the expanded controller open
 * PlayerViewActivity. Sessions use the reconnection service.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity

/**
 * Class provides Cast options to the framework.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // A new actions provider is built on each call, bound to the context the framework passes
        // in.
        val notificationOptions = NotificationOptions.Builder()
            .setNotificationActionsProvider(CastNotificationActionsProvider(context))
            .setTargetActivityClassName(PlayerViewActivity::class.java.name)
            .build()

        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(PlayerViewActivity::class.java.name)
            .build()

        // Ending a session also stops the receiver application instead of leaving it running on
        // the device.
        return CastOptions.Builder()
            .setReceiverApplicationId("YOUR_RECEIVER_APP_ID")
            .setEnableReconnectionService(true)
            .setStopReceiverApplicationWhenEndingSession(true)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * An empty list means only the default Cast session type is available.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider> =
        mutableListOf()
}
