/*
 * Stops playback on the fragment when either the positive or the negative button is tapped, or
 * when the dialog is denied showing. Dismissal and cancellation change nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

internal class FinishPeepVideoDialogListener(
    private val fragment: BasePlayerViewFragment
) : CommonDialogFragment.CommonDialogActionListener {

    override fun onPositiveClick() {
        fragment.onPlaybackStopped()
    }

    override fun onNegativeClick() {
        fragment.onPlaybackStopped()
    }

    override fun onDismiss() {
        // Do nothing
    }

    override fun onCancelled() {
        // Do nothing
    }

    override fun onShowDenied() {
        fragment.onPlaybackStopped()
    }
}
