/*
 * Makes dialogs deriving from this class share one app-wide flag, so only one show call proceeds
 * at a time. show sets the flag. It is cleared on dismiss, on destroy, on resume, or when the
 * framework's show throws IllegalStateException, which is recorded through CrashlyticsHelper
 * instead of crashing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

open class BaseDialogFragment : DialogFragment() {

    override fun onDestroy() {
        super.onDestroy()
        isDialogShowing.set(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDialogShowing.set(false)
    }

    override fun onResume() {
        super.onResume()
        isDialogShowing.set(false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // getAndSet checks and sets in one atomic step, so a second caller returns here.
        if (isDialogShowing.getAndSet(true)) {
            return
        }

        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            isDialogShowing.set(false)
            CrashlyticsHelper.recordException(e)
        }
    }

    open fun clearViewCache() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        // Show only one dialog at a time throughout the application
        private var isDialogShowing: AtomicBoolean = AtomicBoolean(false)
    }
}
