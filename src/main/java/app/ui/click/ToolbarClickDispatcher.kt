/*
 * Routes a view click to one of eight actions, codes 0 to 7, chosen by which constructor built the
 * instance. The constructor stores its argument in target, and onClick casts it back by code. The
 * targets include a view model as well as views and dialogs. DownloadIconView2 is code 1 here, but
 * its action matches code 2 in SettingsClickDispatcher.
 */
package app.ui.click

import android.view.View

import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.ExternalTransmissionInfoActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView2
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar
import jp.co.valvilio.video.showtimeplayer.ui.dialog.ProgressDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadActionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.PlayTypeSelectDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputStampLayout
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel

// Shared click listener; handlerType selects which target and action a click goes to.
class ToolbarClickDispatcher : View.OnClickListener {

    /**
     * Always 0 to 7 and never changed after construction.
     */
    val handlerType: Int
    val target: Any?

    override fun onClick(view: View) {
        // Every possible code has a branch, so the missing else never drops a click.
        when (handlerType) {
            0 -> {
                (target as ExternalTransmissionInfoActivity).onBackPressed()
            }
            1 -> {
                (target as DownloadIconView2).let { it.refreshDownloadButtonScreen(it.downloadButtonScreen) }
            }
            2 -> {
                (target as CustomToolbar).handleNavigationClick(view)
            }
            // onNegativeClick runs while the dialog is still showing, and dismiss follows, so the
            // dialog closes after the callback unless the callback throws.
            3 -> {
                val progressDialogFragment: ProgressDialogFragment = target as ProgressDialogFragment
                progressDialogFragment.onNegativeClick()
                progressDialogFragment.dismiss()
            }
            4 -> {
                (target as DownloadActionDialogFragment).onCancelOrDeleteClick(view)
            }
            5 -> {
                (target as PlayTypeSelectDialogFragment).onStartPlayClick(view)
            }
            // The only nullable target. With a null listener, ?. turns the click into a no-op.
            6 -> {
                (target as LiveChatInputStampLayout.EventListener?)?.onNicknameEdit()
            }
            // The target is a view model rather than a view, so the click goes straight to
            // showScheduleCalendar without the clicked view.
            7 -> {
                (target as PLViewViewModel).showScheduleCalendar()
            }
        }
    }

    constructor(externalTransmissionInfoActivity: ExternalTransmissionInfoActivity) {
        handlerType = 0
        target = externalTransmissionInfoActivity
    }

    constructor(downloadIconView2: DownloadIconView2) {
        handlerType = 1
        target = downloadIconView2
    }

    constructor(customToolbar: CustomToolbar) {
        handlerType = 2
        target = customToolbar
    }

    constructor(progressDialogFragment: ProgressDialogFragment) {
        handlerType = 3
        target = progressDialogFragment
    }

    constructor(downloadActionDialogFragment: DownloadActionDialogFragment) {
        handlerType = 4
        target = downloadActionDialogFragment
    }

    constructor(playTypeSelectDialogFragment: PlayTypeSelectDialogFragment) {
        handlerType = 5
        target = playTypeSelectDialogFragment
    }

    constructor(eventListener: LiveChatInputStampLayout.EventListener?) {
        handlerType = 6
        target = eventListener
    }

    constructor(pLViewViewModel: PLViewViewModel) {
        handlerType = 7
        target = pLViewViewModel
    }
}
