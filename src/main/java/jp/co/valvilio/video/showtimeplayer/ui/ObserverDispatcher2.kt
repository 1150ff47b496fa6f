/*
 * Routes LiveData updates from many screens to screen-specific handling through one Observer
 * class. Each public constructor takes one target type and fixes an integer kind, and onChanged
 * switches on that kind. It casts the target and the untyped value back to the types that kind
 * expects, then either calls a static helper on the target's class or handles the update inline.
 * The kind and the cast types must stay in step: a value of the wrong type, or a null where a
 * non-null cast is used, fails at delivery time rather than when the observer is registered. An
 * instance holds no state beyond the kind and target fixed at construction.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Intent
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.AboutCyteRiaActivity
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.AboutCyteRiaOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadDeviceLimitDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.PlayTypeSelectDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.view.SubGenreListLayout
import jp.co.valvilio.video.showtimeplayer.ui.home.fragment.HomeFragment
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.PurchaseHistoryTab
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.ActivateActivity
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateActionEvent
import jp.co.valvilio.video.showtimeplayer.ui.mypage.fragment.MyPageFragment
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.EpisodeViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment.PLContentListFragment
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plview.fragment.PLViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryEstListFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistorySvodListFragment
import jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel.TopViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListAdapter
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenContentDetailView
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.views.BottomNavManager
import kotlin.jvm.internal.Ref

/**
 * LiveData observer shared by several screens; [kind] selects which handler runs for [target].
 */
@Suppress("UNCHECKED_CAST")
class ObserverDispatcher2 private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {
    /**
     * Overload resolution at the call site picks the kind, so adding a target means adding a
     * constructor here and a matching branch in onChanged. Kind 25 has no explicit branch and is
     * handled by the final else arm, which means any unexpected kind is also treated as a
     * ViewingHistoryListAdapter.
     */
    constructor(target: BasePlayerViewFragment) : this(0, target)
    constructor(target: AboutCyteRiaActivity) : this(1, target)
    constructor(target: DownloadIconView) : this(2, target)
    constructor(target: LiveViewPlaybackView) : this(3, target)
    constructor(target: VodPlaybackView) : this(4, target)
    constructor(target: ContentDetailActivity) : this(5, target)
    constructor(target: DownloadDeviceLimitDialogFragment) : this(6, target)
    constructor(target: SubGenreListLayout) : this(7, target)
    constructor(target: HomeFragment) : this(8, target)
    constructor(target: LiveChatInputLayout) : this(9, target)
    constructor(target: LiveChatLayout) : this(10, target)
    constructor(target: LiveViewFragment) : this(11, target)
    constructor(target: ActivateActivity) : this(12, target)
    constructor(target: MyPageFragment) : this(13, target)
    constructor(target: NewLiveViewFragment) : this(14, target)
    constructor(target: PlayerViewActivity) : this(15, target)
    constructor(target: EpisodeViewFragment) : this(16, target)
    constructor(target: SubInfoEpisodeFragment) : this(17, target)
    constructor(target: PLFixedContentsView) : this(18, target)
    constructor(target: PLContentListFragment) : this(19, target)
    constructor(target: PLScheduleMonthlyDayAdapter.PLScheduleMonthlyDayItemViewHolder) : this(20, target)
    /**
     * The target is a Kotlin reference box rather than a screen; kind 21 writes each new value
     * into its element so whoever holds the box can read the latest string.
     */
    constructor(target: Ref.ObjectRef<String>) : this(21, target)
    constructor(target: PLViewFragment) : this(22, target)
    constructor(target: PurchaseHistoryEstListFragment) : this(23, target)
    constructor(target: PurchaseHistorySvodListFragment) : this(24, target)
    constructor(target: ViewingHistoryListAdapter) : this(25, target)

