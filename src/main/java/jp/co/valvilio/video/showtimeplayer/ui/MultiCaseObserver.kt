/*
 * Stands in for many screen-specific LiveData observers with one class. Each public constructor
 * fixes a case number and stores two context objects. onChanged then casts those objects and the
 * emitted value back to the types that case expects before calling into the owning fragment, view
 * holder or view model. The casts stay valid only while each constructor's number matches its
 * branch. A new case therefore needs both a constructor and a branch using the same number and
 * argument order.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodFacet
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlSingleViewBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeListFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemViewHolder
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageAdapter
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageMenuButtonItemData
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.EpisodeViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.PLSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeListFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleDailyDateFragment
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryFilterDialogFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Observer shared by several screens; [caseId] selects which handler runs.
 */
class MultiCaseObserver<T> private constructor(private val caseId: Int, private val first: Any, private val second: Any):
    Observer<T> {
    /**
     * A value of the wrong type for the chosen case fails its cast at that branch. The element
     * types of the generic list casts are not checked at runtime.
     */
    override fun onChanged(t: T) {
        when (caseId) {
            0 -> {
                val fragment = first as BasePlayerViewFragment
                val playerType = second as PlaybackInfoType
                val downloadEntity = t as DownloadEntity?

                val context = fragment.context

                // A detached fragment (null context) or a null emission is dropped, so nothing is
                // set up until a record arrives while attached.
                if (context != null && downloadEntity != null) {
                    val playerInfoViewModel = fragment.playerInfoViewModel

                    playerInfoViewModel.setupDownloadPlaybackContent(
                        context,
                        downloadEntity,
                        playerType
                    )
                }
            }
            // The mediator's value follows hasActiveFilter as it stands when each string arrives,
            // so every emission acts as a trigger for recomputing it.
            1 -> {
                val liveData = first as MediatorLiveData<Boolean>
                val playerInfoViewModel = second as PlayerInfoViewModel
                val facetParams = t as String?
                liveData.value = playerInfoViewModel.hasActiveFilter()
            }
            // A null record is passed on to the view holder as is; deciding what null means is
            // left to onDownloadEntityRefreshed.
            2 -> (first as DownloadListAdapter.DownloadListItemViewHolder).onDownloadEntityRefreshed(
                second as DownloadListViewModel,
                t as DownloadEntity?
            )
            3 -> HomeUnitItemViewHolder.submitUnitList(
                first as HomeUnitItemData,
                second as HomeUnitItemViewHolder,
                t as List<HomeUnitItemData>?
            )
            4 -> (first as MyPageAdapter.MyPageMenuButtonItemViewHolder).updateNotificationVisibility(
                second as MyPageMenuButtonItemData,
                t as Boolean?
            )
            // Only fetch-error and continue-download events lead to playback or a refetch. Any
            // other event, including null, just falls through to clearing the fetching flag.
            5 -> {
                val fragment = first as EpisodeViewFragment
                val contentId = second as String
                val event = t as PlayerInfoViewModelOneTimeEvent?
                if (event is PlayerInfoViewModelOneTimeEvent.ContentTimeFetchError) {
                    // Deleted content that is not streaming plays the local download as RTV. The
                    // return that follows exits before the fetching flag is cleared at the end of
                    // this case.
                    if (fragment.playerInfoViewModel.playbackContent.isDeletedContent &&
                        !fragment.playerInfoViewModel.playbackContent.isStreaming
                    ) {
                        // contentId must be a numeric string, because toInt throws
                        // NumberFormatException otherwise.
                        fragment.playDownloadedContent(contentId.toInt(), PlaybackInfoType.RTV)
                        return
                    }
                    // Without a connected cast session, non-streaming content plays the local
                    // download. With a session, or for streaming content, the content time is
                    // fetched again for the same id, keeping the current trailer flag.
                    if (!CastSessionManagerHelper.isSessionConnected() &&
                        !fragment.playerInfoViewModel.playbackContent.isStreaming
                    ) {
                        fragment.playDownloadedContent(contentId.toInt(), PlaybackInfoType.RTV)
                    } else {
                        fragment.playerInfoViewModel.fetchContentTime(
                            contentId,
                            fragment.playerInfoViewModel.playbackContent.isTrailer
                        )
                    }
                } else if (event is PlayerInfoViewModelOneTimeEvent.ContinueDownloadPlay) {
                    // This uses the id carried by the event, not the id given to the constructor.
                    fragment.playDownloadedContent(event.contentId, PlaybackInfoType.RTV)
                }
                fragment.playerInfoViewModel.setContentTimeFetching(false)
            }
            6 -> {
                val fragment = first as PLSingleViewFragment
                val binding = second as FragmentPlSingleViewBinding
                // This case requires a non-null model, since a null emission fails this non-null
                // cast.
                val model = t as ContentDetailInfoMultiModel
                // For a model that needs reloading, the current content id is reloaded. The second
                // argument is true only when playback has already started and the content is not
                // auto-play, for example started and not auto-play gives true. Otherwise the
                // playback view is bound to both view models first, and then playback starts.
                if (model.requiresReload) {
                    fragment.reloadContent(
                        fragment.playerInfoViewModel.playbackContent.contentId,
                        fragment.isPlaybackStarted() && !fragment.playerInfoViewModel.playbackContent.isAutoPlay
                    )
                } else {
                    binding.playbackView.bindViewModels(
                        fragment.playerInfoViewModel,
                        fragment.rtvExoPlayerViewModel,
                        fragment,
                        fragment,
                        null
                    )
                    fragment.playerInfoViewModel.startPlayback()
                }
            }
            // A null facet is skipped, so the filter list is filled only from non-null facets.
            7 -> (t as SearchSvodFacet?)?.let {
                (first as SubInfoEpisodeListFilterDialogFragment).populateFilterList(
                    second as FragmentSubInfoEpisodeListFilterDialogBinding,
                    it
                )
            }
            // The list is passed on unchanged as List<*>, so its element type is checked only
            // inside submitDailyDates.
            8 -> PLScheduleDailyDateFragment.submitDailyDates(
                first as PLScheduleDailyDateFragment,
                second as PLScheduleDailyDateAdapter,
                t as List<*>?
            )
            9 -> {
                val binding = first as FragmentPurchaseHistoryFilterDialogBinding
                val fragment = second as PurchaseHistoryFilterDialogFragment
                val event = t as HomeOneTimeEvent?
                if (event is HomeOneTimeEvent.SavePurchaseHistoryFilter) {
                    val supportChromeCast = binding.supportChromeCastCheckbox.isChecked
                    val viewable = binding.viewableCheckbox.isChecked
                    fragment.viewModel.savePurchaseHistoryFilter(supportChromeCast, viewable)
                }
            }
            else -> {
                // Skips the first value, then forwards every later one.
                val isFirstTime = first as AtomicBoolean
                val action = second as ((t: T) -> Unit)
                // getAndSet reads and clears the flag in one step, so the skip happens once per
                // AtomicBoolean even if several observers share it. For example, starting from
                // true, emissions A then B deliver only B. Setting the flag back to true from
                // outside makes the next value be skipped again.
                if (isFirstTime.getAndSet(false)) {
                    return
                }
                action(t)
            }
        }
    }

    /**
     * Each secondary constructor pins a case number to its argument types, and the order of first
     * and second differs by case (case 9 takes the binding first). Case 10 from the AtomicBoolean
     * constructor has no branch of its own and lands in else.
     */
    constructor(liveData: MediatorLiveData<Boolean>, playerInfoViewModel: PlayerInfoViewModel) :
        this(1, liveData, playerInfoViewModel)

    /**
     * An AtomicBoolean that is already false forwards every value, starting with the first.
     */
    constructor(firstIgnore: AtomicBoolean, observer: (T) -> Unit) :
        this(10, firstIgnore, observer)

    constructor(binding: FragmentPurchaseHistoryFilterDialogBinding, fragment: PurchaseHistoryFilterDialogFragment) :
        this(9, binding, fragment)

    constructor(fragment: BasePlayerViewFragment, playerType: PlaybackInfoType) :
        this(0, fragment, playerType)

    constructor(viewHolder: DownloadListAdapter.DownloadListItemViewHolder, viewModel: DownloadListViewModel) :
        this(2, viewHolder, viewModel)

    constructor(itemData: HomeUnitItemData, viewHolder: HomeUnitItemViewHolder) :
        this(3, itemData, viewHolder)

    constructor(viewHolder: MyPageAdapter.MyPageMenuButtonItemViewHolder, itemData: MyPageMenuButtonItemData) :
        this(4, viewHolder, itemData)

    constructor(fragment: EpisodeViewFragment, contentId: String) :
        this(5, fragment, contentId)

    constructor(fragment: PLSingleViewFragment, binding: FragmentPlSingleViewBinding) :
        this(6, fragment, binding)

    constructor(fragment: SubInfoEpisodeListFilterDialogFragment, binding: FragmentSubInfoEpisodeListFilterDialogBinding) :
        this(7, fragment, binding)

    constructor(fragment: PLScheduleDailyDateFragment, adapter: PLScheduleDailyDateAdapter) :
        this(8, fragment, adapter)
}
