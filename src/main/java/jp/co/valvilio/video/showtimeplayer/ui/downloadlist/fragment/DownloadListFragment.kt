/*
 * Shows the signed-in user's downloads as a paged list, backed by a view model shared with the
 * hosting activity. onViewCreated binds the layout and wires the adapter, observers and page-arrow
 * clicks. It runs the first fetch only while the fragment has never been resumed; later resumes
 * call refreshData instead. Observers registered through ObserveLatestUtils under a tag are
 * removed by the same tag in onDestroyView. onTotalCountChanged and updatePageIndicator recompute
 * the count text, page navigation and indicator from the view model's page count.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingFragment
import javax.inject.Inject
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerClickListener
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.util.ObserveLatestUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

class DownloadListFragment : BaseBindingFragment() {

    private var binding: FragmentDownloadListBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lets a test supply a view model; the lazy viewModel checks it first, so it must be set
     * before viewModel is first read.
     */
    @VisibleForTesting
    internal var viewModelForTesting: DownloadListViewModel? = null

    /**
     * Scoped to the activity, so the instance and its LiveData outlive this fragment's view and
     * are shared with anything else using the same activity.
     */
    val viewModel: DownloadListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(DownloadListViewModel::class.java)
    }

    /**
     * onViewCreated runs before onResume on first creation, so fetch() fires once and that first
     * onResume skips refreshData. After that, every resume refreshes, and a recreated view does
     * not fetch again.
     */
    private var isFirstResume = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDownloadListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each removal pairs with an observeLatest call in onViewCreated under the same tag,
        // because the activity-scoped LiveData outlive this view.
        ObserveLatestUtils.removeObserversByTag(DOWNLOAD_LIST_LOGIN_USER_ID_OBSERVE_TAG, viewModel.loggedInUserId)
        ObserveLatestUtils.removeObserversByTag(DOWNLOAD_LIST_CURRENT_SELECTED_PAGE_OBSERVE_TAG, viewModel.currentSelectedPageLiveData)
        ObserveLatestUtils.removeObserversByTag(DOWNLOAD_LIST_SINGLE_EVENT_OBSERVE_TAG, viewModel.singleEvent)
    }

    override fun onResume() {
        super.onResume()
        KarteTracking.trackScreenName(AppScreenName.ScreenName.DOWNLOAD)
        if (!isFirstResume) {
            viewModel.refreshData(requireActivity() as? BaseActivity, viewModelFactory)
        }
        isFirstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        val adapter = DownloadListAdapter(viewLifecycleOwner, viewModel)
        binding?.downloadList?.apply {
            layoutManager = LinearLayoutManager(this@DownloadListFragment.context)
            this.adapter = adapter
            (itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = false
                addDuration = 0L
                changeDuration = 0L
                removeDuration = 0L
                moveDuration = 0L
            }
        }

        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                // Only an insertion at the top while the first row is visible scrolls back to 0,
                // so new items at the head stay in view. A user scrolled further down keeps their
                // position. A missing layout manager yields null, which is not 0, so nothing
                // scrolls.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (positionStart != 0) return
                    val layoutManager = binding?.downloadList?.layoutManager as? LinearLayoutManager
                    if (layoutManager?.findFirstVisibleItemPosition() != 0) return
                    binding?.downloadList?.scrollToPosition(0)
                }
            }
        )
        ObserveLatestUtils.observeLatest(
            DOWNLOAD_LIST_LOGIN_USER_ID_OBSERVE_TAG,
            viewModel.loggedInUserId,
            viewLifecycleOwner,
            DownloadListObserver(this@DownloadListFragment, 0)
        )
        viewModel.dataList.observe(viewLifecycleOwner, EventDispatchObserver(adapter))
        viewModel.totalDownloadCount.observe(viewLifecycleOwner, SwitchingObserver(this))

        ObserveLatestUtils.observeLatest(
            DOWNLOAD_LIST_CURRENT_SELECTED_PAGE_OBSERVE_TAG,
            viewModel.currentSelectedPageLiveData,
            viewLifecycleOwner,
            ObserverRouter(this@DownloadListFragment)
        )

        binding?.pageIndicatorLayout?.setOnSingleClickListener(PlayerClickListener(this))
        binding?.nextPageArrow?.setOnSingleClickListener { viewModel.nextPage() }
        binding?.backPageArrow?.setOnSingleClickListener { viewModel.previousPage() }
        binding?.pullToRefresh?.isEnabled = false
        ObserveLatestUtils.observeLatest(
            DOWNLOAD_LIST_SINGLE_EVENT_OBSERVE_TAG,
            viewModel.singleEvent,
            viewLifecycleOwner,
            DispatchingObserver(this)
        )
        viewModel.updateDataAfterLoggedIn.observe(
            viewLifecycleOwner,
            DownloadListObserver(this@DownloadListFragment, 1)
        )
        if (isFirstResume) {
            viewModel.fetch()
        }
    }

    fun onTotalCountChanged(count: Int?) {
        // A null count counts as 0, which hides the total-count row.
        val totalCount = count ?: 0
        val pageCount = viewModel.getPageCount()
        viewModel.updatePageButtons(pageCount)
        binding?.totalDownloadCountTextLayout?.visibility = if (totalCount > 0) View.VISIBLE else View.GONE
        binding?.totalDownloadCountText?.text = StringUtils.getFormattedString(
            R.string.download_list_total_download_count_text,
            totalCount
        )
        // Arrows and indicator appear only when there is more than one page. For example, a page
        // count of 3 shows them, and 1 hides them.
        binding?.pageNavigationLayout?.visibility = if (pageCount > 1) View.VISIBLE else View.GONE
        updatePageIndicator(viewModel.currentSelectedPage)
    }

    /**
     * Formats the given page together with the view model's current page count, for example page 2
     * of 3.
     */
    fun updatePageIndicator(currentPage: Int) {
        val totalPageCount = viewModel.getPageCount()
        binding?.pageIndicatorText?.text = StringUtils.getFormattedString(
            R.string.download_list_page_indicator_text,
            currentPage,
            totalPageCount
        )
    }

    companion object {
        private const val DOWNLOAD_LIST_LOGIN_USER_ID_OBSERVE_TAG = "DOWNLOAD_LIST_LOGIN_USER_ID_OBSERVE_TAG"
        private const val DOWNLOAD_LIST_SINGLE_EVENT_OBSERVE_TAG = "DOWNLOAD_LIST_SINGLE_EVENT_OBSERVE_TAG"
        private const val DOWNLOAD_LIST_CURRENT_SELECTED_PAGE_OBSERVE_TAG =
            "DOWNLOAD_LIST_CURRENT_SELECTED_PAGE_OBSERVE_TAG"
    }
}
