/*
 * Stops playback on the fragment when the positive button is tapped or when showing the dialog is
 * denied. The negative button, dismissal and cancellation do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

internal class NotSupportDeviceDialogListener(
    private val fragment: BasePlayerViewFragment
) : CommonDialogFragment.CommonDialogActionListener {

    override fun onPositiveClick() {
        fragment.onPlaybackStopped()
    }

    override fun onNegativeClick() {
        // Do nothing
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
