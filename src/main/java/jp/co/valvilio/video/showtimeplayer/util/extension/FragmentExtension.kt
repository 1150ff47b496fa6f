/*
 * Fragment helpers for the picture-in-picture state, child fragment replacement, common dialogs,
 * the host's loading overlay and snackbars. They work through the host activity or the child
 * fragment manager. Transaction failures are recorded to Crashlytics rather than thrown.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * ::Note:: This will return false in case if the activity is null!
 */
val Fragment.isInPictureInPictureMode: Boolean
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The platform call exists only from API 26, so older versions report false.
        activity?.isInPictureInPictureMode ?: false
    } else {
        false
    }

fun Fragment.replaceChildFragment(
    containerViewId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = true,
) {
    // Uses the child manager, so the fragment lives inside this fragment's view hierarchy. A
    // commit after state is saved throws IllegalStateException, which is recorded and dropped.
    try {
        val transaction = childFragmentManager.beginTransaction()
            .replace(containerViewId, fragment, fragment.tag)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    } catch (e: IllegalStateException) {
        CrashlyticsHelper.recordException(e)
    }
}

fun Fragment.showCommonDialog(
    dialogCode: DialogCode,
    actionListener: CommonDialogFragment.CommonDialogActionListener? = null,
) {
    // Shown on the child manager, so the dialog is tied to this fragment's lifecycle.
    CommonDialogFragment.showDialogWithListener(
        childFragmentManager,
        dialogCode = dialogCode,
        listener = actionListener,
    )
}

/** Starts the login of the host activity; offline, the offline dialog shows instead. */
fun Fragment.openLogin() {
    (activity as? BaseActivity)?.loginIfOnline()
}

fun Fragment.hideLoadingOverlay() {
    // A null or non-BaseActivity host does nothing.
    when (activity) {
        is BaseActivity -> (activity as BaseActivity).hideLoading()
        else -> return
    }
}

private fun Snackbar.setTextMaxLines(maxLines: Int): Snackbar = apply {
    // Looks up Material's snackbar text view by id; if it's not found, the line limit is left
    // unchanged.
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
}

/**
 * The default view comes from requireView(), evaluated at call time, so calling without a view
 * before onCreateView or after onDestroyView throws.
 */
fun Fragment.showSnackbar(
    message: String,
    view: View = requireView(),
    maxLines: Int = 5,
) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        .setTextMaxLines(maxLines)
        .show()
}

fun Fragment.showSnackbarForCode(
    dialogCode: DialogCode,
    view: View = requireView(),
    maxLines: Int = 5,
) {
    // Codes with no message resource show no snackbar.
    dialogCode.getMessageResId()?.let { code ->
        Snackbar.make(view, StringUtils.getFormattedString(code), Snackbar.LENGTH_SHORT)
            .setTextMaxLines(maxLines)
            .show()
    }
}
