/*
 * Routes LiveData updates to many different screens, views, adapters and view models through one
 * Observer class. Each public constructor binds a typed owner into target and fixes a branch
 * number. onChanged switches on that number, casts target and the incoming value back to the types
 * that branch expects, and then calls into the owner. Some branches only forward a list or a flag.
 * Others decide navigation, show dialogs or re-post events. The branch number and the cast in
 * onChanged must stay paired, since nothing but that number links a constructor to its handling
 * code.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.NetworkStateType
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResult
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlSearchBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlContentListFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeBinding
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadSelectBitrateModalDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment.FreeContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment.FreeSearchFragment
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePurchaseHistoryItemViewHolder
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatPopupMessage
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.LoginFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryRentalListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryAllListFragment
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.util.extension.hideKeyboard
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.extension.textString
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowAlertDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import logging.AppLogger

/**
 * A LiveData [Observer] shared by many screens. Each constructor stores its owner
 * in [target] and picks the [branchId] that [onChanged] dispatches on.
 */
class ObserverRouter private constructor(
    val branchId: Int,
    val target: Any,
) : androidx.lifecycle.Observer<Any?> {

    /**
     * Wraps a plain observer under branch 23, which onChanged sends to its final else arm. The
     * wrapped observer then only ever receives non-null values.
     */
    constructor(observer: androidx.lifecycle.Observer<Any?>) : this(23, observer)

    /**
     * Each typed constructor below picks a fixed branch from 0 to 22. The matching case in
     * onChanged casts target back to exactly this parameter type, so renumbering a constructor
     * without moving its case would cast the owner to the wrong class at runtime.
     */
    constructor(target: BasePlayerViewFragment) : this(0, target)

    constructor(target: SubInfoFilterAdapter) : this(1, target)

    constructor(target: ContentDetailViewFragment) : this(2, target)

    constructor(target: DownloadSelectBitrateModalDialogFragment) : this(3, target)

    constructor(target: DownloadListFragment) : this(4, target)

    constructor(target: FreeContentFragment) : this(5, target)

    constructor(target: FreeSearchFragment) : this(6, target)

    constructor(target: HomePurchaseHistoryItemViewHolder) : this(7, target)

    constructor(target: LiveChatBlockListAdapter) : this(8, target)

    constructor(target: LiveChatViewModel) : this(9, target)

    constructor(target: LiveChatLayout) : this(10, target)

    constructor(target: LiveViewFragment) : this(11, target)

    constructor(target: LoginFragment) : this(12, target)

    constructor(target: PlayerViewActivity) : this(13, target)

    constructor(target: SingleViewFragment) : this(14, target)

    constructor(target: FragmentSubInfoEpisodeBinding) : this(15, target)

    constructor(target: FixedContentsView) : this(16, target)

    constructor(target: PLFixedContentsView) : this(17, target)

    constructor(target: FragmentPlContentListFilterDialogBinding) : this(18, target)

    constructor(target: ActivityPlSearchBinding) : this(19, target)

    constructor(target: PurchaseHistoryAllListFragment) : this(20, target)

    constructor(target: PurchaseHistoryRentalListAdapter) : this(21, target)

    constructor(target: SplashActivity) : this(22, target)

    /**
     * Every branch trusts the value's type without checking it. A value of another type makes the
     * cast throw. A null reaching a non-nullable cast such as Boolean or ContentPlayInfo also
     * throws. Only the branches that cast to a nullable type, or that go on to use a safe call,
     * tolerate null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (branchId) {
            0 -> {
                val v = target as BasePlayerViewFragment
                // Network state changes arrive here. A null state, and every state other than
                // MOBILE, does nothing.
                val newState = value as NetworkStateType?
                when (newState) {
                    NetworkStateType.MOBILE -> {
                        // The current play info may be null. Comparing isOnlinePlay() with true
                        // treats a missing info as not online, so no alert appears.
                        val info = v.playerInfoViewModel.contentPlayInfo.value
                        // The alert appears only while the user has the Wi-Fi alert setting on and
                        // has not yet accepted it. checkedWifiAlert is the flag that the buttons
                        // below set to stop further alerts.
                        if (info?.isOnlinePlay() == true && RTVSharedPreference.getOrCreateInstance(RTVApplication.context).wifiAlert &&
                            !RTVSharedPreference.getOrCreateInstance(RTVApplication.context).checkedWifiAlert
                        ) {
                            // Playback must be streaming and actually playing. A paused or local
                            // player switching to mobile data gets no prompt.
                            if (v.playerInfoViewModel.playerInfo.isStreaming && v.rtvExoPlayerViewModel.isPlaying()) {
                                val dialogEvent = {
                                    CommonEventObserver.post(
                                        ShowAlertDialog(
                                            title = v.getString(R.string.wifi_alert_dialog_title),
                                            message = v.getString(R.string.wifi_alert_dialog_message),
                                            positiveButtonMessage = v.getString(R.string.play),
                                            onPositiveButtonClick = {
                                                RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                                                    .checkedWifiAlert = true
                                                v.rtvExoPlayerViewModel.resumePlayback()
                                            },
                                            negativeButtonMessage = v.getString(R.string.i_ll_wait),
                                            onNegativeButtonClick = {
                                                v.rtvExoPlayerViewModel.pausePlayback(true)
                                            },
                                            actionButtonMessage = v.getString(R.string.show_sd_version),
                                            onActionButtonClick = {
                                                RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                                                    .checkedWifiAlert = true
                                                v.rtvExoPlayerViewModel.saveBitrate(BitrateRange.BITRATE_2M.rtvFilterName)
                                                v.rtvExoPlayerViewModel.resumePlayback()
                                            }
                                        )
                                    )
                                }
                                // In picture-in-picture mode the dialog lambda goes to
                                // showPipDialog along with the pip_please_open_in_full message,
                                // instead of being run directly.
                                if (v.isInPictureInPictureMode) {
                                    v.showPipDialog(dialogEvent, R.string.pip_please_open_in_full)
                                } else {
                                    dialogEvent()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                // The cast to List<Nothing> is unchecked. Element types are not verified here,
                // only the list itself, so a wrong element type fails later inside the adapter.
                val v = target as SubInfoFilterAdapter
                v.submitList(value as List<Nothing>)
            }
            2 -> {
                val v = target as ContentDetailViewFragment
                v.handleViewModelEvent(value as PlayerInfoViewModelOneTimeEvent)
            }
            3 -> {
                val v = target as DownloadSelectBitrateModalDialogFragment
                v.onDownloadablesChanged(value as DownloadableResult)
            }
            4 -> {
                val v = target as DownloadListFragment
                // The value is the newly selected page index.
                val selectedPage = value as Int?
                v.viewModel.loadData(v.requireActivity() as? BaseActivity, v.viewModelFactory, 0L)
                // The update runs after the reload has started. The double-bang means a null page
                // index throws here, after loadData has already been called.
                v.updatePageIndicator(selectedPage!!)
            }
            5 -> {
                val v = target as FreeContentFragment
                // This bare cast smart-casts value for the when below. A null event falls into the
                // empty else arm.
                value as FreeContentOneTimeEvent?
                when (value) {
                    is FreeContentOneTimeEvent.PlayContent -> {
                        // The context is null while the fragment is detached. In that case each
                        // event in this branch is dropped silently.
                        val context = v.context
                        if (context != null) {
                            val newEvent = value
                            val contentId = newEvent.contentId
                            // Everything this screen lists is free. Here isPLFreeContents is
                            // always true, unlike the
                            // ShowDetailContent path, where it is false.
                            val isFreeContents = true
                            // The live flag comes straight from the event's isNewLive.
                            val isLive = newEvent.isNewLive
                            val playbackInitData =
                                PlaybackInitData(
                                    isFreeContents = isFreeContents,
                                    contentId = contentId,
                                    isLive = isLive,
                                    isPLFreeContents = true
                                )
                            // Playback starts through this helper with the activity's fragment
                            // manager. That manager is null if the fragment has no activity.
                            PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                                context,
                                v.activity?.supportFragmentManager,
                                playbackInitData
                            )
                        }
                    }
                    is FreeContentOneTimeEvent.ShowPLDetailContent -> {
                        // Opens the PL view screen tagged with this screen's transition tag and
                        // the FREE_CONTENT footer, and carries no data from the event.
                        val context = v.context
                        if (context != null) {
                            v.startActivity(
                                PLViewActivity.createIntent(
                                    context,
                                    FreeContentActivity.transitionTag, FooterType.FREE_CONTENT
                                )
                            )
                        }
                    }
                    is FreeContentOneTimeEvent.ShowDetailContent -> when (ContentType.fromTypeId((value.contentType ?: "")
                        .parseIntOrMinusOne())) {
                        // A null contentType becomes an empty string before parseIntOrMinusOne.
                        // The parsed number then selects the ContentType. Products and episodes
                        // play directly, marked free, not PL-free and not downloaded.
                        ContentType.PRODUCT, ContentType.EPISODE -> {
                            val context = v.context
                            if (context != null) {
                                val newEvent = value
                                val contentId = newEvent.contentId
                                val isLive = newEvent.isNewLive
                                val playbackInitData =
                                    PlaybackInitData(
                                        isFreeContents = true,
                                        contentId = contentId,
                                        isLive = isLive,
                                        isPLFreeContents = false,
                                        isDownloaded = false
                                    )
                                PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                                    context,
                                    v.activity?.supportFragmentManager,
                                    playbackInitData
                                )
                            }
                        }
                        // Seasons and packs open the detail screen instead of playing. The event's
                        // contentId and isNewLive are passed through, together with false and the
                        // free-content tag and footer.
                        ContentType.SEASON, ContentType.PACK, ContentType.MPACK -> {
                            val context = v.context
                            if (context != null) {
                                v.startActivity(
                                    ContentDetailActivity.createIntent(
                                        context,
                                        value.contentId,
                                        false,
                                        value.isNewLive,
                                        FreeContentActivity.transitionTag, FooterType.FREE_CONTENT
                                    )
                                )
                            }
                        }
                        else -> {
                            // Any other resolved type, including whatever an unparsable string
                            // maps to, is only logged and triggers no navigation.
                            AppLogger.error("not allowed type")
                        }
                    }
                    is FreeContentOneTimeEvent.ShowMore -> {
                        // Opens the free content list screen using the event's title and link URL.
                        val context = v.context
                        if (context != null) {
                            val newEvent = value
                            val title = newEvent.contentTitle
                            val linkUrl = newEvent.contentLinkUrl
                            v.startActivity(
                                FreeContentListActivity.createIntent(
                                    context = context,
                                    title = title,
                                    linkUrl = linkUrl,
                                    transitionTag = FreeContentActivity.transitionTag, footerType = FooterType.FREE_CONTENT
                                )
                            )
                        }
                    }
                    is FreeContentOneTimeEvent.ShowErrorDialog -> {
                        // An error dialog appears only when the event carries a dialog code. A
                        // null code is ignored.
                        value.dialogCode?.let { v.showCommonDialog(it, null) }
                    }
                    else -> {}
                }
            }
            6 -> {
                val v = target as FreeSearchFragment
                // The adapter may not exist yet. The safe call then drops the list without error.
                v.adapter?.submitList(value as List<Nothing>)
            }
            7 -> {
                val v = target as HomePurchaseHistoryItemViewHolder
                v.onOneTimeEvent(value as HomeOneTimeEvent)
            }
            8 -> {
                val v = target as LiveChatBlockListAdapter
                v.submitList(value as List<Nothing>)
            }
            9 -> {
                val v = target as LiveChatViewModel
                // The nickname text may be null. The view model decides from it whether saving is
                // enabled.
                v.updateSaveNicknameEnabled(value as String?)
            }
            10 -> {
                val v = target as LiveChatLayout
                // A null message fails this non-nullable cast.
                val msg = value as LiveChatPopupMessage
                v.showBottomPopup(msg)
            }
            11 -> {
                val v = target as LiveViewFragment
                // Smart-casts value for the when below. A null event and any event type not listed
                // do nothing.
                value as PlayerInfoViewModelOneTimeEvent?
                when (value) {
                    is PlayerInfoViewModelOneTimeEvent.LiveChatVisibilityChanged -> {
                        // When live chat is unavailable, the visibility request is overridden by
                        // posting false back into liveChatVisible. postValue delivers it
                        // asynchronously, and the layout is not updated here.
                        if (!v.playerInfoViewModel.isLiveChatAvailable()) {
                            v.playerInfoViewModel.liveChatVisible.postValue(false)
                        } else {
                            // The layout is updated first. Then comments are turned on for the
                            // current content's id, or turned off.
                            v.updateLiveChatLayout(value.visible)
                            if (value.visible) {
                                v.liveChatViewModel.turnOnComment(
                                    v.playerInfoViewModel.currentContent.contentId
                                )
                            } else {
                                v.liveChatViewModel.turnOffComment()
                            }
                        }
                    }
                    is PlayerInfoViewModelOneTimeEvent.ContentTimeFetchError -> {
                        v.handleContentTimeFetchError()
                    }
                    is PlayerInfoViewModelOneTimeEvent.UpdatePLGameInfo -> {
                        // Game info refreshes only for PL live content. The displayScore value is
                        // passed as true only when it is exactly true, so null counts as false.
                        if (v.isPlLive()) {
                            v.playerInfoViewModel.updatePLGameInfo(if (v.playerInfoViewModel.displayScore.value == true
                            ) true else false)
                        }
                    }
                    else -> {}
                }
            }
            12 -> {
                val v = target as LoginFragment
                // Smart-casts value for the when below. Unlisted or null events do nothing.
                value as LoginOneTimeEvent?
                when (value) {
                    is LoginOneTimeEvent.OpenBrowser -> {
                        // The keyboard is hidden before the browser request is posted through the
                        // shared event bus.
                        v.hideSoftKeyboard()
                        CommonEventObserver.post(ShowNotifyBrowser(value.url))
                    }
                    is LoginOneTimeEvent.LoginEvent -> {
                        // If the binding is gone, both credentials fall back to empty strings and
                        // login is still called with them.
                        val email = v.binding?.loginIdEdit?.textString() ?: ""
                        val password = v.binding?.loginPasswordEdit?.textString() ?: ""
                        v.hideSoftKeyboard()
                        v.viewModel.login(email, password)
                    }
                    else -> {}
                }
            }
            13 -> {
                val v = target as PlayerViewActivity
                // The value must be a non-null LoadState. Handling is delegated to a function
                // called on the class with the activity passed in.
                value as BaseViewModel.LoadState
                PlayerViewActivity.handleLoadState(v, value)
            }
            14 -> {
                val v = target as SingleViewFragment
                value as PlayerInfoViewModelOneTimeEvent?
                when (value) {
                    is PlayerInfoViewModelOneTimeEvent.ContentTimeFetchError -> {
                        // When the content time fetch fails, the recovery depends on the content.
                        // Deleted local content refetches playback info. Otherwise a connected
                        // cast session or streaming content refetches the content time, including
                        // its trailer flag. The remaining case refetches playback info. The id is
                        // converted with toInt() in both playback-info calls.
                        if (v.playerInfoViewModel.currentContent.isDeletedContent &&
                            !v.playerInfoViewModel.currentContent.isStreaming
                        ) {
                            v.fetchPlaybackInfo(
                                v.playerInfoViewModel.currentContent.contentId.toInt(),
                                PlaybackInfoType.RTV
                            )
                        } else {
                            if (CastSessionManagerHelper.isSessionConnected() || v.playerInfoViewModel.currentContent.isStreaming) {
                                v.playerInfoViewModel.refetchContentTime(
                                    v.playerInfoViewModel.currentContent.contentId,
                                    v.playerInfoViewModel.currentContent.isTrailer
                                )
                            } else {
                                v.fetchPlaybackInfo(
                                    v.playerInfoViewModel.currentContent.contentId.toInt(),
                                    PlaybackInfoType.RTV
                                )
                            }
                        }
                    }
                    is PlayerInfoViewModelOneTimeEvent.ContinueDownloadPlay -> {
                        // Continuing a download playback fetches playback info for the event's own
                        // contentId, not the current content's.
                        v.fetchPlaybackInfo(value.contentId, PlaybackInfoType.RTV)
                    }
                    else -> {}
                }
            }
            // A false value leaves the search field untouched.
            15 -> {
                val v = target as FragmentSubInfoEpisodeBinding
                // Hide the keyboard and drop the search field's focus when asked to
                if (value as Boolean) {
                    v.searchText.hideKeyboard()
                    v.searchText.clearFocus()
                }
            }
            16 -> {
                val v = target as FixedContentsView
                // A null detail is ignored, and only non-null models reach the view.
                val contentDetail = value as ContentDetailInfoMultiModel?
                contentDetail?.let { v.onContentDetailChanged(it) }
            }
            17 -> {
                val v = target as PLFixedContentsView
                // Non-nullable cast, so a null play info throws. The view is passed into a
                // function called on its class rather than called as a member.
                val contentPlayInfo = value as ContentPlayInfo
                PLFixedContentsView.onContentPlayInfoChanged(v, contentPlayInfo)
            }
            18 -> {
                val v = target as FragmentPlContentListFilterDialogBinding
                // Only filter dialog errors are handled. They show a short Snackbar anchored to
                // the dialog's root view, and all other events are ignored.
                value as PLContentListOneTimeEvent?
                when (value) {
                    is PLContentListOneTimeEvent.ShowFilterDialogError -> {
                        Snackbar.make(
                            v.root,
                            value.message,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    else -> {}
                }
            }
            19 -> {
                val v = target as ActivityPlSearchBinding
                // Drop the search view's focus when asked to hide the keyboard
                if (value as Boolean) {
                    // Only focus is cleared here. Unlike branch 15, no explicit keyboard hide call
                    // is made.
                    v.searchView.clearFocus()
                }
            }
            20 -> {
                val v = target as PurchaseHistoryAllListFragment
                // Non-nullable cast, so a null event throws before the when runs.
                value as HomeOneTimeEvent
                when (value) {
                    is HomeOneTimeEvent.Error -> {
                        // Errors are handed to the home view model's task error handling.
                        v.homeViewModel.onTaskError(value.error)
                    }
                    else -> {
                        // Every other event is re-posted into the home view model's own event
                        // stream, so whatever observes that stream receives it next.
                        v.homeViewModel.postOneTimeEvent(value)
                    }
                }
            }
            21 -> {
                val v = target as PurchaseHistoryRentalListAdapter
                // Same unchecked list cast as the other adapter branches.
                v.submitList(value as List<Nothing>)
            }
            22 -> {
                val v = target as SplashActivity
                value as BaseViewModel.LoadState
                // The splash activity handles the non-null load state itself.
                v.onLoadState(value)
            }
            // Forwards only non-null values to the wrapped observer
            else -> {
                // Only branch 23, set by the wrapping constructor, reaches this arm, since the
                // other constructors all use 0 to 22. The cast therefore always matches the stored
                // observer.
                val raw = target as androidx.lifecycle.Observer<Any?>
                value?.let { raw.onChanged(it) }
            }
        }
    }
}
