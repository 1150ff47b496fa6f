/*
 * Shows the Wi-Fi alert dialog when invoked as a function. It reuses the dialog held in the
 * fragment's shared reference and shows it again only if it is not already showing. If no dialog
 * is held, it builds one from resources with WifiAlertDialogEvent as listener, shows it, and
 * stores it in the reference.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

internal class WifiAlertDialogAction(
    private val fragment: BasePlayerViewFragment
) : () -> Unit {
    override fun invoke() {
        // Without a context, nothing is shown or stored.
        fragment.context?.let {
            val dialogAction = BasePlayerViewFragment.getWifiAlertDialogRef(fragment).get()
            if (dialogAction != null) {
                if (!dialogAction.isDialogShowing) {
                    dialogAction.showDialog()
                }
            } else {
                // If createFromResources returns null, the reference is set to null, and the next
                // call tries to create the dialog again.
                BasePlayerViewFragment.getWifiAlertDialogRef(fragment).set(
                    CommonDialogFragment.createFromResources(
                        fragment.childFragmentManager,
                        removeOnOrientation = true,
                        removeOnNewInstance = false,
                        code = DialogCode.CODE_504,
                        actionListener = WifiAlertDialogEvent(fragment)
                    )?.also { it.showDialog() }
                )
            }
        }
    }
}
