package jp.co.valvilio.video.showtimeplayer.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.util.ColorUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import java.util.Date

class PushNotificationDispatcher(private val context: Context) {

    /**
     * The as? cast leaves this null if the service is unavailable, and every use below then does
     * nothing.
     */
    private val notificationManager: NotificationManager? = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    /** Unique id, built once from the timestamp in seconds. */
    // Java int type is between
    // -2147483648 and 2147483647
    private val uniqueId: Int = (Date().time / 1000 % Int.MAX_VALUE).toInt()

    /** Shows a notification. */
    fun show(data: PushMessageData?, bundle: Bundle? = null) {
        // create channel if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the channel must exist before notify, or the notification is not shown;
            // re-creating an existing channel is harmless.
            val name: CharSequence =
                StringUtils.getFormattedString(R.string.push_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                StringUtils.getFormattedString(R.string.push_notification_channel_id),
                name,
                importance
            )
            // Configure channel
            channel.description = ""

            // Register channel
            notificationManager?.createNotificationChannel(channel)
        }
        // Creates the intent for when the Notification is clicked
        val intent = Intent(context, SplashActivity::class.java)
        // Pass the uri
        if (data!!.uri.isNotEmpty()) {
            // The uri becomes the intent data, which SplashActivity can read when the notification
            // is tapped.
            intent.data = Uri.parse(data.uri)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so the newest uri
        // replaces the previous one.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // create and show notification
        val text = data.body
        // The channel id must match the one registered above for the notification to appear on API
        // 26+.
        val builder = NotificationCompat.Builder(
            context, StringUtils.getFormattedString(
                R.string.push_notification_channel_id
            )
        )
        // set small icon
        builder.setSmallIcon(R.drawable.ic_karte_notification)

        // set accent color
        builder.color = ColorUtils.getColor(R.color.notification_background)

        //set ticker (Text which appears in the statusbar when the notification is received)
        builder.setTicker(text)

        //set content title
        builder.setContentTitle(data.title)

        // Configures the style for text
        builder.setContentText(text)
        builder.setWhen(System.currentTimeMillis())
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)

        // create notification
        val notification = builder.build()

        // notify notification(make sure to clear previous notification)
        notificationManager?.cancel(uniqueId)
        // Every call uses the same tag and id, so a new message replaces the previous one from
        // this dispatcher instead of stacking.
        notificationManager?.notify(NOTIFICATION_TAG, uniqueId, notification)
    }


    companion object {
        private const val NOTIFICATION_TAG = "rtv_notification_tag"
    }
}
