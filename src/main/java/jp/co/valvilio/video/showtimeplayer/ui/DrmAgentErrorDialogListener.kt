/*
 * Handles the DRM error dialog. The positive button calls onComplete on the fragment's
 * createPlayerListener, then stops playback. A denied show only stops playback. Negative, dismiss
 * and cancel do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

internal class DrmAgentErrorDialogListener(
    private val fragment: BasePlayerViewFragment
) : CommonDialogFragment.CommonDialogActionListener {

    override fun onPositiveClick() {
        fragment.createPlayerListener.onComplete()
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
