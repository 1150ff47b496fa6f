/*
 * Shows one genre's results as a paged list, with an optional sub-genre strip and pull-to-refresh,
 * backed by an activity-scoped FreeSearchListViewModel. onViewCreated sets up the list, observes
 * dataList and oneTimeEvent, and reads the genre, sub-genres and PR icon strings from the
 * arguments. It then starts fetch only when a genre is present. While the user scrolls, the scroll
 * listener asks for the next page through loadMore. Pull-to-refresh calls retry. Both depend on
 * state the view model holds: canLoadMore and pagingLoadState.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.Genre
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenre
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFreeSearchListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.view.SubGenreListLayout
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class FreeSearchListFragment : Fragment() {

    private var binding: FragmentFreeSearchListBinding? = null


    internal var adapter: FreeSearchListAdapter? = null

    /**
     * Resolved on first use; viewModelForTesting wins if it was set before then.
     */
    private val viewModel by lazy {
        viewModelForTesting
            ?: ViewModelProvider(requireActivity()).get(FreeSearchListViewModel::class.java)
    }

    private var viewModelForTesting: FreeSearchListViewModel? = null
    /**
     * Runs on each scroll callback and requests the next page once the last visible position plus
     * VISIBLE_THRESHOLD reaches the last index. Example with 20 items: last visible 15 gives 18,
     * below 19, so nothing happens; last visible 16 gives 19, so loadMore is called.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD
            val isLastItem = lastVisibleItem >= (totalItemCount - 1)
            val needLoadNextPage =
                viewModel.canLoadMore && isLastItem
            // Skips the request while a first load or an add-more load is in progress, so one page
            // is not asked for twice during fast scrolling.
            if (viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading
                && viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading
                && needLoadNextPage && isLastItem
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
        binding = FragmentFreeSearchListBinding.inflate(inflater, container, false)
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
        binding?.let { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = viewModel
            adapter =
                FreeSearchListAdapter(viewModel, viewLifecycleOwner)
            binding.searchList.apply {
                layoutManager = LinearLayoutManager(this@FreeSearchListFragment.context)
                adapter = this@FreeSearchListFragment.adapter
                addOnScrollListener(scrollListener)
                // 25 dp is converted to pixels and passed as the last of the four spacing
                // arguments; the other three are 0.
                val lastItemBottomSpace = ITEM_BOTTOM_SPACE.dpToPx()
                addItemDecoration(
                    RecycleViewItemDecoration(
                        0, 0, 0, lastItemBottomSpace
                    )
                )
                // disable item animations
                (this.itemAnimator as? DefaultItemAnimator)?.run {
                    supportsChangeAnimations = false
                    addDuration = 0
                    changeDuration = 0
                    removeDuration = 0
                    moveDuration = 0
                }
            }
            viewModel.dataList.observe(
                viewLifecycleOwner,
                Observer { dataList ->
                    adapter?.submitList(dataList)
                }
            )
            // Wired only when the inflated layout provides the refresh view, since the binding
            // field is nullable.
            binding.swipeRefreshLayout?.let { swipeRefreshLayout ->
                swipeRefreshLayout.setOnRefreshListener {
                    viewModel.retry()
                    // The spinner is hidden right after retry starts instead of waiting for the
                    // reload to finish.
                    this@FreeSearchListFragment.binding?.swipeRefreshLayout?.isRefreshing = false
                }
            }
            viewModel.oneTimeEvent.observe(viewLifecycleOwner, DispatchingObserver(this@FreeSearchListFragment))

            // With no arguments, genre is null and no fetch starts. The sub-genre and icon lists
            // fall back to empty lists.
            val genre = arguments?.getParcelable<Genre>(BUNDEL_DATA_GENRE)
            val subGenreList = arguments?.getParcelableArrayList<SubGenre>(BUNDEL_DATA_SUB_GENRE_LIST)
                ?: arrayListOf()
            val prIconList =
                arguments?.getStringArrayList(BUNDEL_DATA_PR_ICON_LIST) ?: arrayListOf()

            // The sub-genre strip is shown and bound only when at least one sub-genre was passed;
            // otherwise its area is hidden.
            if(subGenreList.isNotEmpty()) {
                binding.subGenreListArea?.isVisible = true
                binding.subGenreList?.let {
                    it.bind(viewLifecycleOwner, viewModel, subGenreList)
                }
            } else {
                binding.subGenreListArea?.isVisible = false
            }


            genre?.let {
                // Passes the genre id with both lists, which may be empty; this also runs again on
                // each view recreation.
                viewModel.fetch(it.id, subGenreList, prIconList)
            }
        }
    }

    companion object {
        private const val BUNDLE_DATA_FOOTER_TYPE = "footer_type"
        /**
         * Measured in items; it is added to the last visible position in the scroll listener.
         */
        private const val VISIBLE_THRESHOLD = 3
        private const val ITEM_BOTTOM_SPACE = 25

        /**
         * Argument keys read in onViewCreated.
         */
        private const val BUNDEL_DATA_GENRE = "genre"
        private const val BUNDEL_DATA_SUB_GENRE_LIST = "sub_genre_list"
        private const val BUNDEL_DATA_PR_ICON_LIST = "pr_icon_list"
    }
}
