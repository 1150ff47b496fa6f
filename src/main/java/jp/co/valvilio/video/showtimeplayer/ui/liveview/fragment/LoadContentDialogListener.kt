/*
 * Answers the common dialog for a LiveViewFragment: confirming marks the Wi-Fi alert as checked
 * and starts playback, declining stops playback, and the remaining callbacks do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

class LoadContentDialogListener(private val fragment: LiveViewFragment) : CommonDialogFragment.CommonDialogActionListener {
    override fun onPositiveClick() {
        // The flag is saved before playback starts.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).checkedWifiAlert = true
        fragment.startPlayback()
    }

    override fun onNegativeClick() {
        fragment.onPlaybackStopped()
    }

    override fun onShowDenied() {
    }

    override fun onCancelled() {
    }

    override fun onDismiss() {
    }
}
