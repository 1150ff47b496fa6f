/*
 * When a bottom sheet dialog is shown, this listener opens it fully expanded and stops the user
 * from dragging it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.content.DialogInterface

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        (di as BottomSheetDialog).behavior.apply {
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
