/*
 * Shows the Svod purchase history as a paged vertical list. It follows the same pattern as the
 * rental list: an activity-scoped list view model, a scroll listener that requests the next page
 * near the end, and HomeViewModel shared with the host. All three observers here are project
 * classes: DispatchingObserver is built from the adapter, while ObserverDispatcher2 and
 * EventDispatchObserver are built from this fragment. No adult-content setting is forwarded to
 * this view model. Observers are tied to the view lifecycle and are removed with the view.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistorySvodListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistorySvodListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.toPixels
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class PurchaseHistorySvodListFragment : Fragment() {

    private var binding: FragmentPurchaseHistorySvodListBinding? = null

    /**
     * Decides whether to fetch the next page. For example, with 10 items and position 6 last
     * visible, 6 + 3 = 9 >= 9, so loading starts. Position 5 gives 8 < 9, so nothing is loaded.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Only downward scrolls count; upward scrolls and zero-distance callbacks after layout
            // return early.
            if (dy <= 0) return

            // The cast relies on the LinearLayoutManager set in onViewCreated.
            val totalItemCount =
                (recyclerView.layoutManager as LinearLayoutManager).itemCount
            val lastVisibleItem =
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val nearEnd = lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount - 1
            val isLoadMore = viewModel.canLoadMore && nearEnd

            // Skips loading while a first load or an add-more load is in flight, so repeated
            // scroll callbacks do not call loadMore twice.
            if (viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading
                && viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading
                && isLoadMore
            ) {
                viewModel.loadMore()
            }
        }
    }

    @VisibleForTesting
    private var viewModelForTesting: PurchaseHistorySvodListViewModel? = null

    /**
     * Activity-scoped, so it survives this fragment's view being re-created. A test instance set
     * before first access wins.
     */
    val viewModel: PurchaseHistorySvodListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity())[PurchaseHistorySvodListViewModel::class.java]
    }

    /**
     * The instance shared with the host activity; it supplies the purchase-history update signal.
     */
    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    /**
     * Null before onCreateView and after onDestroy.
     */
    val svodList get() = binding?.svodList

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false; the fragment manager adds the root to the container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_purchase_history_svod_list,
            container,
            false
        )
        return binding?.root
    }

    /**
     * Releases the test view model and the binding; the next onCreateView assigns a new binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ensure binding is available
        val binding = binding ?: return

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // A new adapter is created per view and handed the view model.
        val adapter = PurchaseHistorySvodListAdapter(viewModel)
        binding.svodList.apply {
            layoutManager = LinearLayoutManager(this@PurchaseHistorySvodListFragment.context)
            addOnScrollListener(scrollListener)
            this.adapter = adapter
            // Animations are disabled so rows from each page show up at once. If a non-default
            // animator is installed, it is left as is.
            val itemAnimator = itemAnimator as? DefaultItemAnimator
            if (itemAnimator != null) {
                itemAnimator.supportsChangeAnimations = false
                itemAnimator.addDuration = 0
                itemAnimator.changeDuration = 0
                itemAnimator.removeDuration = 0
                itemAnimator.moveDuration = 0
            }
            // Only the bottom gap is non-zero, giving vertical spacing between rows.
            addItemDecoration(
                RecycleViewItemDecoration(
                    ITEM_LEFT_SPACE.toPixels(),
                    ITEM_TOP_SPACE.toPixels(),
                    ITEM_RIGHT_SPACE.toPixels(),
                    ITEM_BOTTOM_SPACE.toPixels()
                )
            )
        }

        // The adapter is reached only through DispatchingObserver, which is built from it.
        viewModel.dataList.observe(viewLifecycleOwner, DispatchingObserver(adapter))
        // One-time events go to a dispatcher holding this fragment rather than being handled
        // inline.
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, ObserverDispatcher2(this))
        // Update signals from the shared HomeViewModel are observed with the view lifecycle, so a
        // re-created view registers a fresh observer.
        homeViewModel.updatePurchaseHistoryData.observe(viewLifecycleOwner, EventDispatchObserver(this))
    }

    companion object {
        // item spaces
        private const val ITEM_TOP_SPACE = 0
        private const val ITEM_RIGHT_SPACE = 0
        /**
         * Passed through toPixels before reaching the item decoration.
         */
        private const val ITEM_BOTTOM_SPACE = 25
        private const val ITEM_LEFT_SPACE = 0

        // range of items for pagination to trigger
        private const val VISIBLE_THRESHOLD = 3
    }
}
