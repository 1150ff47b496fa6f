/*
 * When invoked while the fragment has a context, shows the play-info error dialog with errCode
 * placed in its message. It uses the activity's fragment manager and a
 * DrmAgentErrorDialogListener, which handles the buttons.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode

internal class DrmAgentErrorDialogEvent(
    private val fragment: BasePlayerViewFragment,
    private val errCode: String
) : () -> Unit? {

    override fun invoke(): Unit? {
        // Returns null when the fragment has no context, and also when createDialogFragment yields
        // no dialog.
        return fragment.context?.let {
            // Buttons are shown only while the fragment is resumed or in picture-in-picture mode.
            CommonDialogFragment.createDialogFragment(
                fragmentManager = fragment.activity?.supportFragmentManager,
                title = fragment.getString(R.string.error_play_info_fail_title),
                message = fragment.getString(R.string.error_play_info_fail_message, errCode),
                positiveButton = R.string.str_OK,
                showButton = fragment.isResumed || fragment.isInPictureInPictureMode,
                listener = DrmAgentErrorDialogListener(fragment)
            )?.showDialog()
        }
    }
}
