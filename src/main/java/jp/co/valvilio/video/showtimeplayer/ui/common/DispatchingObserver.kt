/*
 * Routes each value emitted by an AndroidX LiveData observer to one UI target: a fragment, a
 * custom view or a list adapter. Each public constructor binds the observer to one target type.
 * onChanged picks a branch from the target's runtime type and casts the value to the type that
 * branch expects. The branch then starts an activity, shows a dialog or snackbar, forwards the
 * value to a view model, or calls a helper on the target's companion. The private constructor
 * means the target is always one of the types handled below. Besides the two fields set at
 * construction, the observer keeps no state.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPreMatchInfo
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.AboutCyteRiaActivity
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsWithFooterActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadUpdateLicenseDeviceLimitDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListSingleEvent
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment.FreeSearchListFragment
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.fragment.HomeFragment
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LoadContentDialogListener
import jp.co.valvilio.video.showtimeplayer.ui.liveview.views.LiveOverlayView
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.ui.mypage.fragment.LogoutConfirmDialogListener
import jp.co.valvilio.video.showtimeplayer.ui.mypage.fragment.MyPageFragment
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.acitivity.NoticeListActivity
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.activity.PLContentListActivity
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment.PLContentListFragment
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.plranking.activity.PLRankingActivity
import jp.co.valvilio.video.showtimeplayer.ui.plranking.fragment.PLRankingFragment
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity.PLScheduleCalendarActivity
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.activity.PLSearchActivity
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.fragment.PLSearchFragment
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.plview.fragment.PLViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistorySvodListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryEstListFragment
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.openLogin
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbar
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbarForCode
import logging.AppLogger

/**
 * Observer that forwards each emitted value to the view, fragment or adapter it was created for.
 */
