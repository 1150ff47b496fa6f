/*
 * Closes the bottom dialog passed in when that dialog's negative button is tapped, and does
 * nothing else.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BottomDialog

internal class BottomDialogNegativeListener(
    private val fragment: BasePlayerViewFragment,
) : BottomDialog.NegativeButtonListener {

    override fun onNegativeButtonClick(bottomDialog: BottomDialog) {
        bottomDialog.dismiss()
    }

}
