/*
 * Shows a paged list of free content loaded from a link URL passed in the fragment arguments, with
 * pull-to-refresh and infinite scroll. onViewCreated configures the RecyclerView (linear layout,
 * adapter, bottom spacing, instant item changes), subscribes the adapter to dataList and starts
 * the first load. While scrolling, the listener asks the view model for the next page near the end
 * of the list when no load is running. A swipe calls reload. The view model is activity-scoped and
 * resolved lazily, with a test override.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFreeContentListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class FreeContentListFragment : Fragment() {
    companion object {
        private const val BUNDLE_KEY_LINK_URL = "linkUrl"
        /**
         * How many items before the last one a scroll must reach to trigger the next page.
         */
        private const val VISIBLE_THRESHOLD = 3

        /**
         * In dp; converted to pixels for the current screen density in onViewCreated.
         */
        private const val ITEM_BOTTOM_SPACE = 25
    }

    private var binding: FragmentFreeContentListBinding? = null

    var viewModelForTesting: FreeContentListViewModel? = null

    private val viewModel: FreeContentListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(
            FreeContentListViewModel::class.java
        )
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // The cast holds because onViewCreated installs a LinearLayoutManager. Any other
            // layout manager would make this throw ClassCastException.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            // Example: with 20 items (last index 19), this becomes true once position 16 or later
            // is visible.
            val reachSpecifiedLastItem: Boolean =
                lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount - 1
            val canLoadMore = viewModel.canLoadMore && reachSpecifiedLastItem
            // onScrolled fires many times during a fling. Skipping while an initial or add-more
            // load is in progress keeps loadMore from being called again for the same page.
            if (viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading
                && viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading
                && canLoadMore && reachSpecifiedLastItem
            ) {
                viewModel.loadMore()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFreeContentListBinding.inflate(inflater, container, false)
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
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        // A local value: after setup, the adapter is reached only through the RecyclerView and the
        // dataList observer.
        val adapter = FreeContentListAdapter(viewModel, viewLifecycleOwner)
        binding?.searchResultList?.let { it ->
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            it.addOnScrollListener(scrollListener)
            // The spacing is added below each item by the decoration, with no spacing on the other
            // sides.
            val bottomSpace = (ITEM_BOTTOM_SPACE.dpToPx())
            val lineItemDecoration =
                RecycleViewItemDecoration(
                    top = 0,
                    left = 0,
                    right = 0,
                    bottom = bottomSpace
                )
            it.addItemDecoration(lineItemDecoration)
            // Disable default item animation of RecyclerView
            val recyclerViewAnimator = it.itemAnimator
            if (recyclerViewAnimator is DefaultItemAnimator) {
                // Without change animations an updated item is rebound in place instead of
                // cross-faded between two holders, and zero durations make adds, removes and moves
                // instant.
                recyclerViewAnimator.supportsChangeAnimations = false
                recyclerViewAnimator.addDuration = 0
                recyclerViewAnimator.changeDuration = 0
                recyclerViewAnimator.removeDuration = 0
                recyclerViewAnimator.moveDuration = 0
            }
        }
        // Tied to the view lifecycle, so updates stop reaching the adapter once the view is
        // destroyed.
        viewModel.dataList.observe(viewLifecycleOwner, TaggedObserver(adapter))


        binding?.swipeRefreshLayout?.setOnRefreshListener {
            viewModel.reload()
            // The spinner is cleared immediately, not when reload completes.
            binding?.swipeRefreshLayout?.isRefreshing = false
        }

        viewModel.oneTimeEvent.observe(viewLifecycleOwner, ChangeObserverDispatcher(this))

        // If the argument is missing, the load still runs with an empty string, so one load starts
        // every time the view is created.
        arguments?.getString(BUNDLE_KEY_LINK_URL)?.let {
            viewModel.loadFreeContentList(it)
        } ?: run {
            viewModel.loadFreeContentList("")
        }
    }
}