class DispatchingObserver<T> private constructor(
    val kind: Int,
    val dispatchTarget: Any
) : Observer<T> {

    /**
     * Each public constructor pairs its target type with a fixed number and hands both to the
     * private constructor. This way a caller cannot build the observer around any type that
     * onChanged lacks a branch for.
     */
    constructor(target: DownloadIconView) : this(0, target)

    constructor(target: LiveViewPlaybackView) : this(1, target)

    constructor(target: DownloadUpdateLicenseDeviceLimitDialogFragment) : this(2, target)

    constructor(target: DownloadListFragment) : this(3, target)

    constructor(target: FreeSearchListFragment) : this(4, target)

    constructor(target: HomeFragment) : this(5, target)

    constructor(target: LiveChatInputLayout) : this(6, target)

    constructor(target: LiveChatLayout) : this(7, target)

    constructor(target: LiveViewFragment) : this(8, target)

    constructor(target: LiveOverlayView) : this(9, target)

    constructor(target: MyPageFragment) : this(10, target)

    constructor(target: NewLiveViewFragment) : this(11, target)

    constructor(target: NoticeListAdapter) : this(12, target)

    constructor(target: PLFixedContentsView) : this(13, target)

    constructor(target: PLContentListFragment) : this(14, target)

    constructor(target: PLRankingFragment) : this(15, target)

    constructor(target: PLSearchFragment) : this(16, target)

    constructor(target: PLViewFragment) : this(17, target)

    constructor(target: PurchaseHistorySvodListAdapter) : this(19, target)

    constructor(target: PurchaseHistoryEstListFragment) : this(18, target)

    /**
     * The suppression covers the two casts to List<Nothing> in the adapter branches, which the
     * runtime cannot check because generic types are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // The when tests the target with is-checks and has no else, so exactly one branch runs per
        // emission. Branches that cast to a nullable event type ignore a null value through their
        // else. Branches that cast to a non-null type throw on null. Any value of the wrong class
        // throws ClassCastException.
        when (dispatchTarget) {
            is PLViewFragment -> {
                val get = dispatchTarget
                // A null emission, or an event subtype not listed below, falls through to the
                // empty else and is dropped.
                when (val event = value as PLViewOneTimeEvent?) {
                    is PLViewOneTimeEvent.ShowPLScheduleCalendar -> {
                        // context is null while the fragment is not attached to a host. Every
                        // navigation branch checks it and skips the launch rather than failing.
                        val context = get.context
                        if (context != null) {
                            val intent = Intent(context, PLScheduleCalendarActivity::class.java)
                            // CLEAR_TOP makes an existing calendar activity in the task come to
                            // the front and closes the activities above it, instead of stacking a
                            // second copy.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            get.startActivity(intent)
                        }
                    }
                    is PLViewOneTimeEvent.ShowPLRanking -> {
                        val context = get.context
                        if (context != null) {
                            val intent = Intent(context, PLRankingActivity::class.java)
                            // Uses the same flag pair as the calendar, so repeated taps reuse an
                            // existing ranking screen in the task.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            get.startActivity(intent)
                        }
                    }
                    is PLViewOneTimeEvent.ShowMore -> {
                        val context = get.context
                        if (context != null) {
                            val isPurchased = event.isPurchased
                            val contentCdOrder = event.contentCdOrder
                            val contentTypeId = event.contentTypeId
                            val contentTypeName = event.contentTypeName
                            val intent = Intent(context, PLContentListActivity::class.java)
                            // The four extras carry the purchase state, ordering and content type
                            // of the section under these string keys. A renamed key here has to be
                            // renamed where the list screen reads its extras.
                            val bundle = Bundle()
                            bundle.putBoolean("content_is_purchased", isPurchased)
                            bundle.putString("content_cd_order", contentCdOrder)
                            bundle.putString("content_type_id", contentTypeId)
                            bundle.putString("content_type_name", contentTypeName)
                            intent.putExtras(bundle)
                            get.startActivity(intent)
                        }
                    }
                    is PLViewOneTimeEvent.ShowLiveAlert -> {
                        // Alert and information events build the same dialog, with the same title,
                        // close button and CODE_203, so the two differ only in the message text.
                        CommonDialogFragment.showMessageDialog(
                            get.childFragmentManager,
                            StringUtils.getString(R.string.sppack_information_show_more_title),
                            event.message,
                            R.string.close,
                            dialogCode = DialogCode.CODE_203
                        )
                    }
                    is PLViewOneTimeEvent.ShowLiveInformation -> {
                        CommonDialogFragment.showMessageDialog(
                            get.childFragmentManager,
                            StringUtils.getString(R.string.sppack_information_show_more_title),
                            event.message,
                            R.string.close,
                            dialogCode = DialogCode.CODE_203
                        )
                    }
                    is PLViewOneTimeEvent.ShowSearchScreen -> {
                        val context = get.context
                        if (context != null) {
                            // Unlike the calendar and ranking launches, no flags are set, so a new
                            // search screen is pushed on top of the current one.
                            get.startActivity(Intent(context, PLSearchActivity::class.java))
                        }
                    }
                    is PLViewOneTimeEvent.PlayContent -> {
                        val context = get.context
                        if (context != null) {
                            // A completely downloaded item plays from the download, any other
                            // one streams.
                            val data = PlaybackInitData(
                                isDownloaded = event.hasDlCompleteContent,
                                contentId = event.contentId,
                                autoPlay = event.isAutoPlay,
                                isPLContent = true
                            )
                            // The host activity's fragment manager is passed with a safe call, so
                            // the helper receives null if the fragment has no activity at that
                            // moment.
                            PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(context, get.activity?.supportFragmentManager, data)
                        }
                    }
                    is PLViewOneTimeEvent.ShowErrorDialog -> {
                        // The error dialog takes its code from the event and is shown with no
                        // listener, so nothing reacts when it is dismissed.
                        get.showCommonDialog(event.dialogCode, null)
                    }
                    else -> {}
                }
            }
            is LiveViewFragment -> {
                val get = dispatchTarget
                // The emitted value is never read. Every emission is a request to start playback,
                // and the network check only applies when the current content is streamed.
                if (get.playerInfoViewModel.currentContent.isStreaming()) {
                    if (RTVSharedPreference.getInstance(RTVApplication.context).wifiAlert) {
                        // All four conditions must hold for the dialog: the alert has not been
                        // acknowledged, Wi-Fi is off, and the player view model wants the dialog.
                        // For example, streamed content on mobile data with the alert
                        // unacknowledged and shouldShowNetworkDialog() true shows the dialog. If
                        // any one of these is false, playback starts immediately.
                        if (!RTVSharedPreference.getInstance(RTVApplication.context).checkedWifiAlert
                            && !ConnectivityUtils.isWifiConnected()
                            && get.rtvExoPlayerViewModel.shouldShowNetworkDialog()
                        ) {
                            // The user's answer goes to LoadContentDialogListener bound to this
                            // fragment, under dialog code CODE_1207.
                            CommonDialogFragment.showConfirmDialog(
                                get.childFragmentManager,
                                dialogCode = DialogCode.CODE_1207,
                                listener = LoadContentDialogListener(get)
                            )
                            // Returning here keeps startPlayback from running before the user has
                            // answered the dialog.
                            return
                        }
                    }
                }
                get.startPlayback()
            }
            is LiveViewPlaybackView -> {
                val get = dispatchTarget
                // The companion helper receives the view and the Boolean. A null emission fails
                // the non-null cast before the helper is reached.
                LiveViewPlaybackView.onPlaybackStateChanged(get, value as Boolean)
            }
            is MyPageFragment -> {
                val get = dispatchTarget
                // As in the PLView branch, the nullable cast turns a null emission into a no-op
                // through else.
                when (val event = value as MyPageOneTimeEvent?) {
                    is MyPageOneTimeEvent.OpenLogin -> {
                        get.openLogin()
                    }
                    is MyPageOneTimeEvent.OpenNoticeList -> {
                        val context = get.context
                        if (context != null) {
                            // The notice list is opened with My Page's transition tag and MY_PAGE
                            // footer type.
                            get.startActivity(
                                NoticeListActivity.createIntent(context, MyPageActivity.transitionTag, FooterType.MY_PAGE)
                            )
                        }
                    }
                    is MyPageOneTimeEvent.OpenAppSettings -> {
                        val context = get.context
                        if (context != null) {
                            get.startActivity(
                                AppSettingsWithFooterActivity.createIntentWithFooter(
                                    context,
                                    MyPageActivity.transitionTag,
                                    FooterType.MY_PAGE
                                )
                            )
                        }
                    }
                    is MyPageOneTimeEvent.OpenAboutRTV -> {
                        val context = get.context
                        if (context != null) {
                            val transitionTag = MyPageActivity.transitionTag
                            val footerType = FooterType.MY_PAGE
                            val intent = Intent(context, AboutCyteRiaActivity::class.java)
                            // The extra is the two tags joined by an underscore: a My Page tag A
                            // and an About tag B give "A_B". The footer type enum is stored as a
                            // serializable extra.
                            intent.putExtra("transition_tag", transitionTag + "_" + AboutCyteRiaActivity.transitionTag)
                            intent.putExtra("footer_type", footerType)
                            get.startActivity(intent)
                        }
                    }
                    is MyPageOneTimeEvent.Logout -> {
                        // Logout is not performed in this branch. The confirm dialog with
                        // CODE_1700 passes the user's choice to LogoutConfirmDialogListener for
                        // this fragment.
                        CommonDialogFragment.showConfirmDialog(
                            get.childFragmentManager,
                            dialogCode = DialogCode.CODE_1700,
                            listener = LogoutConfirmDialogListener(get)
                        )
                    }
                    is MyPageOneTimeEvent.ShowErrorDialog -> {
                        // The error is shown through CommonDialogFragment.showDialog with the
                        // event's code, not through the showCommonDialog extension used by the PL
                        // screens.
                        CommonDialogFragment.showDialog(get.childFragmentManager, dialogCode = event.dialogCode)
                    }
                    else -> {}
                }
            }
            is PLSearchFragment -> {
                val get = dispatchTarget
                when (val event = value as PLSearchOneTimeEvent?) {
                    is PLSearchOneTimeEvent.PlayContent -> {
                        val context = get.context
                        if (context != null) {
                            // A search result always autoplays, whereas PLView's PlayContent takes
                            // autoplay from its event. isDownloaded still follows whether a
                            // completed download exists.
                            val data = PlaybackInitData(
                                isDownloaded = event.hasDlCompleteContent,
                                contentId = event.data.id,
                                autoPlay = true,
                                isPLContent = true
                            )
                            PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(context, get.activity?.supportFragmentManager, data)
                        }
                    }
                    is PLSearchOneTimeEvent.ShowDetailContent -> {
                        val context = get.context
                        if (context != null) {
                            // Opening details goes to the same player screen with autoPlay off.
                            // isDownloaded is forced false even if a download exists, and the
                            // content is marked available.
                            val data = PlaybackInitData(
                                isAvailable = true,
                                contentId = event.data.id,
                                autoPlay = false,
                                isPLContent = true,
                                isDownloaded = false
                            )
                            PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(context, get.activity?.supportFragmentManager, data)
                        }
                    }
                    is PLSearchOneTimeEvent.ShowErrorDialog -> {
                        get.showCommonDialog(event.dialogCode, null)
                    }
                    is PLSearchOneTimeEvent.ShowLoadMoreNetworkErrorToast -> {
                        // The network and generic load-more errors are handled identically: a
                        // snackbar chosen by the event's dialog code.
                        get.showSnackbarForCode(event.dialogCode)
                    }
                    is PLSearchOneTimeEvent.ShowLoadMoreErrorToast -> {
                        get.showSnackbarForCode(event.dialogCode)
                    }
                    else -> {}
                }
            }
            is FreeSearchListFragment -> {
                val get = dispatchTarget
                when (val event = value as FreeSearchListOneTimeEvent?) {
                    is FreeSearchListOneTimeEvent.ShowPLDetailContent -> {
                        val context = get.context
                        if (context != null) {
                            val transitionTag = FreeSearchListActivity.transitionTag
                            // getSerializable gives null when the argument is absent, and as? also
                            // yields null for a value of another type. In both cases the screen
                            // falls back to FREE_CONTENT.
                            val footerType = get.arguments?.getSerializable("footer_type") as? FooterType
                            get.startActivity(
                                PLViewActivity.createIntent(
                                    context,
                                    transitionTag,
                                    footerType ?: FooterType.FREE_CONTENT
                                )
                            )
                        }
                    }
                    is FreeSearchListOneTimeEvent.ShowDetailContent -> {
                        // The event carries its content type as a string. It is parsed to an int
                        // and mapped through ContentType.fromTypeId, and only PRODUCT and the four
                        // container types lead anywhere; every other result is only logged.
                        when (ContentType.fromTypeId(event.contentType.parseIntOrMinusOne())) {
                            ContentType.PRODUCT -> {
                                val context = get.context
                                if (context != null) {
                                    val data = PlaybackInitData(
                                        isAvailable = true,
                                        contentId = event.contentId,
                                        isNewLive = event.isNewLive,
                                        autoPlay = false,
                                        isDownloaded = false
                                    )
                                    // A product opens the player directly, paused, with
                                    // availability set and no download. The event's isNewLive flag
                                    // is passed on.
                                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(context, get.activity?.supportFragmentManager, data)
                                }
                            }
                            ContentType.EPISODE, ContentType.SEASON, ContentType.PACK, ContentType.MPACK -> {
                                val context = get.context
                                if (context != null) {
                                    val contentId = event.contentId
                                    val isNewLive = event.isNewLive
                                    val transitionTag = FreeSearchListActivity.transitionTag
                                    val footerType = get.arguments?.getSerializable("footer_type") as? FooterType
                                    // Episodes, seasons, packs and mpacks open the detail screen
                                    // instead of the player. The same footer fallback is used, and
                                    // false is passed as the third argument.
                                    get.startActivity(
                                        ContentDetailActivity.createIntent(
                                            context,
                                            contentId,
                                            false,
                                            isNewLive,
                                            transitionTag,
                                            footerType ?: FooterType.FREE_CONTENT
                                        )
                                    )
                                }
                            }
                            else -> AppLogger.log("not allowed type")
                        }
                    }
                    is FreeSearchListOneTimeEvent.ShowLoadMoreErrorToast -> {
                        // Load-more failures here show the event's message text, not a dialog code
                        // as in PL search.
                        get.showSnackbar(event.message)
                    }
                    is FreeSearchListOneTimeEvent.CloseFreeSearchListScreen -> {
                        // The safe call skips finishing when the fragment has already lost its
                        // activity.
                        get.activity?.finish()
                    }
                    else -> {}
                }
            }
            is PLContentListFragment -> {
                val get = dispatchTarget
                // All event handling for this screen lives in the fragment's companion helper. The
                // non-null cast means a null emission throws rather than being ignored.
                PLContentListFragment.onOneTimeEvent(get, value as PLContentListOneTimeEvent)
            }
            is PLRankingFragment -> {
                val get = dispatchTarget
                // The nullable cast plus the single is-check means null and every other event type
                // are silently dropped.
                val event = value as PLRankingOneTimeEvent?
                if (event is PLRankingOneTimeEvent.UpdateTeamListByTypeAndOrder) {
                    // Only the event's data is forwarded to the view model to reorder the team
                    // ranking; nothing on screen is touched directly.
                    get.viewModel.updateTeamRankingByTypeAndOrder(event.data)
                }
            }
            is HomeFragment -> {
                val get = dispatchTarget
                // A true value refetches the home data, calling fetch with false. A false value
                // does nothing, so nothing is cleared on this path.
                val isLogin = value as Boolean
                if (isLogin) {
                    get.viewModel.fetch(false)
                }
            }
            is PLFixedContentsView -> {
                val get = dispatchTarget
                val preMatchInfo: PLPreMatchInfo = value as PLPreMatchInfo
                PLFixedContentsView.onPreMatchInfoChanged(get, preMatchInfo)
            }
            is PurchaseHistoryEstListFragment -> {
                val get = dispatchTarget
                // This fragment only relays HomeOneTimeEvent values to the home view model. An
                // Error is passed to onTaskError and every other event is posted again through
                // postOneTimeEvent, so nothing is shown here.
                val event = value as HomeOneTimeEvent
                if (event is HomeOneTimeEvent.Error) {
                    get.homeViewModel.onTaskError(event.error)
                } else {
                    get.homeViewModel.postOneTimeEvent(event)
                }
            }
            is PurchaseHistorySvodListAdapter -> {
                val get = dispatchTarget
                // List is covariant, so List<Nothing> is accepted by submitList whatever the
                // adapter's item type. The elements are not checked by this cast, so a list of the
                // wrong item type only fails later when the adapter reads an item.
                get.submitList(value as List<Nothing>)
            }
            is DownloadListFragment -> {
                val get = dispatchTarget
                when (val event = value as DownloadListSingleEvent?) {
                    is DownloadListSingleEvent.DialogEvent -> {
                        // Of all dialog events, only CODE_303 and CODE_404 open a dialog; any
                        // other code is dropped without feedback.
                        when (event.dialogCode) {
                            DialogCode.CODE_303, DialogCode.CODE_404 -> {
                                CommonDialogFragment.showDialog(get.childFragmentManager, dialogCode = event.dialogCode)
                            }
                            else -> {}
                        }
                    }
                    is DownloadListSingleEvent.PlayContent -> {
                        val context = get.context
                        if (context != null) {
                            // Content id is converted to String for PlaybackInitData.
                            val data = PlaybackInitData(
                                contentId = event.contentId.toString(),
                                autoPlay = event.isAutoPlay,
                                isStreaming = event.isStreaming
                            )
                            PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(context, get.activity?.supportFragmentManager, data)
                        }
                    }
                    is DownloadListSingleEvent.OpenLogin -> {
                        get.openLogin()
                    }
                    is DownloadListSingleEvent.UpdateSelectedPageIndicator -> {
                        // The selected page index from the event is handed to the fragment to
                        // redraw its page indicator.
                        get.updatePageIndicator(event.selectedPage)
                    }
                    is DownloadListSingleEvent.UpdateDataList -> {
                        // requireActivity throws if the fragment is detached, while the as? cast
                        // passes null when the host is not a BaseActivity. The event's delayTime
                        // is passed through to loadData unchanged.
                        get.viewModel.loadData(
                            get.requireActivity() as? BaseActivity,
                            get.viewModelFactory,
                            event.delayTime
                        )
                    }
                    else -> {}
                }
            }
            is DownloadUpdateLicenseDeviceLimitDialogFragment -> {
                val get = dispatchTarget
                // The dialog's companion helper handles every action. A null emission fails the
                // non-null cast.
                DownloadUpdateLicenseDeviceLimitDialogFragment.onSingleAction(get, value as DownloadSingleAction)
            }
            is DownloadIconView -> {
                val get = dispatchTarget
                val status: DownloadButtonStatus = value as DownloadButtonStatus
                // The icon view's companion helper applies the button status. The value must be a
                // non-null DownloadButtonStatus or the cast throws.
                DownloadIconView.applyStatus(get, status)
            }
            is NoticeListAdapter -> {
                val get = dispatchTarget
                // Uses the same covariant List<Nothing> cast as the purchase history adapter, with
                // the same unchecked elements.
                get.submitList(value as List<Nothing>)
            }
            is NewLiveViewFragment -> {
                val get = dispatchTarget
                val status = value as NewLiveStatus
                // The chat view model receives every status, including ones that lead to no
                // further change below.
                get.liveChatViewModel.updateLiveStatus(status)
                // Chat is only ever switched off here, never on. It is left as it is for
                // BREAK_THROUGH, any status whose isInLive is true, IN_IMMEDIATE_VOD and IN_VOD.
                // For example, a status with isInLive false that is none of those three values
                // leads to updateLiveChatState(false).
                if (status != NewLiveStatus.BREAK_THROUGH && !status.isInLive
                    && !(status == NewLiveStatus.IN_IMMEDIATE_VOD || status == NewLiveStatus.IN_VOD)
                ) {
                    get.updateLiveChatState(false)
                }
            }
            is LiveOverlayView -> {
                val get = dispatchTarget
                // The overlay's companion helper receives the view and the Boolean state. A null
                // emission throws on the non-null cast.
                LiveOverlayView.onOverlayStateChanged(get, value as Boolean)
            }
            is LiveChatInputLayout -> {
                val get = dispatchTarget
                val isCleared = value as Boolean
                // Only true clears the input; false leaves the typed text in place.
                if (isCleared) {
                    get.clearInput()
                }
            }
            is LiveChatLayout -> {
                val get = dispatchTarget
                // The chat layout's companion helper receives the Boolean state, which must be
                // non-null for the cast to succeed.
                LiveChatLayout.onChatStateChanged(get, value as Boolean)
            }
        }
    }

}
