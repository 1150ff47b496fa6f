/*
 * Handles the buttons of a dialog shown over an EpisodeViewFragment. Confirming stores the Wi-Fi
 * alert flag in shared preferences and starts playback through the fragment's companion. Declining
 * turns off continuous playing and runs the fragment's stop handling. The other callbacks do
 * nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

class ContentTimeDialogListener(
    private val fragment: EpisodeViewFragment
) : CommonDialogFragment.CommonDialogActionListener {
    override fun onPositiveClick() {
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
            .checkedWifiAlert = true
        EpisodeViewFragment.startPlayback(fragment)
    }

    override fun onNegativeClick() {
        // Cleared before onPlaybackStopped runs, so the stop handling already sees continuous
        // playing off.
        fragment.playerInfoViewModel.continuousPlaying = false
        fragment.onPlaybackStopped()
    }

    override fun onDismiss() {
        // Do nothing - Empty
    }

    override fun onCancelled() {
        // Do nothing - Empty
    }

    override fun onShowDenied() {
        // Do nothing - Empty
    }
}
