/*
 * Routes every change from an observed value to one of fifteen screen objects, or to a wrapped
 * plain observer, through a single Observer class. Each public constructor stores its argument as
 * target together with a fixed selector number, and onChanged branches on that number, casts both
 * target and value to the types that branch expects, and calls into the target. A value of the
 * wrong runtime type for the chosen branch fails its cast with an exception. Selector 15, from the
 * Observer constructor, falls through to the else branch.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment

import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingRankInfoModel
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodFacet
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment.FreeContentListFragment
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.fragment.HomeFragment
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.PurchaseHistoryTab
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageAdapter
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoPackFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plranking.fragment.PLRankingFragment
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryRentalListFragment
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbar
import logging.AppLogger

// Observer shared by several screens; the constructor used decides which screen handles the change
class ChangeObserverDispatcher private constructor(
    @JvmField val selector: Int,
    @JvmField val target: Any
) : Observer<Any?> {

    /**
     * The casts to generic types such as List<Nothing> cannot be checked at runtime because of
     * erasure, so the warning is silenced here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // Selectors are set only through the public constructors below, from 0 to 15. Each branch
        // therefore knows the real class of target.
        when (selector) {
            // List<Nothing> is a subtype of every List<T>, so the cast fits whatever element type
            // submitList takes. The elements themselves are not checked here.
            0 -> (target as ExternalTransmissionInfoListAdapter).submitList(t as List<Nothing>)
            // The nullable cast lets a null facet reach updateFromFacet instead of failing the
            // cast.
            1 -> (target as SubInfoFilterDialogFragment).viewModel.updateFromFacet(t as SearchSvodFacet?)
            2 -> {
                val fragment = target as FreeContentListFragment
                // The event is cast as nullable so that a null value reaches the null branch
                // instead of throwing.
                when (val event = t as FreeContentListOneTimeEvent?) {
                    is FreeContentListOneTimeEvent.ShowPLDetailContent -> {
                        // When the fragment has no context, for example while detached, the event
                        // is dropped without opening the screen.
                        fragment.context?.let { context ->
                            fragment.startActivity(
                                PLViewActivity.createIntent(
                                    context, FreeContentListActivity.getLogTag(), FooterType.FREE_CONTENT
                                )
                            )
                        }
                    }
                    is FreeContentListOneTimeEvent.ShowDetailContent -> {
                        // The content type arrives as a string and is parsed to an integer before
                        // lookup. Any type without its own branch ends in the error log below.
                        when (ContentType.fromTypeId(event.contentType.parseIntOrMinusOne())) {
                            ContentType.PRODUCT -> {
                                fragment.context?.let { context ->
                                    val contentId = event.contentId
                                    // The free-content flag for playback is taken from the event's
                                    // isNewLive field.
                                    val isFreeContent = event.isNewLive
                                    // Playback starts automatically from the beginning: resume is
                                    // off and no resume position is given.
                                    val playbackInitData = PlaybackInitData(
                                        isAutoPlay = true,
                                        contentId = contentId,
                                        isFreeContent = isFreeContent,
                                        isResume = false,
                                        resumePosition = null
                                    )
                                    // The fragment manager is null when the fragment has no
                                    // activity. It is passed on as is, together with the playback
                                    // data.
                                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                                        context, fragment.activity?.supportFragmentManager, playbackInitData
                                    )
                                }
                            }
                            // These types open the detail screen instead of starting playback
                            // directly. The false argument is passed in the third position of
                            // createIntent.
                            ContentType.EPISODE, ContentType.SEASON, ContentType.PACK, ContentType.MPACK -> {
                                fragment.context?.let { context ->
                                    val contentId = event.contentId
                                    val isFreeContent = event.isNewLive
                                    fragment.startActivity(
                                        ContentDetailActivity.createIntent(
                                            context, contentId, false, isFreeContent,
                                            FreeContentListActivity.getLogTag(), FooterType.FREE_CONTENT
                                        )
                                    )
                                }
                            }
                            else -> AppLogger.error("not allowed type")
                        }
                    }
                    is FreeContentListOneTimeEvent.ShowLoadMoreNetworkErrorToast -> fragment.showSnackbar(
                        StringUtils.getFormattedString(R.string.free_content_list_load_more_error, event.dialogCode.code)
                    )
                    is FreeContentListOneTimeEvent.ShowLoadMoreErrorToast -> fragment.showSnackbar(
                        StringUtils.getFormattedString(R.string.free_content_list_load_more_error, event.dialogCode.code)
                    )
                    // A null event does nothing.
                    null -> {}
                }
            }
            // The cast is to a non-null type, so a null value throws here, unlike branches 1, 2, 5
            // and 14.
            3 -> (target as HomeFragment).onEvent(t as HomeOneTimeEvent)
            // A null load state also fails this non-null cast.
            4 -> (target as LiveChatLayout).postLoadState(t as BaseViewModel.LoadState)
            5 -> {
                val fragment = target as LiveViewFragment
                // Only the back press and the error dialog are handled. Any other event, or null,
                // is ignored.
                when (val event = t as LiveChatOneTimeEvent?) {
                    is LiveChatOneTimeEvent.OnBackPressed -> {
                        // The chat input gets the first chance to consume the back press
                        val isConsumed = fragment.binding?.liveChatInputLayout?.onBackPressed() == true
                        // The activity is finished only when the chat input reports that it did
                        // not consume the back press. A null binding counts as not consumed.
                        if (!isConsumed) {
                            fragment.activity?.finish()
                        }
                    }
                    is LiveChatOneTimeEvent.ShowErrorDialog -> fragment.showCommonDialog(event.dialogCode, null)
                    else -> {}
                }
            }
            // Same unchecked list cast as selector 0.
            6 -> (target as MyPageAdapter).submitList(t as List<Nothing>)
            7 -> {
                val fragment = target as NewLiveViewFragment
                // A false value leaves the player untouched. Only true triggers the checks below.
                val updatePlayInfo = t as Boolean
                if (updatePlayInfo) {
                    // Auto-play requested from the web before the view model is ready for it shows
                    // error dialog CODE_1212 instead of loading.
                    if (fragment.playerInfoViewModel.playbackInitData.isFromWeb &&
                        fragment.playerInfoViewModel.playbackInitData.isAutoPlay &&
                        !fragment.viewModel.isAutoPlayReady
                    ) {
                        // The error is sent as a one-time event through the player info view model
                        // rather than shown directly by the fragment.
                        fragment.playerInfoViewModel.sendOneTimeEvent(
                            PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(DialogCode.CODE_1212)
                        )
                    } else if (fragment.viewModel.isAutoPlayReady &&
                        fragment.playerInfoViewModel.contentPlayInfo.value == null &&
                        fragment.playerInfoViewModel.playbackInitData.isAutoPlay
                    ) {
                        // The flag is cleared before loading, so a later true value finds it false
                        // and does not start a second load for the same content.
                        fragment.viewModel.isAutoPlayReady = false
                        // The content is loaded only when no play info exists yet, using the
                        // content id from the initial playback data.
                        fragment.loadContent(fragment.playerInfoViewModel.playbackInitData.contentId)
                    }
                }
            }
            // A null model fails this non-null cast.
            8 -> (target as SubInfoPackFragment).fetchPackList(t as ContentDetailInfoMultiModel)
            // The target is passed as an argument to a function on PLFixedContentsView rather than
            // called as a method on the instance.
            9 -> PLFixedContentsView.onScoreboardDisplayChanged(target as PLFixedContentsView, t as Boolean)
            10 -> (target as PLContentListAdapter).submitList(t as List<Nothing>)
            // The ranking list is handed to a function on PLRankingFragment together with the
            // fragment itself.
            11 -> PLRankingFragment.updateAdapterList(target as PLRankingFragment, t as List<PLRankingRankInfoModel>)
            12 -> (target as PLSearchAdapter).submitList(t as List<Nothing>)
            // Same unchecked list cast as selector 0.
            13 -> (target as PurchaseHistoryEstListAdapter).submitList(t as List<Nothing>)
            14 -> {
                val fragment = target as PurchaseHistoryRentalListFragment
                // A null tab, or any tab other than ALL and RENTAL, clears the rental list data.
                when (t as PurchaseHistoryTab?) {
                    PurchaseHistoryTab.ALL, PurchaseHistoryTab.RENTAL -> {
                        // The rating type is set before firstLoad() so that the load uses the
                        // current one.
                        fragment.viewModel.setRatingType(fragment.homeViewModel.getCurrentRatingType())
                        // The first load runs again on every change to ALL or RENTAL, not just the
                        // first time one of them is selected.
                        fragment.viewModel.firstLoad()
                    }
                    else -> fragment.viewModel.clearData()
                }
            }
            else -> {
                // Only non-null values are passed on to the wrapped observer
                if (t != null) {
                    (target as Observer<Any?>).onChanged(t)
                }
            }
        }
    }

    /**
     * Each constructor fixes the selector for its target type. The order of these constructors
     * must match the numbers in onChanged.
     */
    constructor(adapter: ExternalTransmissionInfoListAdapter) : this(0, adapter)
    constructor(dialog: SubInfoFilterDialogFragment) : this(1, dialog)
    constructor(fragment: FreeContentListFragment) : this(2, fragment)
    constructor(fragment: HomeFragment) : this(3, fragment)
    constructor(layout: LiveChatLayout) : this(4, layout)
    constructor(fragment: LiveViewFragment) : this(5, fragment)
    constructor(adapter: MyPageAdapter) : this(6, adapter)
    constructor(fragment: NewLiveViewFragment) : this(7, fragment)
    constructor(fragment: SubInfoPackFragment) : this(8, fragment)
    constructor(view: PLFixedContentsView) : this(9, view)
    constructor(adapter: PLContentListAdapter) : this(10, adapter)
    constructor(fragment: PLRankingFragment) : this(11, fragment)
    constructor(adapter: PLSearchAdapter) : this(12, adapter)
    constructor(adapter: PurchaseHistoryEstListAdapter) : this(13, adapter)
    constructor(fragment: PurchaseHistoryRentalListFragment) : this(14, fragment)
    /**
     * A plain observer gets selector 15, which onChanged handles in its else branch by forwarding
     * only non-null values.
     */
    constructor(observer: Observer<Any?>) : this(15, observer)
}
