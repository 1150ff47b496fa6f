/*
 * Shows a search result list in a RecyclerView, loads further pages as the user scrolls down, and
 * hides the keyboard when the list is dragged by finger. The fragment shares the activity-scoped
 * PLSearchViewModel: onViewCreated binds it to the layout, feeds its dataList into
 * PLSearchAdapter, routes its oneTimeEvent to this fragment and starts the first page load. The
 * scroll listener reads the touch flag kept by handleListTouch, so keyboard hiding applies only to
 * finger drags, not to flings or programmatic scrolls.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlSearchBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.toPx
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class PLSearchFragment : Fragment() {

    companion object {
        /**
         * Bottom gap under each list row, converted with toPx before it reaches the item
         * decoration.
         */
        private const val FAVORITE_ITEM_BOTTOM_SPACE = 30
        /**
         * How many rows short of the last one the visible range may end and still trigger
         * loadMore.
         */
        private const val VISIBLE_THRESHOLD = 3
    }

    private var binding: FragmentPlSearchBinding? by autoCleared()
    /**
     * Read only on the first access to viewModel; setting or clearing it afterwards does not
     * change the instance already in use.
     */
    var viewModelForTesting: PLSearchViewModel? = null

    private val viewModel by lazy {
        // Scoped to the host activity, so the same instance survives this fragment's view being
        // recreated.
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(PLSearchViewModel::class.java)
    }
    private var isListTouchScroll = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlSearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PLSearchFragment.viewModel
        }

        val adapter = PLSearchAdapter(viewModel)
        binding.searchList.apply {
            layoutManager = LinearLayoutManager(this@PLSearchFragment.context)
            this.adapter = adapter
            addOnScrollListener(scrollListener)
            addItemDecoration(RecycleViewItemDecoration(0, 0, 0, FAVORITE_ITEM_BOTTOM_SPACE.toPx()))
            (itemAnimator as? DefaultItemAnimator)?.apply {
                // Items update in place with no cross-fade, and every list animation is instant,
                // so paged appends and refreshes do not animate.
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
            setOnTouchListener { v, event ->
                this@PLSearchFragment.handleListTouch(v, event)
            }
        }

        viewModel.run {
            // Observers use viewLifecycleOwner, so they are removed with the view; because
            // loadFirstPage runs in every onViewCreated, a recreated view requests the first page
            // again.
            dataList.observe(viewLifecycleOwner, ChangeObserverDispatcher(adapter))
            oneTimeEvent.observe(viewLifecycleOwner, DispatchingObserver(this@PLSearchFragment))
            loadFirstPage() // Initial load
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Hide keyboard
            if (dy != 0 && isTouchScrolling()) {
                viewModel.hideKeyboard()
            }

            if (dy <= 0) return // load more if scroll down

            // Trigger loadMore
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Example: with 20 items and last visible position 16, 16 + 3 >= 19, so loading
            // starts; at position 15, 18 < 19 and nothing happens.
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val endHasBeenReached = lastVisibleItem + VISIBLE_THRESHOLD >= totalItemCount - 1

            // Skipped while a first-page or additional-page load is in flight, because onScrolled
            // fires many times per scroll and would otherwise send duplicate requests.
            if (viewModel.canLoadMore && endHasBeenReached &&
                viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading &&
                viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading
            ) {
                viewModel.loadMore()
            }
        }
    }

    private fun isTouchScrolling() = isListTouchScroll
    fun handleListTouch(view: View, event: MotionEvent): Boolean {
        // True only while the latest event is a move; ACTION_UP clears it, so fling momentum after
        // release does not hide the keyboard. Returning false leaves the event to the
        // RecyclerView, which still scrolls.
        isListTouchScroll = event.action == MotionEvent.ACTION_MOVE
        return false
    }
}
