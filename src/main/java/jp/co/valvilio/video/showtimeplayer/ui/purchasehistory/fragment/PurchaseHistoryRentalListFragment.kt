/*
 * Shows the rental purchase history as a paged vertical list. The activity-scoped rental view
 * model feeds rows to the adapter, and a scroll listener asks it for the next page when the user
 * scrolls down near the end. The activity-scoped HomeViewModel links this list to the host screen.
 * Its adult-content setting is forwarded into the rental view model, and this list's errors and
 * other one-time events are passed up to it. Its purchase-history update signal goes to a
 * dispatcher built from this fragment. All observers use the view lifecycle, so they go away with
 * the view.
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
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryRentalListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryRentalListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.toPixels
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class PurchaseHistoryRentalListFragment : Fragment() {

    private var binding: FragmentPurchaseHistoryRentalListBinding? = null

    /**
     * Decides whether to fetch the next page. For example, with 20 items and position 16 last
     * visible, 16 + 3 = 19 >= 19, so the list is near its end. Position 15 gives 18 < 19, so
     * nothing is loaded.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Upward scrolls and zero-distance callbacks, such as those RecyclerView sends after
            // layout, never start a load.
            if (dy <= 0) return

            // The cast relies on the LinearLayoutManager installed in onViewCreated; any other
            // manager would throw here.
            val totalItemCount =
                (recyclerView.layoutManager as LinearLayoutManager).itemCount
            val lastVisibleItem =
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val nearEnd = lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount - 1
            val isLoadMore = (viewModel.canLoadMore && nearEnd)
            // Both loading states block a new request, so a burst of scroll events while a page is
            // in flight does not issue duplicate loadMore calls.
            if (viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading
                && viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading
                && isLoadMore
            ) {
                viewModel.loadMore()
            }
        }
    }

    @VisibleForTesting
    private var viewModelForTesting: PurchaseHistoryRentalListViewModel? = null

    /**
     * Activity-scoped, so the list state and paging position live as long as the activity does. A
     * test instance set before first access is used instead.
     */
    val viewModel: PurchaseHistoryRentalListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(
            PurchaseHistoryRentalListViewModel::class.java
        )
    }

    /**
     * The host's shared view model; unlike viewModel, it has no test override.
     */
    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            HomeViewModel::class.java
        )
    }

    /**
     * Null before onCreateView and after onDestroy, so callers must handle a missing list.
     */
    val rentalList get() = binding?.rentalList

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_purchase_history_rental_list,
            container,
            false
        )
        return binding?.root
    }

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

        // A new adapter is created for each view; it keeps a reference to the view model.
        val adapter = PurchaseHistoryRentalListAdapter(viewModel)
        binding.rentalList.apply {
            layoutManager = LinearLayoutManager(this@PurchaseHistoryRentalListFragment.context)
            addOnScrollListener(scrollListener)
            setAdapter(adapter)
            // Change animations are turned off and every duration set to zero, so paged inserts
            // and updates appear at once. A safe cast leaves any other animator type untouched.
            val itemAnimator = itemAnimator as? DefaultItemAnimator
            if (itemAnimator != null) {
                itemAnimator.supportsChangeAnimations = false
                itemAnimator.addDuration = 0
                itemAnimator.changeDuration = 0
                itemAnimator.removeDuration = 0
                itemAnimator.moveDuration = 0
            }
            // Only the bottom space is non-zero, so each row gets a gap below it and none at the
            // sides or top.
            addItemDecoration(
                RecycleViewItemDecoration(
                    ITEM_LEFT_SPACE.toPixels(),
                    ITEM_TOP_SPACE.toPixels(),
                    ITEM_RIGHT_SPACE.toPixels(),
                    ITEM_BOTTOM_SPACE.toPixels()
                )
            )
        }

        // Each emitted list replaces the adapter's current contents through submitList.
        viewModel.dataList.observe(viewLifecycleOwner, { adapter.submitList(it) })

        // The adult-content toggle lives on the home screen; every change is handed to the rental
        // view model to act on.
        homeViewModel.isSelectedShowAdult.observe(
            viewLifecycleOwner,
            { viewModel.onAdultSettingChanged(it) }
        )

        // Errors go to the host's error handler; every other event is reposted on HomeViewModel so
        // the host handles it in one place.
        viewModel.oneTimeEvent.observe(
            viewLifecycleOwner,
            { if (it is HomeOneTimeEvent.Error) homeViewModel.onTaskError(it.error) else homeViewModel.postOneTimeEvent(it) }
        )

        // Purchase-history update signals from the host are handled by a dispatcher that holds
        // this fragment.
        homeViewModel.updatePurchaseHistoryData.observe(
            viewLifecycleOwner,
            ChangeObserverDispatcher(this)
        )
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
