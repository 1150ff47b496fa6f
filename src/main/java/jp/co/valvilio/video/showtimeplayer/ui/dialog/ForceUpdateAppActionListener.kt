/*
 * Adapts an optional lambda into a dialog listener that runs it only on a positive press; every
 * other callback is empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

class ForceUpdateAppActionListener(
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
