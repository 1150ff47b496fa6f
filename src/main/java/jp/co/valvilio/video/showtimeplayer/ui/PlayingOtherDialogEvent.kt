/*
 * When invoked while the fragment has a context, shows the CODE_1206 dialog on its child fragment
 * manager. Buttons appear only while the fragment is resumed or in picture-in-picture mode.
 * Without a context, it returns null.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode

internal class PlayingOtherDialogEvent(
    private val fragment: BasePlayerViewFragment
) : () -> Unit? {

    override fun invoke(): Unit? {
        return fragment.context?.let {
            CommonDialogFragment.showDialogWithListener(
                fragmentManager = fragment.childFragmentManager,
                showButton = fragment.isResumed || fragment.isInPictureInPictureMode,
                code = DialogCode.CODE_1206,
                listener = PlayingOtherDialogListener(fragment)
            )
        }
    }
}
