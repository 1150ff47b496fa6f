/*
 * When invoked while the fragment has a context, shows a confirmation dialog on the child fragment
 * manager with the given title, message and code. isPurchase, contentId, isUnext and isNewLive are
 * not shown in the dialog. They go to NextConfirmDialogListener, which uses them to decide what
 * the positive button does.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode

internal class NextConfirmDialogEvent(
    private val fragment: BasePlayerViewFragment,
    private val positiveButtonTextResId: Int,
    private val title: String?,
    private val message: String?,
    private val code: DialogCode,
    private val isPurchase: Boolean,
    private val contentId: String,
    private val isUnext: Boolean,
    private val isNewLive: Boolean,
): ()->Unit? {
    override fun invoke(): Unit? {
        return fragment.context?.let {
            // A positiveButtonTextResId of -1 means no positive label is passed, so null goes in
            // its place.
            CommonDialogFragment.createDialogFragment(
                fragmentManager = fragment.childFragmentManager,
                title = title,
                message = message,
                positiveButton = if (positiveButtonTextResId != -1) positiveButtonTextResId else null,
                showButton = fragment.isResumed || fragment.isInPictureInPictureMode,
                code = code,
                listener = NextConfirmDialogListener(isPurchase, contentId, fragment, isUnext, isNewLive))?.showDialog()
        }
    }
}
