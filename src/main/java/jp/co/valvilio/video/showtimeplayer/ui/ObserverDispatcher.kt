/*
 * Lets one Observer class serve many screens. Each constructor stores a target object together
 * with a numeric kind tag, and onChanged switches on that tag to cast both the target and the
 * incoming LiveData value back to the types that branch expects. The branch then forwards the
 * value to a method, view model or adapter on the target, so the emitted value type must match
 * that branch's cast or a ClassCastException is thrown. Most branches apply !! and throw
 * NullPointerException on a null value. Any kind without its own branch, including the one set for
 * a plain Observer, delegates to that wrapped observer.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.pm.ActivityInfo
import androidx.lifecycle.Observer
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlContentListBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.DeleteAccountFragment
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.DeleteAccountOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadActionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.OpenSettingsActionListener as DownloadActionDialogListener
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.fragment.FavoriteListFragment
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment.FreeSearchListFragment
import jp.co.valvilio.video.showtimeplayer.ui.home.fragment.HomeFragment
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plview.fragment.PLViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryAllListFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryRentalListFragment
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel.TopViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog

/**
 * Forwards LiveData changes to the screen or observer chosen by [kind].
 */
class ObserverDispatcher : Observer<Any?> {
    /**
     * Selects the branch taken in onChanged; it is fixed by whichever constructor ran and never
     * changes afterwards.
     */
    @JvmField
    val kind: Int

    /**
     * Object that receives the value; its runtime type must match kind, because onChanged casts it
     * without checking.
     */
    @JvmField
    val target: Any

    /**
     * Wraps an arbitrary observer; kind 20 has no dedicated branch, so onChanged falls through to
     * the else delegate for it.
     */
    constructor(observer: Observer<*>) {
        kind = 20
        target = observer
    }

    constructor(binding: FragmentPlContentListBinding) {
        kind = 14
        target = binding
    }

    constructor(activity: BasePlayerViewActivity) {
        kind = 0
        target = activity
    }

    constructor(fragment: DeleteAccountFragment) {
        kind = 2
        target = fragment
    }

    constructor(view: LiveViewPlaybackView) {
        kind = 3
        target = view
    }

    constructor(view: VodPlaybackView) {
        kind = 4
        target = view
    }

    constructor(activity: ContentDetailActivity) {
        kind = 5
        target = activity
    }

    constructor(fragment: DownloadActionDialogFragment) {
        kind = 6
        target = fragment
    }

    constructor(fragment: FavoriteListFragment) {
        kind = 7
        target = fragment
    }

    constructor(fragment: FreeSearchListFragment) {
        kind = 8
        target = fragment
    }

    constructor(fragment: HomeFragment) {
        kind = 9
        target = fragment
    }

    constructor(layout: LiveChatLayout) {
        kind = 10
        target = layout
    }

    constructor(fragment: LiveViewFragment) {
        kind = 11
        target = fragment
    }

    constructor(activity: MyPageActivity) {
        kind = 12
        target = activity
    }

    constructor(fragment: NewLiveViewFragment) {
        kind = 13
        target = fragment
    }

    constructor(holder: PLRankingAdapter.PLRankingTeamRecordListItemViewHolder) {
        kind = 15
        target = holder
    }

    constructor(fragment: PLViewFragment) {
        kind = 16
        target = fragment
    }

    constructor(fragment: PurchaseHistoryAllListFragment) {
        kind = 17
        target = fragment
    }

    constructor(fragment: PurchaseHistoryRentalListFragment) {
        kind = 18
        target = fragment
    }