    /**
     * LiveData calls this with each new value; because the value is typed Any?, every branch casts
     * it to the type its kind expects before using it.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as BasePlayerViewFragment
                // The cast is nullable, so a null value matches no listed action and falls through
                // to the empty else branch without doing anything.
                when (val action = value as DownloadSingleAction?) {
                    is DownloadSingleAction.DeleteOrCancelDownloadCompleted -> {
                        // The content ids are compared as strings because the action's id is
                        // converted with toString. For example, an action id of 123 matches only a
                        // playback contentId of "123". The deletion is acted on only when playback
                        // is from the local download; a streaming session of the same content
                        // keeps playing.
                        if (action.contentId.toString() == fragment.playerInfoViewModel.playbackInitData.contentId &&
                            !fragment.playerInfoViewModel.playbackInitData.isStreaming
                        ) {
                            fragment.onDownloadedContentDeleted()
                        }
                    }
                    // A dialog is built only when the fragment is attached to an activity. When
                    // the fragment manager is null, dialog stays null and the safe call below
                    // skips showing it.
                    DownloadSingleAction.ShowPlayTypeSelectionDialog -> {
                        val fragmentManager = fragment.activity?.supportFragmentManager
                        val listener = PlayTypeSelectListener(fragment)
                        val downloadViewModel = fragment.downloadViewModel
                        var dialog: PlayTypeSelectDialogFragment? = null
                        if (fragmentManager != null) {
                            // A dialog that is still shown is dismissed before a new one is created
                            (fragmentManager.findFragmentByTag(PlayTypeSelectDialogFragment.TAG) as PlayTypeSelectDialogFragment?)
                                ?.dismissAllowingStateLoss()
                            // Each field is assigned before showDialog runs, so the dialog has its
                            // fragment manager, listener and view model from the moment it
                            // appears.
                            dialog = PlayTypeSelectDialogFragment()
                            dialog.mFragmentManager = fragmentManager
                            dialog.listener = listener
                            dialog.downloadViewModel = downloadViewModel
                            // With cancelling turned off, back presses and outside touches do not
                            // close the dialog, so it ends only through the listener's choice.
                            dialog.isCancelable = false
                        }
                        dialog?.showDialog()
                    }
                    // This branch and the next differ only in the streaming flag. Both clear the
                    // old playback state first and then reload the same contentId, so the reload
                    // starts from a fresh state in the chosen mode.
                    DownloadSingleAction.LoadDownloadedContentData -> {
                        fragment.playerInfoViewModel.clearPlaybackState()
                        fragment.playerInfoViewModel.playbackInitData.isStreaming = false
                        fragment.loadContent(fragment.playerInfoViewModel.playbackInitData.contentId)
                    }
                    DownloadSingleAction.LoadContent -> {
                        fragment.playerInfoViewModel.clearPlaybackState()
                        fragment.playerInfoViewModel.playbackInitData.isStreaming = true
                        fragment.loadContent(fragment.playerInfoViewModel.playbackInitData.contentId)
                    }
                    DownloadSingleAction.ShowDownloadContentExpiredDialog -> fragment.showDownloadExpiredDialog()
                    else -> {}
                }
            }
            1 -> AboutCyteRiaActivity.onOneTimeEventChanged(
                target as AboutCyteRiaActivity,
                value as AboutCyteRiaOneTimeEvent
            )
            2 -> DownloadIconView.bindEntity(target as DownloadIconView, value as DownloadEntity)
            3 -> LiveViewPlaybackView.onPlaybackInfoChanged(target as LiveViewPlaybackView, value as List<Nothing>)
            4 -> VodPlaybackView.onPlaybackInfoChanged(target as VodPlaybackView, value as List<Nothing>)
            5 -> ContentDetailActivity.onModelChanged(target as ContentDetailActivity, value as ContentDetailInfoMultiModel)
            6 -> DownloadDeviceLimitDialogFragment.onSingleActionChanged(
                target as DownloadDeviceLimitDialogFragment,
                value as DownloadSingleAction
            )
            // The value is ignored; any emission rebuilds the children. Removing the existing
            // views first keeps addItemViews from appending a second copy.
            7 -> {
                val layout = target as SubGenreListLayout
                layout.removeAllViews()
                layout.addItemViews()
            }
            8 -> {
                val fragment = target as HomeFragment
                val event = value as TopViewModelOneTimeEvent?
                if (event is TopViewModelOneTimeEvent.SelectedPage) {
                    // A refresh happens only when the selected page is the home menu item and the
                    // event asks for fresh data. Other pages and other event types are ignored.
                    if (event.refreshPageData && event.pageId == BottomNavManager.MenuItem.HOME.id) {
                        fragment.viewModel.fetch(true)
                    }
                }
            }
            9 -> {
                val layout = target as LiveChatInputLayout
                // The cast is non-null, so a null value throws here. True hides the input, and
                // false leaves it as it is.
                if (value as Boolean) {
                    layout.hideInput()
                }
            }
            10 -> {
                val layout = target as LiveChatLayout
                if (value as Boolean) {
                    layout.hideChatInput()
                }
            }
            11 -> {
                val fragment = target as LiveViewFragment
                val height = value as Int
                // A non-zero height shifts the input text by that amount, while zero focuses the
                // input instead. If the binding is null, neither call is made.
                if (height != 0) {
                    fragment.binding?.liveChatInputLayout?.moveInputText(height)
                } else {
                    fragment.binding?.liveChatInputLayout?.focusInputText()
                }
            }
            12 -> {
                val activity = target as ActivateActivity
                val event = value as ActivateActionEvent?
                if (event is ActivateActionEvent.LoginSuccess) {
                    if (RTVUtils.hasStoredTokenAndId()) {
                        val moveEvent = activity.intent
                            .getParcelableExtra<DeepLinkEvent.MoveToDetailContent>("EXTRA_MOVE_TO_CONTENT_EVENT")
                        // A pending deep-link move event takes priority and is sent as a
                        // content-detail open event. Only when it is absent is the stored next
                        // intent considered.
                        if (moveEvent != null) {
                            CommonEventObserver.sendEvent(OpenContentDetailView(moveEvent.contentId, moveEvent.isNewLive))
                        } else {
                            val nextIntent = activity.intent.getParcelableExtra<Intent>("EXTRA_NEXT_INTENT")
                            val isPlayerIntent = activity.intent.getBooleanExtra("EXTRA_IS_PLAYER_INTENT", false)
                            if (nextIntent != null) {
                                // Player intents go through PlayerViewActivity's helper together
                                // with this activity's fragment manager. Other intents are started
                                // directly, and a missing intent starts nothing.
                                if (isPlayerIntent) {
                                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(activity, activity.supportFragmentManager, nextIntent)
                                } else {
                                    activity.startActivity(nextIntent)
                                }
                            }
                        }
                    }
                    activity.finish()
                }
            }
            13 -> MyPageFragment.onLoginStateChanged(target as MyPageFragment, value as Boolean)
            14 -> NewLiveViewFragment.onPlayerInfoOneTimeEvent(
                target as NewLiveViewFragment,
                value as PlayerInfoViewModelOneTimeEvent
            )
            // The value is ignored. The player info and playback state are cleared and the play
            // state is set to true before observeContentDetail runs, so the new observation starts
            // from reset data.
            15 -> {
                val activity = target as PlayerViewActivity
                activity.playerInfoViewModel.clearPlayerInfo()
                activity.playerInfoViewModel.clearPlaybackState()
                activity.playerInfoViewModel.updatePlayState(true)
                activity.observeContentDetail()
            }
            16 -> {
                // Typing the fragment as BasePlayerViewFragment gives access to the shared player
                // view model and loadContent.
                val fragment: BasePlayerViewFragment = target as EpisodeViewFragment
                val event = value as PlayerInfoViewModelOneTimeEvent?
                if (event is PlayerInfoViewModelOneTimeEvent.PlayContent) {
                    val data = fragment.playerInfoViewModel.playbackInitData
                    data.isAutoPlay = event.initData.isAutoPlay
                    fragment.playerInfoViewModel.playbackInitData.isStreaming = event.initData.isStreaming
                    data.isUNext = event.initData.isUNext
                    data.isNewLiveFlag = event.initData.isNewLiveFlag
                    fragment.loadContent(event.initData.contentId)
                }
            }
            // The value is ignored, and every emission requests the episodes again.
            17 -> (target as SubInfoEpisodeFragment).requestEpisodes()
            18 -> PLFixedContentsView.onDownloadEntityChanged(target as PLFixedContentsView, value as DownloadEntity)
            19 -> {
                val fragment = target as PLContentListFragment
                // Only true triggers a reload from the first page; false leaves the list
                // untouched.
                if (value as Boolean) {
                    fragment.viewModel.loadFirstPage()
                }
            }
            // The Boolean is passed unchanged to the view holder, and a null value fails the
            // non-null cast.
            20 -> (target as PLScheduleMonthlyDayAdapter.PLScheduleMonthlyDayItemViewHolder).updateScoreDisplay(
                value as Boolean
            )
            21 -> {
                val title = target as Ref.ObjectRef<String>
                // A null value is stored as an empty string, so the element is never null after an
                // update.
                title.element = (value as String?) ?: ""
            }
            // The value is ignored, and each emission records one screen-view tracking call for
            // this screen name.
            22 -> (target as PLViewFragment).viewModel
                .trackScreen(AppScreenName.ScreenName.PACIFIC_LEAGUE_CONTENT_DETAIL.screenName)
            23 -> {
                val fragment = target as PurchaseHistoryEstListFragment
                // The ALL and EST tabs reload this list, and any other tab, including null, clears
                // it.
                when (value as PurchaseHistoryTab?) {
                    PurchaseHistoryTab.ALL, PurchaseHistoryTab.EST -> {
                        // The rating type is set before loadFirstPage so the first page is
                        // requested with the home view model's current rating.
                        fragment.viewModel.setRatingType(fragment.homeViewModel.getCurrentRatingType())
                        fragment.viewModel.loadFirstPage()
                    }
                    else -> fragment.viewModel.clearDataList()
                }
            }
            24 -> {
                val fragment = target as PurchaseHistorySvodListFragment
                // The cast is non-null, so null throws. Error events go to onTaskError, and every
                // other event is forwarded unchanged to the home view model's one-time event
                // stream.
                val event = value as HomeOneTimeEvent
                if (event is HomeOneTimeEvent.Error) {
                    fragment.homeViewModel.onTaskError(event.error)
                } else {
                    fragment.homeViewModel.postOneTimeEvent(event)
                }
            }
            else -> (target as ViewingHistoryListAdapter).submitList(value as List<Nothing>)
        }
    }
}
