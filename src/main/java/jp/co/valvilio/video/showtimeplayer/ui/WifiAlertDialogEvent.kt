/*
 * Handles the Wi-Fi alert dialog's button and lifecycle callbacks. Accepting allows playback over
 * mobile data, reapplies the stored bitrate, records that the alert was acknowledged, and resumes
 * playback. Declining stops playback. Dismissal clears the shared dialog reference, so
 * WifiAlertDialogAction builds a new dialog next time.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.util.helper.BitrateHelper
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange

internal class WifiAlertDialogEvent(private val fragment: BasePlayerViewFragment) :
    CommonDialogFragment.CommonDialogActionListener {
    override fun onPositiveClick() {
        // Mobile-network playback is enabled before the bitrate change and the resume below.
        fragment.rtvExoPlayerViewModel.setPlayOnMobileNetwork(true)
        fragment.rtvExoPlayerViewModel.changeBitrate(
            BitrateRange.getBitrateRangeFromFilterName(
                BitrateHelper.getBitrate(RTVApplication.context)
            )
        )
        // Marks the alert as acknowledged in shared preferences.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).checkedWifiAlert = true
        // When seeking is available and the view is a LiveViewPlaybackView, live playback is
        // resumed through the view. Any other view, or no seek, resumes through the view model.
        if (fragment.basePlaybackView?.isSeekAvailable() == true) {
            (fragment.basePlaybackView as? LiveViewPlaybackView)?.resumeLivePlayback()
                ?: fragment.rtvExoPlayerViewModel.resumePlayback()
        } else {
            fragment.rtvExoPlayerViewModel.resumePlayback()
        }
    }

    override fun onShowDenied() {
        /*EMPTY*/
    }

    override fun onNegativeClick() {
        fragment.onPlaybackStopped()
    }

    override fun onCancelled() {
        /**EMPTY**/
    }

    override fun onDismiss() {
        // Clearing the reference here means the next WifiAlertDialogAction call creates a new
        // dialog rather than reusing a dismissed one.
        BasePlayerViewFragment.getWifiAlertDialogRef(fragment).set(null)
    }

}
