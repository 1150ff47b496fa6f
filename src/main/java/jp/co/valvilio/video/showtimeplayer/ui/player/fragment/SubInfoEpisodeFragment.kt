/*
 * Shows the player's episode list in the sub-info panel, with a search box, filter chips and a
 * continuous-play switch. Control runs one way: a change to PlayerInfoViewModel's
 * contentDetailInfoMulti, the search text, a one-time event or a scroll to the list end calls
 * requestEpisodes. That method picks an SVOD search, a new-live child fetch or a regular child
 * fetch. The view model then publishes contentChildList, which the fragment submits to
 * EpisodeListAdapter. The adapter diffs it and binds one of four row kinds. The two view model
 * fields and viewModelFactory are assigned from outside; a null view model silently skips work.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.os.Bundle
import android.widget.CompoundButton
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemEmptyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemEpisodeListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemLoadingBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemRetryBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel.ContentChildListViewModel
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.extension.afterTextChanged
import jp.co.valvilio.video.showtimeplayer.util.extension.hideKeyboard
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import base.BaseBindingFragment

class SubInfoEpisodeFragment : BaseBindingFragment(), FixedContentsView.SubInfoAdapterListener {

    companion object {
        /**
         * Line limit for the production title when the row's resolved content type is anything but
         * PRODUCT; PRODUCT rows get two lines instead.
         */
        private const val SERIES_TITLE_MAX_LINES = 1
        private const val PRODUCT_EPISODE_TITLE_MAX_LINES = 2
        /**
         * Bundle keys written by newInstance and read back by the lazy subInfoType, playerType and
         * isSVOD properties.
         */
        private const val SUB_INFO_KEY = "SUB_INFO_KEY"
        private const val PLAYER_TYPE_KEY = "PLAYER_TYPE_KEY"
        private const val IS_SVOD_KEY = "IS_SVOD_KEY"
        /**
         * Given in dp and converted with dpToPx, then passed as the last of the four
         * RecycleViewItemDecoration values, after three zeros.
         */
        private const val RECYCLER_VIEW_MARGIN = 24
        /**
         * For a new-live EPISODE, a packId equal to this or empty yields no season id in
         * requestEpisodes.
         */
        private const val NEW_LIVE_DEFAULT_PARENT_ID = "0"

        // The two buttons of SubInfoEpisodeClickListener: clearing the search and the filter.
        @JvmStatic
        fun onTertiaryActionClick(fragment: SubInfoEpisodeFragment, view: View) {
            // The binding is null when no view exists, and then the click does nothing.
            fragment.binding?.let { fragment.onSearchClear(it, view) }
        }

        /**
         * Goes through onPrimaryActionClick, which clicks filterContainer, so the dialog opens
         * through the same listener as a direct tap.
         */
        @JvmStatic
        fun onFilterClick(fragment: SubInfoEpisodeFragment, view: View) = fragment.onPrimaryActionClick(view)

        /** The continuous-play switch (PlayerCheckedListener): only the user's change is stored. */
        @JvmStatic
        fun onContinuousPlayChanged(fragment: SubInfoEpisodeFragment, button: CompoundButton, isChecked: Boolean) {
            // The flag is set only by the switch's touch listener and reset here, so a checked
            // change made in code without a touch is not saved.
            if (fragment.context != null && fragment.isTouchedContinuousPlaySettingToggle) {
                fragment.isTouchedContinuousPlaySettingToggle = false
                fragment.playerInfoViewModel?.setContinuousPlay(isChecked)
            }
        }

        /**
         * Enums are stored as ordinals, so reading them back depends on the enum declaration
         * order; isSVOD is stored as a plain boolean.
         */
        @JvmStatic
        fun newInstance(infoType: FixedContentsView.SubInfoType,
                        playerType: PlayerViewActivity.PlayerType,
                        isSVOD: Boolean): SubInfoEpisodeFragment {
            val fragment = SubInfoEpisodeFragment()
            val args = Bundle()
            args.putInt(SUB_INFO_KEY, infoType.ordinal)
            args.putInt(PLAYER_TYPE_KEY, playerType.ordinal)
            args.putBoolean(IS_SVOD_KEY, isSVOD)
            fragment.arguments = args
            return fragment
        }

        /** The episode list's diff callback, shared with the pack list. */
        internal val diffCallback: DiffUtil.ItemCallback<ContentChildContentModel> get() = DIFF_CALLBACK

        /**
         * Rows match when their ids are equal, and they count as unchanged when the models' equals
         * returns true, so only edited rows rebind.
         */
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<ContentChildContentModel>() {
            override fun areItemsTheSame(
                oldItem: ContentChildContentModel,
                newItem: ContentChildContentModel
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ContentChildContentModel,
                newItem: ContentChildContentModel
            ): Boolean = oldItem == newItem
        }
        private const val UNKNOWN_CONTENT_ID = -1
    }

    /**
     * Must be assigned before contentChildListViewModel is first read or an episode row is bound,
     * or a lateinit access error is thrown.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity. The apply block runs once, on first access, so fields reassigned
     * later on this fragment are not copied again.
     */
    internal val contentChildListViewModel: ContentChildListViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(ContentChildListViewModel::class.java).apply {
            isSVOD = this@SubInfoEpisodeFragment.isSVOD
            playerInfoViewModel = this@SubInfoEpisodeFragment.playerInfoViewModel
            contentDetailViewModel = this@SubInfoEpisodeFragment.contentDetailViewModel
        }
    }

    /**
     * A missing key reads as 0 and missing arguments as null, and both go to findByOrdinal as they
     * are.
     */
    private val subInfoType by lazy {
        FixedContentsView.SubInfoType.findByOrdinal(arguments?.getInt(SUB_INFO_KEY))
    }

    val playerType by lazy {
        PlayerViewActivity.PlayerType.fromOrdinal(arguments?.getInt(PLAYER_TYPE_KEY))
    }

    /**
     * Defaults to false when the fragment has no arguments.
     */
    internal val isSVOD: Boolean by lazy {
        arguments?.getBoolean(IS_SVOD_KEY) ?: false
    }

    /**
     * Holds the dialog opened from filterContainer; onCancel clears it.
     */
    private var filterDialog: SubInfoFilterDialogFragment? = null

    var binding: FragmentSubInfoEpisodeBinding? by autoCleared()
        private set

    /**
     * Set true by a touch on the switch and consumed by the next checked change, so each touch
     * saves at most one value.
     */
    private var isTouchedContinuousPlaySettingToggle = false

    var playerInfoViewModel: PlayerInfoViewModel? = null
    var contentDetailViewModel: ContentDetailViewModel? = null

    /**
     * Mirrors the panel's visibility from onVisibilityChanged; while false, the list never asks
     * its parent to stop intercepting touches.
     */
    private var canNestedScroll = false

    /**
     * Y of the previous touch event, compared on ACTION_MOVE to tell the drag direction.
     */
    private var prevY = 0f

    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
        // Example: while visible, with the list at its top, a move from y 300 to 320 fails both
        // checks, so the parent may take the drag. A move from 320 to 300 keeps the gesture in the
        // list. Returning false leaves normal handling to the RecyclerView.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP -> {
                    binding?.recyclerView?.parent?.requestDisallowInterceptTouchEvent(canNestedScroll)
                }
                MotionEvent.ACTION_MOVE -> {
                    binding?.recyclerView?.parent?.apply {
                        requestDisallowInterceptTouchEvent(canNestedScroll && (binding?.recyclerView?.canScrollVertically(-1) == true || prevY > e.y))
                    }
                }
            }
            // Updated on every action, so each move is compared with the event just before it.
            prevY = e.y
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Loads more only when scrolling down with the last visible row at the end. For
            // example, with 20 items and row 19 visible, it requests. It skips during Loading,
            // AddMoreLoading or Empty states and when no parent info is loaded.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 下にスクロールした時に更に読み込む
                if (dy <= 0) {
                    return
                }
                with(recyclerView.layoutManager as LinearLayoutManager) {
                    val lastPosition = itemCount - 1
                    val currentPosition = findLastVisibleItemPosition()
                    val isLastIndex = currentPosition >= lastPosition
                    val viewState = playerInfoViewModel?.pagingLoadState?.value
                    // ローディング中・空状態では動かさない
                    if (viewState != BaseViewModel.PagingLoadState.Loading
                        && viewState != BaseViewModel.PagingLoadState.AddMoreLoading
                        && viewState != BaseViewModel.PagingLoadState.Empty && isLastIndex
                    ) {
                        if (playerInfoViewModel?.contentDetailInfoMulti?.value != null) {
                            requestEpisodes()
                        }
                    }
                }
            }
        }

    /**
     * Called by FixedContentsView through SubInfoAdapterListener.
     */
    override fun onVisibilityChanged(status: Boolean) {
        canNestedScroll = status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-EPISODE type is only logged, and the fragment carries on.
        if (subInfoType != FixedContentsView.SubInfoType.EPISODE) {
            CrashlyticsHelper.log("not allowed type: $subInfoType")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the framework adds the returned root to the container.
        binding = FragmentSubInfoEpisodeBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       super.onViewCreated(view, savedInstanceState)

        // The local copy shadows the nullable property, so the listeners below keep this view's
        // binding.
        val binding = binding ?: return
        // Needed so LiveData-backed expressions in the layout update while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.infoViewModel = playerInfoViewModel
        binding.playerType = playerType

        val adapter = EpisodeListAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addOnScrollListener(scrollListener)
            // Returning false leaves fling handling to the RecyclerView's default behavior.
            onFlingListener = object : RecyclerView.OnFlingListener() {
                override fun onFling(velocityX: Int, velocityY: Int): Boolean = false
            }
            (itemAnimator as? DefaultItemAnimator)?.let {
                it.supportsChangeAnimations = false
                it.addDuration = 0
                it.changeDuration = 0
                it.removeDuration = 0
                it.moveDuration = 0
            }
            addItemDecoration(
                RecycleViewItemDecoration(
                    0, 0, 0, RECYCLER_VIEW_MARGIN.dpToPx()
                )
            )
            // Removing first keeps the shared listener from being registered twice on the same
            // RecyclerView.
            removeOnItemTouchListener(itemTouchListener)
            addOnItemTouchListener(itemTouchListener)
        }

        // ユーザーが触った時の切り替えだけを設定に反映する
        binding.continuousPlaySwitch.setOnTouchListener { _, _ ->
            isTouchedContinuousPlaySettingToggle = true
            false
        }
        // Same rule as onContinuousPlayChanged: only a change that follows a touch reaches
        // setContinuousPlay.
        binding.continuousPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (context != null && isTouchedContinuousPlaySettingToggle) {
                isTouchedContinuousPlaySettingToggle = false
                playerInfoViewModel?.setContinuousPlay(isChecked)
            }
        }
        // The search field starts without focus.
        binding.searchText.clearFocus()
        // Every text change reloads episodes with the new text as the query.
        binding.searchText.afterTextChanged {
            it?.let {
                requestEpisodes(it.toString())
            }
        }
        // Gaining focus calls toggleToolbar(true); losing it hides the keyboard and clears focus.
        binding.searchText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                contentDetailViewModel?.toggleToolbar(true)
            } else {
                binding.searchText.hideKeyboard()
                binding.searchText.clearFocus()
            }
        }

        // An emitted false hides the keyboard and drops focus from the search field.
        contentDetailViewModel?.onHideKeyboard?.observe(viewLifecycleOwner, Observer {
            if (!it) {
                binding.run {
                    searchText.hideKeyboard()
                    searchText.clearFocus()
                }
            }
        })


        (requireActivity() as? BaseActivity)?.keyboardHeightProvider?.keyboardStatusData?.observe(viewLifecycleOwner, Observer { status ->
            if (status == 0) {
                // A keyboard status of 0 from the activity's provider drops focus from the search
                // field.
                binding.searchText.clearFocus()
            }
        })

        // Clearing the text goes through afterTextChanged, which reloads the list with an empty
        // query; nothing happens when no keyword is saved.
        binding.actionContainer.setOnClickListener {
            if (playerInfoViewModel?.svodSearchKeyword?.isNotEmpty() == true) {
                binding.searchText.setText("")
            }
        }

        // Makes the search field focusable on the first touch of its container; returning false
        // lets the touch continue to the field.
        binding.searchContainer.setOnTouchListener { _, _ ->
            binding.searchText.run {
                isFocusable = true
                isFocusableInTouchMode = true
            }
            false
        }

        // Each tap builds a new dialog and stores it in filterDialog until cancelled, then shows
        // it with the child fragment manager and an empty tag.
        binding.filterContainer.setOnClickListener {
            SubInfoFilterDialogFragment().apply {
                setPlayerInfoViewModel(playerInfoViewModel)
                filterDialog = this
                setOnDismissListener(object : SubInfoFilterDialogFragment.OnDismissListener {
                    override fun onCancel() {
                        filterDialog = null
                    }
                })
            }.apply {
                filterDialog?.show(childFragmentManager, "")
            }
        }

        // Each chip's close button resets only its own filter in the view model.
        binding.selectedDownloadFilter.closeButton.setOnClickListener {
            playerInfoViewModel?.resetDownloadFilter()
        }

        binding.selectedGenre.closeButton.setOnClickListener {
            playerInfoViewModel?.resetGenreFilters()
        }

        binding.selectedSubGenre.closeButton.setOnClickListener {
            playerInfoViewModel?.resetSubGenreFilter()
        }

        // A copy of the state is submitted, so the adapter never holds the view model's own list.
        playerInfoViewModel?.contentChildList?.observeSafely(viewLifecycleOwner, Observer { state ->
            adapter.submitList(state.toList())
        })

        // 親情報が更新された時はコンテンツリストを更新する
        playerInfoViewModel?.contentDetailInfoMulti?.observeSafely(viewLifecycleOwner, Observer {
            requestEpisodes()
        })
        // Clears the SVOD search list first, then loads again with the saved keyword.
        playerInfoViewModel?.oneTimeEvent?.observe(viewLifecycleOwner, Observer {
            requestEpisodes(isResetSearchList = true)
        })
    }

    // The episode sides of the click listeners merged with SubInfoPackFragment's. This fragment
    // sets its own listeners, so these run the same actions: clearing the search, opening the
    // filter and loading more episodes.
    internal fun onSearchClear(binding: FragmentSubInfoEpisodeBinding, view: View) {
        // Same action as the actionContainer listener.
        if (playerInfoViewModel?.svodSearchKeyword?.isNotEmpty() == true) {
            binding.searchText.setText("")
        }
    }

    internal fun onPrimaryActionClick(view: View) {
        // Clicks filterContainer, so the dialog is built by its listener.
        binding?.filterContainer?.performClick()
    }

    /**
     * Builds a new load-more listener each time and runs it on the given view.
     */
    internal fun onSecondaryActionClick(view: View) = EpisodeLoadMoreClickListener(this).onClick(view)

    /**
     * The keyword is the query if given, else the saved svodSearchKeyword, else empty. Nothing
     * runs until both the view model and contentDetailInfoMulti hold values. The SVOD branch
     * searches by rating and parent id. Other content goes to a new-live or a regular child fetch.
     */
    internal fun requestEpisodes(query: String? = null, isResetSearchList: Boolean = false) {
        val searchKeyword = query ?: playerInfoViewModel?.svodSearchKeyword ?: ""
        playerInfoViewModel?.run {
            contentDetailInfoMulti?.value?.let {
                if (isResetSearchList) {
                    playerInfoViewModel?.resetSearchSVODList()
                }
                if (isSVOD) {
                    // The rating string "99" is passed through as is; every other rating is
                    // replaced by RatingTypeUtils.ratingType.
                    fetchSVODSearch(
                        if (it.rating == "99") {
                            "99"
                        } else {
                            RatingTypeUtils.ratingType
                        }, it.parentId, keyword = searchKeyword
                    )
                } else {
                    // The new-live fetch needs both the isNewLive flag and one of the three
                    // NEW_LIVE player types; otherwise the regular fetch runs.
                    if (it.isNewLive && (playerType == PlayerViewActivity.PlayerType.NEW_LIVE_EPISODE
                                || playerType == PlayerViewActivity.PlayerType.NEW_LIVE_PACK
                                || playerType == PlayerViewActivity.PlayerType.NEW_LIVE_SERIES)) {
                        // A typeId that does not parse becomes -1 before the lookup.
                        val contentType = ContentType.fromTypeId(it.typeId.parseIntOrMinusOne())
                        // Example: EPISODE with packId "0" or empty gives null, and packId "123"
                        // gives "123". SEASON and PACK give parentId, and every other type gives
                        // null.
                        val seasonId = when (contentType) {
                            ContentType.EPISODE -> {
                                if (it.packId == NEW_LIVE_DEFAULT_PARENT_ID || it.packId.isEmpty()) null else it.packId
                            }
                            ContentType.SEASON,
                            ContentType.PACK -> it.parentId
                            else -> null
                        }
                        // Takes the first pack item's id, or null when there are no pack items.
                        val seriesId = if (it.packItems.isNotEmpty()) it.packItems[0].id else null
                        fetchNewLiveChildPlayInfoFromView(
                            seriesId,
                            seasonId)
                    } else {
                        // Passes the not-played episode's id as a string, or null when that id is
                        // null.
                        fetchChildPlayInfoFromView(
                            it.parentId,
                            it.notPlayedEpisode.id?.toString())
                    }
                }
            }
        }
    }

    inner class EpisodeListAdapter : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

        /**
         * Computes list diffs off the main thread and sends the changes to this adapter;
         * currentList is what the count and binding read.
         */
        private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

        inner class ItemEpisodeViewHolder(val binding: ItemEpisodeListBinding) : LifecycleViewHolder(binding.root)
        inner class ItemLoadingViewHolder(val binding: ItemLoadingBinding) : LifecycleViewHolder(binding.root)
        inner class ItemRetryViewHolder(val binding: ItemRetryBinding) : LifecycleViewHolder(binding.root)
        inner class ItemEmptyViewHolder(private val binding: ItemEmptyBinding) : LifecycleViewHolder(binding.root)

        override fun getItemCount(): Int = differ.currentList.size

        /**
         * The view type is the row model's ContentType ordinal, turned back into an enum in
         * onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int =
            differ.currentList[position].contentType.ordinal

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): LifecycleViewHolder {
            // A view type that maps to no handled ContentType throws IllegalArgumentException.
            return when (ContentChildContentModel.ContentType.fromOrdinal(viewType)) {
                ContentChildContentModel.ContentType.NORMAL -> ItemEpisodeViewHolder(ItemEpisodeListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
                ContentChildContentModel.ContentType.LOADING -> ItemLoadingViewHolder(ItemLoadingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
                ContentChildContentModel.ContentType.RETRY -> ItemRetryViewHolder(ItemRetryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
                ContentChildContentModel.ContentType.EMPTY -> ItemEmptyViewHolder(ItemEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
                else -> throw IllegalArgumentException("not found viewType")
            }
        }

        override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
            val viewHolder = holder
            when (viewHolder) {
                is ItemEpisodeViewHolder -> {

                    val item = differ.currentList[position]
                    viewHolder.binding.setData(item)
                    viewHolder.binding.isSVOD = isSVOD
                    viewHolder.binding.lifecycleOwner = viewLifecycleOwner

                    // Keyed by item id in the activity scope, so each episode gets one
                    // DownloadViewModel that is reused across rebinds and scrolling.
                    val downloadViewModel =
                        ViewModelProvider(
                            requireActivity(),
                            viewModelFactory
                        )[item.id, DownloadViewModel::class.java]

                    viewHolder.binding.downloadIconView.setDownloadViewModel(downloadViewModel)
                    viewHolder.binding.productionTitleText.maxLines =
                        if (ContentTypeResolver.resolveContentType(
                                item,
                                ContentType
                            ) != ContentType.PRODUCT
                        ) {
                            SERIES_TITLE_MAX_LINES
                        } else {
                            PRODUCT_EPISODE_TITLE_MAX_LINES
                        }

                    // postValue applies the id later on the main thread; an id that is not numeric
                    // becomes -1.
                    downloadViewModel.downloadItemContentId.postValue(item.id.parseIntOrMinusOne())
                    viewHolder.binding.downloadLayout.setOnClickListener(
                        EpisodeDownloadIconClickListener(
                            viewHolder
                        )
                    )

                    // The thumbnail and the rest of the row get separate click listeners, both
                    // built from this fragment and the row's item.
                    viewHolder.binding.thumbnail.setOnClickListener(
                        DispatchingClickListener(
                            this@SubInfoEpisodeFragment,
                            item
                        )
                    )

                    viewHolder.binding.container.setOnClickListener(
                        ChildContentClickListener(
                            this@SubInfoEpisodeFragment,
                            item
                        )
                    )

                    // Forces the new values onto the views now, so a recycled row never draws its
                    // previous episode.
                    viewHolder.binding.notifyChange()
                    viewHolder.binding.executePendingBindings()
                }
                is ItemLoadingViewHolder -> {
                    // Loading rows bind the view model directly.
                    viewHolder.binding.viewModel = playerInfoViewModel
                }
                is ItemRetryViewHolder -> {
                    // Tapping a retry row runs the same load-more action as
                    // onSecondaryActionClick.
                    viewHolder.binding.retryContainer.setOnClickListener(EpisodeLoadMoreClickListener(this@SubInfoEpisodeFragment))
                }
                is ItemEmptyViewHolder -> { }
            }
        }

        /**
         * A fresh copy is passed because AsyncListDiffer ignores a submit of the list instance it
         * already holds.
         */
        fun submitList(items: List<ContentChildContentModel>?) =
            differ.submitList(items?.toList())
    }
}
