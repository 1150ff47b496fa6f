/*
 * setStartFromDeepLink sets an in-memory flag that requestPermission checks. The flag lives only
 * as long as the process and is false until set.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

/**
 * The notification permission (Android 13 and later). It is asked once, and not on a start from a
 * deep link, so the link's screen opens without a prompt in front of it.
 */
object PermissionUtils {
    private var isStartFromDeepLink = false

    fun setStartFromDeepLink(startFromDeepLink: Boolean) {
        isStartFromDeepLink = startFromDeepLink
    }

    /**
     * Checks against the application context, so it needs no activity.
     */
    fun isPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(
            RTVApplication.context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Launches the system prompt unless the permission is granted, was asked before, or the app
     * was started from a deep link. A saved state means the prompt would come after recreation.
     */
    fun requestPermission(launcher: ActivityResultLauncher<String>, fragmentManager: FragmentManager) {
        if (isStartFromDeepLink || fragmentManager.isStateSaved || isPermissionGranted()) return
        // notificationPermissionOpen is only read here, so whatever sets it decides when the
        // prompt stops appearing.
        if (RTVSharedPreference.getOrCreateInstance(RTVApplication.context).notificationPermissionOpen) return
        // The result goes to whatever callback the launcher was registered with.
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
