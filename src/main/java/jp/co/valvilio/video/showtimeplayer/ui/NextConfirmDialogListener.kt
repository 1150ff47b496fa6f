/*
 * Handles the confirmation dialog. The negative button and a denied show stop playback; dismissal
 * and cancellation do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

internal class NextConfirmDialogListener(
    private val isPurchase: Boolean,
    private val contentId: String,
    private val fragment: BasePlayerViewFragment,
    private val isUnext: Boolean,
    private val isNewLive: Boolean,
) : CommonDialogFragment.CommonDialogActionListener {

    override fun onPositiveClick() {
        // Only a purchase with a non-empty contentId switches content. It marks a purchase
        // transition first, then selects contentId with the stored flags and false. For example,
        // isPurchase true with contentId "" stops playback instead.
        if (isPurchase && contentId.isNotEmpty()) {
            fragment.playerInfoViewModel.setPurchaseTransition(true)
            fragment.onContentSelected(contentId, isUnext, isNewLive, false)
        }
        else {
            fragment.onPlaybackStopped()
        }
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
