/*
 * Maps the dialog's two buttons to two optional lambdas, the positive press to the first and the
 * negative press to the second; the cancel, dismiss and denied-show callbacks do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

class NotSettingAutoTimeAlertActionListener(
    private val positiveAction: (() -> Unit)?,
    private val negativeAction: (() -> Unit)?
): CommonDialogFragment.CommonDialogActionListener {
    override fun onPositiveClick() {
        positiveAction?.invoke()
    }

    override fun onNegativeClick() {
        negativeAction?.invoke()
    }

    override fun onShowDenied() {
    }

    override fun onCancelled() {
    }

    override fun onDismiss() {
    }
}
