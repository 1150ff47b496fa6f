/*
 * Once the dialog is shown, this listener clears FLAG_NOT_FOCUSABLE on its window so the window
 * can take focus and key input.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.WindowManager

class BottomDialogShowListener(val bottomDialog: Dialog): DialogInterface.OnShowListener
{
    override fun onShow(dialogInterface: DialogInterface?) {
        bottomDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

}
