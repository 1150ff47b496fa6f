/*
 * When invoked while the fragment has a context, shows the CODE_1208 dialog on the fragment's
 * child fragment manager, with peepText formatted into its message. The message resource comes
 * from the dialog code, or from finish_playing_content_error_body when the code has none.
 * FinishPeepVideoDialogListener then handles the buttons.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode

internal class FinishPeepVideoDialogEvent(
    private val fragment: BasePlayerViewFragment,
    private val peepText: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        return fragment.context?.let {
            // Buttons appear only if the fragment is resumed or in picture-in-picture mode. The
            // result is null when detached or when no dialog is created.
            CommonDialogFragment.createDialogFragment(
                fragmentManager = fragment.childFragmentManager,
                message = StringUtils.getFormattedString(
                    DialogCode.CODE_1208.messageResId ?: R.string.finish_playing_content_error_body,
                    peepText
                ),
                positiveButton = R.string.ok,
                showButton = fragment.isResumed || fragment.isInPictureInPictureMode,
                code = DialogCode.CODE_1208,
                listener = FinishPeepVideoDialogListener(fragment)
            )?.showDialog()
        }
    }
}
