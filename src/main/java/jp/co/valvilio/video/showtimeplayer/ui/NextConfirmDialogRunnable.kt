/*
 * Posts a next-content confirmation dialog as a Runnable. run builds a NextConfirmDialogEvent from
 * the stored arguments. If the fragment is in picture-in-picture mode, the event goes to
 * showPipDialog with the pip_please_open_in_full string. Otherwise the event is invoked directly.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode

class NextConfirmDialogRunnable(
    private val fragment: BasePlayerViewFragment,
    private val msgId: Int,
    private val title: String,
    private val message: String,
    private val code: DialogCode,
    private val isLiveContent: Boolean,
    private val contentId: String,
    private val isTrailer: Boolean,
    private val isAutoPlay: Boolean
) : Runnable {
    override fun run() {
        val playNextDialog = NextConfirmDialogEvent(
            fragment,
            msgId,
            title,
            message,
            code,
            isLiveContent,
            contentId,
            isTrailer,
            isAutoPlay
        )
        // The mode is checked when run executes, not when the runnable is built.
        if (fragment.isInPictureInPictureMode) {
            fragment.showPipDialog(playNextDialog, R.string.pip_please_open_in_full)
        } else {
            playNextDialog()
        }
    }
}
