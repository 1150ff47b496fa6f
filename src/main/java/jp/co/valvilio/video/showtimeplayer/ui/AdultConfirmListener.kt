package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AdultConfirmDialogFragment

internal class AdultConfirmListener(
    private val fragment: BasePlayerViewFragment
) : AdultConfirmDialogFragment.AdultConfirmDialogActionListener {

    /**
     * Both confirm and cancel store the checkbox state and the second flag through the same
     * setter.
     */
    override fun onConfirm(isChecked: Boolean, isStartPlay: Boolean) {
        AdultConfirmAction.saveAdultSettings(isChecked, isStartPlay)
    }

    override fun onCancel(isChecked: Boolean, dismiss: Boolean) {
        AdultConfirmAction.saveAdultSettings(isChecked, dismiss)
    }

    override fun onDismiss() {
        // no-op
    }

    /**
     * Used when the dialog cannot be shown, so playback stops instead of waiting on consent.
     */
    fun onDialogClosed() {
        fragment.onPlaybackStopped()
    }
}
