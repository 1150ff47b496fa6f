/*
 * Handles the result of a common dialog for a SingleViewFragment. A positive click confirms
 * mobile-data use in the player view model, stores the wifi-alert-checked flag in shared
 * preferences, and starts or resumes playback. A negative click stops playback. Cancel, dismiss
 * and show-denied do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

class SingleViewFragmentDialogListener(fragment: SingleViewFragment) :
    CommonDialogFragment.CommonDialogActionListener {

    private val owner = fragment

    override fun onPositiveClick() {

        owner.rtvExoPlayerViewModel.setMobileDataConfirmed(true)

        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).checkedWifiAlert = true

        SingleViewFragment.startOrResumePlayback(owner)
    }

    override fun onNegativeClick() {
        owner.onPlaybackStopped()
    }

    override fun onCancelled() {

    }

    override fun onDismiss() {

    }

    override fun onShowDenied() {

    }
}
