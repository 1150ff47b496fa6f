/*
 * Routes clicks from many screens through one View.OnClickListener. Each constructor overload
 * stores its argument in target and fixes an integer type code, and onClick switches on that code
 * and casts target back to the matching class before calling it. Only this pairing of constructor
 * and code keeps the casts valid, so a new target needs both a new constructor and a new branch
 * with an unused code. Code 10 is handled by the else branch, so any unmatched code is treated as
 * a PLViewViewModel.
 */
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

class PlayerClickListener : View.OnClickListener
{
    // Dispatch code, set once by the chosen constructor and read only by onClick.
    private val type: Int
    // Receiver of the click, whose runtime class must match type; it is nullable because the
    // stamp-layout listener overload accepts null.
    private val target: Any?

    constructor(playbackView: LiveViewPlaybackView) {
        target = playbackView
        type = 0
    }

    constructor(dialog: ProgressDialogFragment) {
        target = dialog
        type = 1
    }

    constructor(dialog: DownloadActionDialogFragment) {
        target = dialog
        type = 2
    }

    constructor(dialog: PlayTypeSelectDialogFragment) {
        target = dialog
        type = 3
    }

    constructor(fragment: DownloadListFragment) {
        target = fragment
        type = 4
    }

    constructor(dialog: LiveChatReportConfirmDialogFragment) {
        target = dialog
        type = 5
    }

    constructor(listener: LiveChatInputStampLayout.EventListener?) {
        target = listener
        type = 6
    }

    constructor(layout: LiveChatLayout) {
        target = layout
        type = 7
    }

    constructor(fragment: LoginFragment) {
        target = fragment
        type = 8
    }

    constructor(activity: PLSearchActivity) {
        target = activity
        type = 9
    }

    constructor(viewModel: PLViewViewModel) {
        target = viewModel
        type = 10
    }

    override fun onClick(view: View) {
        when(type){
            0 -> {
                // The cast holds because only the LiveViewPlaybackView constructor sets type 0.
                val playbackView: LiveViewPlaybackView = target as LiveViewPlaybackView;
                playbackView.onPlaybackButtonClick()
            }
            1 -> {
                val dialog: ProgressDialogFragment = target as ProgressDialogFragment;
                // The negative action is reported first and the dialog is closed afterwards, on
                // every click.
                dialog.onNegativeClick()
                dialog.dismiss()
            }
            2 -> {
                // The download action dialog (code 2) and the play type dialog (code 3) just close
                // on click.
                val dialog: DownloadActionDialogFragment = target as DownloadActionDialogFragment;
                dialog.dismiss()
            }
            3 -> {
                val dialog: PlayTypeSelectDialogFragment = target as PlayTypeSelectDialogFragment;
                dialog.dismiss()
            }
            4 -> {
                val fragment: DownloadListFragment = target as DownloadListFragment;
                // show the page selection dialog only when there is more than one page
                if (fragment.viewModel.getPageCount() > 1) {
                    // Selection items are refreshed before the current page and page count are
                    // read for the dialog.
                    fragment.viewModel.refreshSelectionItem()
                    val childFragmentManager = fragment.childFragmentManager
                    val model = fragment.viewModel
                    val currentPage = fragment.viewModel.currentSelectedPage
                    val totalPage = fragment.viewModel.getPageCount()
                    val listener = PageSelectionListener(fragment)
                    var dialog: DownloadPageSelectionDialogFragment? = null
                    // If the fragment manager is null, dialog stays null and the safe call below
                    // shows nothing.
                    if (childFragmentManager != null) {
                        // An earlier page selection dialog under the same tag is dismissed first,
                        // so repeated clicks leave one dialog; dismissAllowingStateLoss lets this
                        // run even after state has been saved.
                        childFragmentManager.findFragmentByTag(DownloadPageSelectionDialogFragment.dialogTag)?.apply {
                            (this as DownloadPageSelectionDialogFragment).dismissAllowingStateLoss()
                        }
                        // The dialog gets its fragment manager, view model, selected page, page
                        // count and a listener wrapping the fragment before showDialog; with 3
                        // pages and page 1 selected it is built with selected 1 and total 3.
                        dialog = DownloadPageSelectionDialogFragment()
                        DownloadPageSelectionDialogFragment.setFragmentManagerOf(dialog, childFragmentManager)
                        DownloadPageSelectionDialogFragment.setDownloadListViewModelOf(dialog, model)
                        DownloadPageSelectionDialogFragment.setSelectedPageOf(dialog, currentPage)
                        DownloadPageSelectionDialogFragment.setTotalPageOf(dialog, totalPage)
                        DownloadPageSelectionDialogFragment.setListenerOf(dialog, listener)
                    }
                    dialog?.showDialog()
                }
            }
            5 -> {
                // The dialog and the clicked view go to the dialog's static cancel handler.
                LiveChatReportConfirmDialogFragment.onCancelClicked(target as LiveChatReportConfirmDialogFragment, view)
            }
            // When the listener passed at construction was null, this branch does nothing.
            6 -> {
                (target as LiveChatInputStampLayout.EventListener?)?.onNicknameEdit()
            }
            // Scrolls the chat layout to its latest entry, passing the clicked view along.
            7 -> {
                (target as LiveChatLayout).scrollToLatest(view)
            }
            8 -> {
                val fragment: LoginFragment = target as LoginFragment;
                // Login is delegated to the fragment's view model.
                fragment.viewModel.onLoginClick()
            }
            9 -> {
                val activity: PLSearchActivity = target as PLSearchActivity;
                // Closes the search activity, returning to whatever lies below it in the back
                // stack.
                activity.finish()
            }
            else -> {
                // Reached for code 10 and any code not listed above; target must be a
                // PLViewViewModel or the cast throws ClassCastException.
                val viewModel: PLViewViewModel = target as PLViewViewModel;
                viewModel.showRanking()
            }
        }
    }

}
