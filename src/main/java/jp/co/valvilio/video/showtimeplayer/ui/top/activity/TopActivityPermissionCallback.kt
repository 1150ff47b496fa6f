/*
 * Whatever result arrives, even false or null, this callback sets the notificationPermissionOpen
 * preference to true and then asks the top activity to request an in-app review.
 */
package jp.co.valvilio.video.showtimeplayer.ui.top.activity

import androidx.activity.result.ActivityResultCallback
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

class TopActivityPermissionCallback(private val activity: TopActivity) :
    ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean?) {
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
            .notificationPermissionOpen = true

        activity.requestInAppReview()
    }
}
