/*
 * Adapts an optional lambda into a dialog listener: a positive press runs it when it is non-null,
 * and every other callback does nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

class NotHasBrowserAppActionListener(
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
