package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.dialog.ProgressDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadActionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.PlayTypeSelectDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadPageSelectionListener as PageSelectionListener
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatReportConfirmDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputStampLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.LoginFragment
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.activity.PLSearchActivity
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel

/**
 * One listener class serves many screens: each constructor stores its owner in target and a type
 * code that onClick switches on, so the code and the cast in onClick must stay paired.
 */
class PlayerClickListener : View.OnClickListener
{
    // Fixed at construction; 0 to 10 each select one branch, and any value not matched falls to
    // the PLViewViewModel branch.
    private val type: Int
    private val target: Any?

    constructor(b: LiveViewPlaybackView) {
        target = b
        type = 0
    }

    constructor(b: ProgressDialogFragment) {
        target = b
        type = 1
    }

    constructor(b: DownloadActionDialogFragment) {
        target = b
        type = 2
    }

    constructor(b: PlayTypeSelectDialogFragment) {
        target = b
        type = 3
    }

    constructor(b: DownloadListFragment) {
        target = b
        type = 4
    }

    constructor(b: LiveChatReportConfirmDialogFragment) {
        target = b
        type = 5
    }

    // The only nullable target; branch 6 uses a safe call, so a null listener makes the click do
    // nothing.
    constructor(b: LiveChatInputStampLayout.EventListener?) {
        target = b
        type = 6
    }

    constructor(b: LiveChatLayout) {
        target = b
        type = 7
    }

    constructor(b: LoginFragment) {
        target = b
        type = 8
    }

    constructor(b: PLSearchActivity) {
        target = b
        type = 9
    }

    constructor(b: PLViewViewModel) {
        target = b
        type = 10
    }

    override fun onClick(view: View) {
        when(type){
            0 -> {
                val b: LiveViewPlaybackView = target as LiveViewPlaybackView;
                b.onPlaybackButtonClick()
            }
            1 -> {
                val b: ProgressDialogFragment = target as ProgressDialogFragment;
                // The cancel is reported before dismissing, so the owner learns of it while the
                // dialog still exists.
                b.onNegativeClick()
                b.dismiss()
            }
            2 -> {
                val b: DownloadActionDialogFragment = target as DownloadActionDialogFragment;
                b.dismiss()
            }
            3 -> {
                val b: PlayTypeSelectDialogFragment = target as PlayTypeSelectDialogFragment;
                b.dismiss()
            }
            4 -> {
                val b: DownloadListFragment = target as DownloadListFragment;
                // show the page selection dialog only when there is more than one page
                if (b.viewModel.getPageCount() > 1) {
                    // Selection items are refreshed before the current page and count are read, so
                    // the dialog gets fresh values.
                    b.viewModel.refreshSelectionItem()
                    val childFragmentManager = b.childFragmentManager
                    val model = b.viewModel
                    val currentPage = b.viewModel.currentSelectedPage
                    val totalPage = b.viewModel.getPageCount()
                    val listener = PageSelectionListener(b)
                    var dialog: DownloadPageSelectionDialogFragment? = null
                    if (childFragmentManager != null) {
                        // Any earlier page dialog under the same tag is dismissed first, so
                        // repeated clicks never stack two copies; state loss is allowed so this
                        // cannot throw after state is saved.
                        childFragmentManager.findFragmentByTag(DownloadPageSelectionDialogFragment.dialogTag)?.apply {
                            (this as DownloadPageSelectionDialogFragment).dismissAllowingStateLoss()
                        }
                        dialog = DownloadPageSelectionDialogFragment()
                        // Every setter runs before showDialog, so the dialog has its manager,
                        // model, pages and listener when shown.
                        DownloadPageSelectionDialogFragment.setFragmentManagerOf(dialog, childFragmentManager)
                        DownloadPageSelectionDialogFragment.setDownloadListViewModelOf(dialog, model)
                        DownloadPageSelectionDialogFragment.setSelectedPageOf(dialog, currentPage)
                        DownloadPageSelectionDialogFragment.setTotalPageOf(dialog, totalPage)
                        DownloadPageSelectionDialogFragment.setListenerOf(dialog, listener)
                    }
                    // The dialog stays null when there is no child fragment manager, and then
                    // nothing is shown.
                    dialog?.showDialog()
                }
            }
            5 -> {
                LiveChatReportConfirmDialogFragment.onCancelClicked(target as LiveChatReportConfirmDialogFragment, view)
            }
            6 -> {
                (target as LiveChatInputStampLayout.EventListener?)?.onNicknameEdit()
            }
            7 -> {
                (target as LiveChatLayout).scrollToLatest(view)
            }
            8 -> {
                val b: LoginFragment = target as LoginFragment;
                b.viewModel.onLoginClick()
            }
            9 -> {
                val b: PLSearchActivity = target as PLSearchActivity;
                b.finish()
            }
            else -> {
                val b: PLViewViewModel = target as PLViewViewModel;
                b.showRanking()
            }
        }
    }

}
