/*
 * Shows the full purchase history as a vertical, paged list that asks for the next page as the
 * user scrolls near its end. The list view model and the home view model both come from the
 * activity scope, so their state is shared with the host screen. The home model's tab signal
 * reloads or resets the list, and its adult-content flag is pushed into the list model. The list
 * model's one-time events and not-purchased flag flow back to the home model. onViewCreated only
 * wires things up when onCreateView has already set the binding.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryAllListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.PurchaseHistoryTab
import jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryAllListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.dp
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class PurchaseHistoryAllListFragment : Fragment() {

    companion object {
        /**
         * Spacing in dp, converted with dp() when the item decoration is built; only the bottom
         * gap is non-zero, so rows are separated vertically only.
         */
        private const val ITEM_LEFT_SPACE = 0
        private const val ITEM_RIGHT_SPACE = 0
        private const val ITEM_TOP_SPACE = 0
        private const val ITEM_BOTTOM_SPACE = 25
        /**
         * How many positions before the last item the scroll listener starts asking for the next
         * page.
         */
        private const val VISIBLE_THRESHOLD = 3
    }

    /**
     * Set in onCreateView and cleared in onDestroy; while it is null, getAllList returns null and
     * onViewCreated wires nothing.
     */
    private var binding: FragmentPurchaseHistoryAllListBinding? = null

    @VisibleForTesting
    var viewModelForTesting: PurchaseHistoryAllListViewModel? = null
        private set

    /**
     * Lazy, so the value is fixed at first access: viewModelForTesting is used if it is non-null
     * then; otherwise the activity-scoped instance is shared with anything else in the same
     * activity.
     */
    val viewModel: PurchaseHistoryAllListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(PurchaseHistoryAllListViewModel::class.java)
    }

    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
    fun getAllList(): PurchaseHistoryRecyclerView? = binding?.allList

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return FragmentPurchaseHistoryAllListBinding
            .inflate(inflater, container, false).also { b ->
                binding = b
            }.root
    }

    /**
     * Drops the binding and the test view model; the lazy viewModel keeps whatever it already
     * resolved.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { b ->
            b.lifecycleOwner = viewLifecycleOwner
            b.setViewModel(viewModel)

            val adapter = PurchaseHistoryAllListAdapter(viewModel)
            b.allList.run {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                this.addOnScrollListener(scrollListener)
                (this.itemAnimator as? DefaultItemAnimator)?.run {
                    supportsChangeAnimations = false
                    addDuration = 0
                    changeDuration = 0
                    removeDuration = 0
                    moveDuration = 0
                }
                addItemDecoration(
                    RecycleViewItemDecoration(
                        ITEM_LEFT_SPACE.dp(),
                        ITEM_TOP_SPACE.dp(),
                        ITEM_RIGHT_SPACE.dp(),
                        ITEM_BOTTOM_SPACE.dp()
                    )
                )
            }
            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
            // and are registered again for a new view.
            viewModel.dataList.observe(viewLifecycleOwner) { adapter.submitList(it) }
            // When switching between show adult (18+) and not show adult (18+) --> need to reload data.
            homeViewModel.isSelectedShowAdult.observe(viewLifecycleOwner) { viewModel.isShowAdult = it }
            viewModel.oneTimeEvent.observe(viewLifecycleOwner) {
                // Errors go to the home model's error handler; every other event is forwarded
                // unchanged for the home screen to handle.
                if (it is HomeOneTimeEvent.Error) homeViewModel.onTaskError(it.error) else homeViewModel.postOneTimeEvent(it)
            }
            // The ALL and PURCHASE tabs reload the list with the home screen's rating type; any
            // other tab stops loading. The observer stops with the view lifecycle.
            homeViewModel.updatePurchaseHistoryData.observe(viewLifecycleOwner, {
                when (it) {
                    PurchaseHistoryTab.ALL, PurchaseHistoryTab.PURCHASE -> {
                        viewModel.setRatingType(homeViewModel.getCurrentRatingType())
                        viewModel.loadFirstPage()
                    }
                    else -> viewModel.resetState()
                }
            })
            viewModel.hasNotPurchased.observe(viewLifecycleOwner, { homeViewModel.updateFreeContentUnit(it) })
        }
    }


    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // return if not scrolling down
            if (dy <= 0) {
                return
            }
            // The cast holds because onViewCreated sets a LinearLayoutManager on this list.
            val listFragmentLayoutManager = (recyclerView.layoutManager as LinearLayoutManager)
            val lastItemIndex = listFragmentLayoutManager.itemCount - 1
            // For example, with 20 items lastItemIndex is 19; once position 16 is the last visible
            // one, 16 + 3 >= 19 and a load may be requested.
            val isLastItemVisible = listFragmentLayoutManager.findLastVisibleItemPosition() +
                    VISIBLE_THRESHOLD >= lastItemIndex
            val shouldRequestMoreData = viewModel.canLoadMore && isLastItemVisible
            // Skips the request while a first load or a load-more is in progress, which the many
            // onScrolled calls of one gesture would otherwise repeat.
            if (viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading
                && viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading) {
                if (shouldRequestMoreData) {
                    viewModel.loadMore()
                }
            }
        }
    }
}