    constructor(activity: TopActivity) {
        kind = 19
        target = activity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Each branch's cast of target relies on kind and target having been set together by the
        // same constructor.
        when (kind) {
            0 -> {
                val activity = target as BasePlayerViewActivity
                // A null string throws at !! before anything is posted; the converted number goes
                // through postValue, which LiveData delivers on the main thread.
                val text = value as String?
                    activity.downloadViewModel.downloadItemContentId.postValue(text!!.parseIntOrMinusOne())
            }
            2 -> {
                val fragment = target as DeleteAccountFragment
                val event = value as DeleteAccountOneTimeEvent?
                if (event is DeleteAccountOneTimeEvent.ShowConfirmDeleteAccount) {
                    // Dialogs are shown only while the fragment is attached to a context;
                    // otherwise the event is dropped without any output.
                    if (fragment.context != null) {
                        fragment.showDeleteAccountConfirmDialog()
                    }
                } else if (event is DeleteAccountOneTimeEvent.ShowErrorDialog) {
                    if (fragment.context != null) {
                        // Passes the event's dialog code and no listener, so the error dialog has
                        // no callback back into this fragment.
                        fragment.showCommonDialog(event.dialogCode, null)
                    }
                }
            }
            3 -> {
                val view = target as LiveViewPlaybackView
                // A null event throws here instead of reaching the view.
                val event = value as PlayerInfoViewModelOneTimeEvent?
                    view.onPlayerInfoEvent(event!!)
            }
            4 -> {
                val view = target as VodPlaybackView
                val shown = value as Boolean?
                    view.onScoreDisplayChanged(shown!!)
            }
            5 -> {
                val activity = target as ContentDetailActivity
                val event = value as ContentDetailViewModelOneTimeEvent?
                    activity.onViewModelEvent(event!!)
            }
            6 -> {
                val fragment = target as DownloadActionDialogFragment
                val action = value as DownloadSingleAction?
                if (action is DownloadSingleAction.StartDownload || action is DownloadSingleAction.StopDownload) {
                    // Starting or stopping a download closes this dialog fragment.
                    fragment.dismiss()
                } else if (action is DownloadSingleAction.DialogEvent) {
                    // Only the codes listed below are handled, and any other code falls into the
                    // empty else branch. For example, CODE_301 opens a common dialog whose
                    // listener is bound to this fragment, while CODE_414 just dismisses.
                    when (action.code) {
                        DialogCode.CODE_111 -> fragment.showDialogEvent(action)
                        DialogCode.CODE_301 -> {
                            // Using the child fragment manager ties the shown dialog to this
                            // dialog fragment's lifecycle.
                            CommonDialogFragment.showDialog(
                                fragment.childFragmentManager,
                                dialogCode = action.code,
                                listener = DownloadActionDialogListener(fragment)
                            )
                        }
                        DialogCode.CODE_401, DialogCode.CODE_403, DialogCode.CODE_405, DialogCode.CODE_406 -> fragment.showDialogEvent(
                            action
                        )
                        DialogCode.CODE_414, DialogCode.CODE_415 -> fragment.dismiss()
                        else -> {}
                    }
                } else if (action is DownloadSingleAction.ShowDownloadServerDataDeleteDialogFragment) {
                    fragment.dismiss()
                }
            }
            7 -> {
                val fragment = target as FavoriteListFragment
                val isLogin = value as Boolean?
                if (isLogin!!) {
                    // The favourite list is reloaded only when the value is true; false does
                    // nothing and null throws at the !!.
                    fragment.viewModel.loadFavoriteList()
                }
            }
            8 -> {
                val fragment = target as FreeSearchListFragment
                // The cast to List<Nothing> only satisfies the adapter's generic parameter;
                // because of type erasure, the elements are not checked here.
                val list = value as List<Nothing>?
                fragment.adapter?.submitList(list!!)
            }
            9 -> {
                val fragment = target as HomeFragment
                val list = value as List<Nothing>?
                fragment.submitHomeList(list!!)
            }
            10 -> {
                val layout = target as LiveChatLayout
                val list = value as List<Nothing>?
                layout.submitChatList(list!!)
            }
            11 -> {
                val fragment = target as LiveViewFragment
                val event = value as LiveViewOneTimeEvent?
                if (event is LiveViewOneTimeEvent.PlayLive) {
                    fragment.startPlayback()
                } else if (event is LiveViewOneTimeEvent.StretchView) {
                    // Rotation target depends on current orientation: portrait when landscape,
                    // landscape otherwise.
                    if (fragment.playerInfoViewModel.isLandscape()) {
                        fragment.onRotationRequested(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    } else {
                        fragment.onRotationRequested(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    }
                } else if (event is LiveViewOneTimeEvent.ClickChatButton) {
                    fragment.playerInfoViewModel.onChatButtonClicked()
                } else if (event is LiveViewOneTimeEvent.ShowSettings) {
                    // Settings need no action here.
                    Objects.requireNonNull(fragment)
                } else if (event is LiveViewOneTimeEvent.Close) {
                    // The activity is null once the fragment is detached, and in that case Close
                    // does nothing.
                    fragment.activity?.finish()
                }
            }
            12 -> {
                val activity = target as MyPageActivity
                val event = value as MyPageOneTimeEvent?
                activity.handleOneTimeEvent(event!!)
            }
            13 -> {
                val fragment = target as NewLiveViewFragment
                // Unlike the other branches, this one casts to a non-null type, so a null value
                // throws at the cast itself.
                val model = value as ContentDetailInfoMultiModel
                // Polling info is fetched before the chat state is applied, and both steps read
                // from the same model.
                fragment.viewModel.fetchPollingInfo(model)
                fragment.updateLiveChatState(model.liveChatState)
            }
            14 -> {
                val binding = target as FragmentPlContentListBinding
                val hide = value as Boolean?
                if (hide!!) {
                    // Focus is cleared only when the value is true; false leaves the search field
                    // untouched.
                    binding.searchEdittext.clearFocus()
                }
            }
            15 -> {
                val holder = target as PLRankingAdapter.PLRankingTeamRecordListItemViewHolder
                val list = value as List<Nothing>?
                    holder.teamRecordAdapter?.replaceData(list!!)
            }
            16 -> {
                val fragment = target as PLViewFragment
                val list = value as List<Nothing>?
                fragment.adapter?.replaceData(list!!)
            }
            17 -> {
                val fragment = target as PurchaseHistoryAllListFragment
                val free = value as Boolean?
                fragment.homeViewModel.updateFreeContentUnit(free!!)
            }
            18 -> {
                val fragment = target as PurchaseHistoryRentalListFragment
                // Errors go to the view model's error handler, and any other event is re-posted as
                // a one-time event. A null value is not an Error, so it reaches the !! and throws.
                val event = value as HomeOneTimeEvent?
                if (event is HomeOneTimeEvent.Error) {
                    fragment.homeViewModel.onTaskError(event.error)
                } else {
                    fragment.homeViewModel.postOneTimeEvent(event!!)
                }
            }
            19 -> {
                val activity = target as TopActivity
                val action = value as TopViewModel.TopSingleAction?
                activity.handleTopSingleAction(action!!)
            }
            else -> {
                // Reached for kind 20 and for any kind without a branch; the target is treated as
                // an Observer and receives the value unchanged.
                val observer = target as Observer<Any>
                observer.onChanged(value)
            }
        }
    }

}
