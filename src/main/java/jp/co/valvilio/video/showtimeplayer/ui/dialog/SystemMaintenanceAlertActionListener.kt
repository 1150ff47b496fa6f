/*
 * Adapts an optional lambda into a dialog listener that runs it on a positive press and ignores
 * the negative, cancel, dismiss and denied-show callbacks.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

class SystemMaintenanceAlertActionListener(
    private val positiveAction: (() -> Unit)?
): CommonDialogFragment.CommonDialogActionListener {

    override fun onPositiveClick() {
        positiveAction?.invoke()
    }

    override fun onNegativeClick() {
    }

    override fun onShowDenied() {
    }

    override fun onCancelled() {
    }

    override fun onDismiss() {
    }
}
