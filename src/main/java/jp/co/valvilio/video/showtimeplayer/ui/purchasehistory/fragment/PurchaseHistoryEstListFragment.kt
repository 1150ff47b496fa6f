/*
 * Shows EST purchase history as a three-column paged grid, where ITEM views take one column and
 * every other view type takes a full row. Like the all-list screen, it takes both its view model
 * and the home view model from the activity scope. The home model's tab signal reloads or empties
 * the list, and one-time events are routed back to the home model. The scroll listener requests
 * new pages as the end of the grid nears. Each data update is submitted with state restoration
 * briefly set to PREVENT.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryEstListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.PurchaseHistoryTab
import jp.co.valvilio.video.showtimeplayer.ui.home.views.PurchaseHistoryRecyclerView
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryAdapterItemType
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.dp
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class PurchaseHistoryEstListFragment : Fragment() {

    companion object {
        /**
         * Spacing in dp around each grid cell: 8 on the left and right and 36 below, converted
         * with dp() when the decoration is built.
         */
        private const val ITEM_LEFT_SPACE = 8
        private const val ITEM_RIGHT_SPACE = 8
        private const val ITEM_TOP_SPACE = 0
        private const val ITEM_BOTTOM_SPACE = 36

        /**
         * Three columns per row; an ITEM cell spans ITEM_SPAN_AMOUNT of them, and the scroll
         * listener also adds this value to its threshold.
         */
        private const val ITEM_SPAN_COUNT = 3
        private const val ITEM_SPAN_AMOUNT = 1
    }

    /**
     * Set in onCreateView and cleared in onDestroy; while it is null, getEstList returns null and
     * onViewCreated wires nothing.
     */
    private var binding: FragmentPurchaseHistoryEstListBinding? = null

    @VisibleForTesting
    var viewModelForTesting: PurchaseHistoryEstListViewModel? = null
        private set

    /**
     * Lazy, so the value is fixed at first access: viewModelForTesting is used if it is non-null
     * then; otherwise the activity-scoped instance is used.
     */
    val viewModel: PurchaseHistoryEstListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(PurchaseHistoryEstListViewModel::class.java)
    }

    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
    fun getEstList(): PurchaseHistoryRecyclerView? = binding?.estList

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return FragmentPurchaseHistoryEstListBinding
            .inflate(inflater, container, false).also { b ->
                binding = b
            }.root
    }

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

            val estListAdapter = PurchaseHistoryEstListAdapter(viewModel)
            b.estList.run {
                val gridLayoutManager = GridLayoutManager(context, ITEM_SPAN_COUNT)
                // For example, a non-ITEM view at position 0 gets span 3 and fills row 0 alone,
                // while ITEM views at positions 1, 2 and 3 share the next row.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // items take a single span, every other view type fills the whole row
                        return if (estListAdapter.getItemViewType(position) == PurchaseHistoryAdapterItemType.ITEM.ordinal) {
                            ITEM_SPAN_AMOUNT
                        } else {
                            gridLayoutManager.spanCount
                        }
                    }
                }
                layoutManager = gridLayoutManager
                addOnScrollListener(scrollListener)
                this.adapter = estListAdapter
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

            viewModel.dataList.observe(viewLifecycleOwner, {
                // PREVENT stops RecyclerView from restoring saved layout state to this adapter
                // while the list is submitted. The earlier policy is put back afterwards, and only
                // when it was something other than PREVENT.
                val prevState = estListAdapter.stateRestorationPolicy
                estListAdapter.stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT
                estListAdapter.submitList(it)
                if (prevState != estListAdapter.stateRestorationPolicy)
                    estListAdapter.stateRestorationPolicy = prevState
            })
            viewModel.oneTimeEvent.observe(viewLifecycleOwner) {
                // Errors go to the home model's error handler; every other event is forwarded
                // unchanged.
                if (it is HomeOneTimeEvent.Error) homeViewModel.onTaskError(it.error) else homeViewModel.postOneTimeEvent(it)
            }
            // The ALL and EST tabs reload the list with the home screen's rating type; any other
            // tab empties it.
            homeViewModel.updatePurchaseHistoryData.observe(
                viewLifecycleOwner,
                {
                    when (it) {
                        PurchaseHistoryTab.ALL, PurchaseHistoryTab.EST -> {
                            viewModel.setRatingType(homeViewModel.getCurrentRatingType())
                            viewModel.loadFirstPage()
                        }
                        else -> viewModel.clearDataList()
                    }
                })
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // return if not scrolling down
            if (dy <= 0) {
                return
            }
            // The cast holds because onViewCreated installs a GridLayoutManager on this list.
            val listFragmentLayoutManager = (recyclerView.layoutManager as GridLayoutManager)
            // With 30 items, lastItemIndex is 27; with spanCount 3 and ITEM_SPAN_AMOUNT 1, the
            // check passes once the last visible position reaches 23, since 23 + 3 + 1 = 27.
            val lastItemIndex = listFragmentLayoutManager.itemCount - 3
            val isLastItemVisible = listFragmentLayoutManager.findLastVisibleItemPosition() +
                    listFragmentLayoutManager.spanCount + ITEM_SPAN_AMOUNT >= lastItemIndex
            val shouldRequestMoreData = viewModel.canLoadMore && isLastItemVisible
            // Skips the request while a first load or a load-more is in progress, so repeated
            // onScrolled calls during that load do not ask again.
            if (viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading
                && viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading) {
                if (shouldRequestMoreData) {
                    viewModel.loadMore()
                }
            }
        }
    }
}
