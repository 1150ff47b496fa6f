/*
 * Shows a pack's child contents in a three-column grid inside the player screen, loads more pages
 * when the user scrolls to the bottom, and relays the continuous-play switch to the player info
 * view model. Data flows one way: the player info view model's child-content list is observed with
 * the view lifecycle and handed, through the observer built on the adapter, into an
 * AsyncListDiffer. Paging requests go back to the same view model through fetchPackList. The item
 * touch listener and onVisibilityChanged share canNestedScroll to decide when the parent may take
 * vertical drags. The switch handlers share a one-shot flag, so only touched toggles are saved.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoPackBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemLoadingBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPackListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemRetryBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment.FragmentTouchListener
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment.PlaybackCheckedListener
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ChildContentInfoModel
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoType
import jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel.ContentChildListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceOnlyNotNull
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.toPx
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.views.EvenSpacesItemDecoration
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

import base.BaseBindingFragment

class SubInfoPackFragment : BaseBindingFragment(), FixedContentsView.SubInfoAdapterListener {

    private var binding: FragmentSubInfoPackBinding? by autoCleared()

    /**
     * Built on first access, so it copies isSVOD and the two view models only at that moment.
     * viewModelFactory must already be set, and view models assigned later are not copied.
     */
    internal val contentChildListViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[ContentChildListViewModel::class.java].apply {
            isSVOD = this@SubInfoPackFragment.isSVOD
            playerInfoViewModel = this@SubInfoPackFragment.playerInfoViewModel
            contentDetailViewModel = this@SubInfoPackFragment.contentDetailViewModel
        }
    }

    /**
     * Set on touch and cleared by the next checked change, so a change with no touch before it,
     * such as one set from code, is not written to continuousPlay.
     */
    private var isTouchedContinuousPlaySettingToggle = false

    private val subInfoType by lazy {
        // With no arguments this passes null to findByOrdinal; a bundle without the key gives
        // ordinal 0.
        SubInfoType.findByOrdinal(arguments?.getInt(SUB_INFO_KEY))
    }
    private val playerType by lazy {
        PlayerViewActivity.PlayerType.fromOrdinal(arguments?.getInt(PLAYER_TYPE_KEY))
    }
    internal val isSVOD by lazy {
        // Missing arguments or a missing key both give false.
        arguments?.getBoolean(IS_SVOD_KEY) ?: false
    }
    var contentDetailViewModel: ContentDetailViewModel? = null
    var playerInfoViewModel: PlayerInfoViewModel? = null
    /**
     * Must be assigned before contentChildListViewModel is first read or a pack item is bound, or
     * the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only logs the unexpected type; the fragment still builds its view as usual.
        if (subInfoType != SubInfoType.SVOD_PACK) {
            CrashlyticsHelper.log("not allowed type: $subInfoType")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubInfoPackBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.infoViewModel = playerInfoViewModel
            binding.playerType = playerType

            // setup list
            val adapter = PackListAdapter()
            with(binding.recyclerView) {
                // The span count of 3 gives three columns in the default vertical orientation.
                layoutManager = GridLayoutManager(this@SubInfoPackFragment.context, GRID_ROW_NUM)
                this.adapter = adapter
                addOnScrollListener(scrollListener)
                // Returning false lets RecyclerView run its default fling.
                this.onFlingListener = object : RecyclerView.OnFlingListener() {
                    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                        return false
                    }
                }
                (itemAnimator as? DefaultItemAnimator)?.apply {
                    supportsChangeAnimations = false
                    addDuration = 0
                    changeDuration = 0
                    removeDuration = 0
                    moveDuration = 0
                }
                addItemDecoration(EvenSpacesItemDecoration(RECYCLER_VIEW_MARGIN.toPx()))
                // The listener is a field that outlives the view, so removing it first keeps one
                // registration per RecyclerView.
                removeOnItemTouchListener(itemTouchListener)
                addOnItemTouchListener(itemTouchListener)
            }

            // setup switch
            binding.continuousPlaySwitch.setOnTouchListener(FragmentTouchListener(this))

            // In a tap the touch listener runs before the checked change, so the flag is already
            // set when onContinuousPlaySwitchChanged checks it.
            binding.continuousPlaySwitch.setOnCheckedChangeListener(
                PlaybackCheckedListener(this)
            )

            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and
            // resume on a new view.
            playerInfoViewModel?.contentChildList?.observeSafely(
                viewLifecycleOwner,
                PackListObserver(adapter)
            )

            // The scroll listener reads contentDetailInfoMulti.value directly, so later pages do
            // not depend on this observer firing again.
            playerInfoViewModel?.contentDetailInfoMulti?.observeOnceOnlyNotNull(
                viewLifecycleOwner,
                ChangeObserverDispatcher(this)
            )
        }
    }

    override fun onVisibilityChanged(canNestedScroll: Boolean) {
        // Read by itemTouchListener on every DOWN, MOVE and UP event.
        this.canNestedScroll = canNestedScroll
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls are checked, so scrolling back up never triggers a load.
            if (dy > 0) {
                val lm = (recyclerView.layoutManager as LinearLayoutManager)
                val totalItemCount = lm.getItemCount()
                val lastVisibleItem = lm.findLastVisibleItemPosition()

                // Counts every item, including loading or retry rows. Example: 18 items with the
                // last visible at position 17 gives 17 >= 17, so the bottom is reached.
                val hasReachedBottom = lastVisibleItem >= totalItemCount - 1

                // Any state other than Loading, AddMoreLoading or Empty allows a fetch, so a fetch
                // already in flight is not repeated and an empty result is not requested again. A
                // null view model passes this check but the ?.let below then does nothing.
                if (playerInfoViewModel?.pagingLoadState?.value != BaseViewModel.PagingLoadState.Loading
                    && playerInfoViewModel?.pagingLoadState?.value != BaseViewModel.PagingLoadState.AddMoreLoading
                    && playerInfoViewModel?.pagingLoadState?.value != BaseViewModel.PagingLoadState.Empty
                    && hasReachedBottom
                ) {
                    playerInfoViewModel?.contentDetailInfoMulti?.value?.let {
                        fetchPackList(contentDetailInfoMultiModel = it)
                    }
                }
            }
        }
    }

    /**
     * Does nothing for SVOD. Otherwise new-live content shown in a new-live episode, pack or
     * series player asks for child play info by parent and child id; everything else pages through
     * children of contentId, FETCH_PACK_COUNT at a time.
     */
    fun fetchPackList(contentDetailInfoMultiModel: ContentDetailInfoMultiModel) {
        if (!this.isSVOD) {
            // new live: check for ContentTypeID is episode, pack or season
            if (contentDetailInfoMultiModel.isNewLive
                && (playerType == PlayerViewActivity.PlayerType.NEW_LIVE_EPISODE
                        || playerType == PlayerViewActivity.PlayerType.NEW_LIVE_PACK
                        || playerType == PlayerViewActivity.PlayerType.NEW_LIVE_SERIES)
            ) {
                // For an episode, parentId is the child id unless it is "0" or empty. Example: "0"
                // gives null and "123" gives "123". For a pack or season the content's own id is
                // used. Any other type, including whatever -1 maps to for an unparsable id, gives
                // null.
                val newLiveChildId: String? =
                    when (ContentType.fromTypeId(
                        contentDetailInfoMultiModel.contentTypeId.parseIntOrMinusOne()
                    )) {
                        ContentType.EPISODE -> contentDetailInfoMultiModel.parentId
                            .takeIf { it != NEW_LIVE_DEFAULT_PARENT_ID && it.isNotEmpty() }

                        ContentType.PACK, ContentType.SEASON -> contentDetailInfoMultiModel.contentId
                        else -> null
                    }

                // Only the first entry of newLivePackList is used, and an empty list gives null.
                val newLiveParentId: String? =
                    if (contentDetailInfoMultiModel.newLivePackList.isNotEmpty()) {
                        contentDetailInfoMultiModel.newLivePackList[0].id
                    } else {
                        null
                    }
                playerInfoViewModel?.fetchNewLiveChildPlayInfoFromView(
                    newLiveParentId,
                    newLiveChildId
                )
            } else {
                // notPlayedEpisodeId becomes null when the episode id is null, and the count goes
                // as the text "18".
                playerInfoViewModel?.fetchChildPlayInfoFromView(
                    parentContentId = contentDetailInfoMultiModel.contentId,
                    notPlayedEpisodeId = contentDetailInfoMultiModel.notPlayedEpisode.id?.toString(),
                    fetchCount = FETCH_PACK_COUNT.toString()
                )
            }
        }
    }

    /**
     * Y of the previous event seen by the interceptor. It is compared with the current Y to tell
     * whether the finger is moving up.
     */
    private var prevY = 0f
    private var canNestedScroll = false
    /**
     * Never consumes events, since onInterceptTouchEvent always returns false. It only tells the
     * parent whether it may intercept. On DOWN and UP the parent is blocked exactly when
     * canNestedScroll is true.
     */
    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    rv.parent.requestDisallowInterceptTouchEvent(canNestedScroll)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: list at its top (canScrollVertically(-1) false), prevY 500, e.y
                    // 520, so the finger moves down and the result is false, letting the parent
                    // take the drag. If the list can still scroll up, or the finger moves up, the
                    // parent stays blocked while canNestedScroll holds.
                    val disallowIntercept =
                        canNestedScroll && (rv.canScrollVertically(-1) || (prevY > e.y))
                    rv.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                }
                MotionEvent.ACTION_UP -> {
                    rv.parent.requestDisallowInterceptTouchEvent(canNestedScroll)
                }
            }
            // Updated for every action, including ones not handled above, such as CANCEL.
            prevY = e.y
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    /**
     * The view type is the ordinal of each item's contentType, and onCreateViewHolder maps it
     * back. Any type other than NORMAL, LOADING or RETRY throws.
     */
    inner class PackListAdapter : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

        private val differ = AsyncListDiffer(this, SubInfoEpisodeFragment.diffCallback)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LifecycleViewHolder {
            return when (ContentChildContentModel.ContentType.fromOrdinal(viewType)) {
                ContentChildContentModel.ContentType.NORMAL -> ItemPackViewHolder(
                    ItemPackListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                ContentChildContentModel.ContentType.LOADING -> ItemLoadingViewHolder(
                    ItemLoadingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                ContentChildContentModel.ContentType.RETRY -> ItemRetryViewHolder(
                    ItemRetryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                else -> throw IllegalArgumentException("not found viewType")
            }
        }

        override fun onBindViewHolder(
            holder: LifecycleViewHolder,
            position: Int
        ) {
            when (holder) {
                is ItemPackViewHolder -> {
                    val contentModel = differ.currentList[position] as ContentChildContentModel
                    holder.binding.apply {
                        setData(contentModel)
                        isSVOD = this@SubInfoPackFragment.isSVOD
                        lifecycleOwner = this@SubInfoPackFragment.viewLifecycleOwner
                    }
                    // Keyed by content id in the activity's store, so each content gets one
                    // DownloadViewModel that is reused across rebinds and view re-creation.
                    val downloadViewModel = ViewModelProvider(
                        requireActivity(),
                        viewModelFactory
                    ).get(contentModel.id, DownloadViewModel::class.java)

                    holder.binding.downloadIconView.setDownloadViewModel(downloadViewModel)
                    // The id must be numeric text for toInt(). postValue delivers the value later
                    // on the main thread, not during this bind.
                    downloadViewModel.downloadItemContentId.postValue(contentModel.id.toInt())

                    holder.binding.downloadLayout.setOnClickListener(
                        PackDownloadIconClickListener(holder)
                    )

                    holder.binding.thumbnailLayout.setOnClickListener(
                        ChildContentClickListener(
                            this@SubInfoPackFragment,
                            contentModel
                        )
                    )

                    holder.binding.container.setOnClickListener(
                        PackChildClickListener(
                            this@SubInfoPackFragment,
                            contentModel
                        )
                    )
                    // Applying the bindings now, not on the next frame, keeps a recycled holder
                    // from briefly showing the previous item.
                    holder.binding.notifyChange()
                    holder.binding.executePendingBindings()
                }
                is ItemLoadingViewHolder -> {
                    holder.binding.run {
                        // The loading row binds to the shared player info view model, not to a
                        // per-item model.
                        viewModel = playerInfoViewModel
                    }
                }
                is ItemRetryViewHolder -> {
                    holder.binding.retryContainer.setOnClickListener(LoadMoreClickListener(this@SubInfoPackFragment))
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return differ.currentList[position].contentType.ordinal
        }

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        fun submitList(items: List<ContentChildContentModel>) {
            // AsyncListDiffer skips a list that is the same instance as its current one, so the
            // copy makes a resubmitted, mutated list still get diffed.
            differ.submitList(items.toList())
        }

        inner class ItemPackViewHolder(val binding: ItemPackListBinding) :
            LifecycleViewHolder(binding.root)

        inner class ItemLoadingViewHolder(val binding: ItemLoadingBinding) :
            LifecycleViewHolder(binding.root)

        inner class ItemRetryViewHolder(val binding: ItemRetryBinding) :
            LifecycleViewHolder(binding.root)
    }

    fun onContinuousPlaySwitchTouch(view: View, motionEvent: MotionEvent): Boolean {
        isTouchedContinuousPlaySettingToggle = true
        // Returning false leaves the switch to handle the touch and toggle as usual.
        return false
    }

    fun onContinuousPlaySwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // The flag is consumed by one change only. A fragment with no context ignores the change
        // and keeps the flag set.
        if (context != null && isTouchedContinuousPlaySettingToggle) {
            isTouchedContinuousPlaySettingToggle = false
            playerInfoViewModel?.continuousPlay = isChecked
        }
    }

    companion object {
        private const val SUB_INFO_KEY = "SUB_INFO_KEY"
        private const val PLAYER_TYPE_KEY = "PLAYER_TYPE_KEY"
        private const val IS_SVOD_KEY = "IS_SVOD_KEY"
        private const val GRID_ROW_NUM = 3
        private const val RECYCLER_VIEW_MARGIN = 8
        /**
         * Sent as text. With three columns this is six rows per page.
         */
        private const val FETCH_PACK_COUNT = 18
        /**
         * Episode parentId value treated the same as an empty parentId: no child id is sent.
         */
        private const val NEW_LIVE_DEFAULT_PARENT_ID = "0"

        // The continuous-play switch's entries for the Java touch and checked listeners.
        @JvmStatic
        fun onContinuousPlaySwitchTouch(fragment: SubInfoPackFragment, view: View, motionEvent: MotionEvent) =
            fragment.onContinuousPlaySwitchTouch(view, motionEvent)

        @JvmStatic
        fun onContinuousPlaySwitchChanged(fragment: SubInfoPackFragment, compoundButton: CompoundButton, isChecked: Boolean) =
            fragment.onContinuousPlaySwitchChanged(compoundButton, isChecked)

        /**
         * Enums are stored as ordinals and read back through findByOrdinal and fromOrdinal, so
         * reordering either enum changes what saved arguments resolve to.
         */
        @JvmStatic
        fun newInstance(infoType: SubInfoType, playerType: PlayerViewActivity.PlayerType, isSVOD: Boolean) =
            SubInfoPackFragment().apply {
                arguments = Bundle().apply {
                    putInt(SUB_INFO_KEY, infoType.ordinal)
                    putInt(PLAYER_TYPE_KEY, playerType.ordinal)
                    putBoolean(IS_SVOD_KEY, isSVOD)
                }
            }

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ChildContentInfoModel> =
            object : DiffUtil.ItemCallback<ChildContentInfoModel>() {
                override fun areContentsTheSame(
                    oldItem: ChildContentInfoModel,
                    newItem: ChildContentInfoModel
                ) =
                    oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: ChildContentInfoModel,
                    newItem: ChildContentInfoModel
                ) =
                    oldItem.contentId == newItem.contentId
            }

        private const val UNKNOWN_CONTENT_ID = -1
    }
}
