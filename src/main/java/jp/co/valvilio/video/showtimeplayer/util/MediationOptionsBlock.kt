/*
 * Returns a builder block that sets a broadcast PendingIntent to the session receiver as the
 * completion target. It then tells every callback the login UI is showing and tracks the login
 * screen.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import one.auth.MediationOptionsBuilder

internal fun mediationOptionsBlock(activity: FragmentActivity): MediationOptionsBuilder.() -> Unit = {
    val intent = Intent(activity, OmniLoginHelper.SessionBroadcastReceiver::class.java)
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // Android 12 and later need an explicit mutability flag; older versions pass no flags.
        PendingIntent.FLAG_MUTABLE
    } else
        0
    val pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, flag)
    setComplete(pendingIntent)

    OmniLoginHelper.callbacks.forEach {
        it.onShowOmniUI()
    }

    KarteTracking.trackScreenName(AppScreenName.ScreenName.LOGIN)

}
