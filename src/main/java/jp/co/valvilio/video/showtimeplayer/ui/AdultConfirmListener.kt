package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AdultConfirmDialogFragment

internal class AdultConfirmListener(
    private val fragment: BasePlayerViewFragment
) : AdultConfirmDialogFragment.AdultConfirmDialogActionListener {

    /**
     * Both confirm and cancel store the confirmation and the checkbox state through the same
     * setter.
     */
    override fun onConfirm(isAdultConfirmed: Boolean, isRemembered: Boolean) {
        AdultConfirmAction.saveAdultSettings(isAdultConfirmed, isRemembered)
    }

    override fun onCancel(isAdultConfirmed: Boolean, isRemembered: Boolean) {
        AdultConfirmAction.saveAdultSettings(isAdultConfirmed, isRemembered)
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
