/*
 * Shows the notice list and marks notices as read as the user scrolls them into view. The
 * activity-scoped NoticeListViewModel is set on the binding and handed to NoticeListAdapter, and
 * its dataList is observed so that fetch results reach the adapter. On each scroll the listener
 * checks the visible item range. It records the position of every item whose bottom edge lies
 * inside the list with the view model, and hides that item's new label at once. The binding is set
 * in onCreateView before onViewCreated uses it, and it is cleared in onDestroy.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNoticeListBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

class NoticeListFragment : Fragment() {

    // ViewBinding
    private var binding: FragmentNoticeListBinding? = null

    /**
     * Managed Objects
     */
    private val viewModel: NoticeListViewModel by lazy {
        // Because this is lazy, viewModelForTesting has to be assigned before the first access to
        // take effect. Using the activity as the owner means this fragment shares the instance
        // with anything else scoped to the same activity.
        viewModelForTesting ?: ViewModelProvider(requireActivity())[NoticeListViewModel::class.java]
    }

    // For Testing
    var viewModelForTesting: NoticeListViewModel? = null

    /**
     * Runs on every scroll callback and rechecks the whole visible range, so an item may be
     * reported more than once; markAsRead ignores IDs it already holds.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Get Current Layout Manager
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

            // Get Current Visible Range Position
            val firstPos = layoutManager?.findFirstVisibleItemPosition() ?: 0
            // With no LinearLayoutManager both ends fall back to 0, so the loop visits only
            // position 0 and skips it when no view is found.
            val lastPos = layoutManager?.findLastVisibleItemPosition() ?: 0

            val visibleRect = Rect()
            // The drawing rect is in the RecyclerView's own coordinates, which is also the frame
            // that view.y uses for its children.
            recyclerView.getDrawingRect(visibleRect)

            // Mark every item whose bottom edge is on screen as read
            for (pos in firstPos..lastPos) {
                // Positions in the range may have no laid-out view, so these are skipped rather
                // than marked.
                val view = layoutManager?.findViewByPosition(pos) ?: continue
                // View's bottom edge is within the visible area
                val halfVisible = view.y + view.measuredHeight <= visibleRect.bottom
                // ItemView
                val itemView =
                    recyclerView.findViewHolderForAdapterPosition(pos) as? NoticeListAdapter.NoticeListItemViewHolder

                // For example, with a rect bottom of 1200 a view at y 1000 with height 150 ends at
                // 1150 and is marked, while one at y 1100 ends at 1250 and is not.
                if (halfVisible) {
                    viewModel.markAsRead(pos)
                    // The holder can be null when the position is not bound, and then the read
                    // state is kept only in the view model.
                    itemView?.hideNewLabel()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        return FragmentNoticeListBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records it again.
        KarteTracking.trackScreenName(AppScreenName.ScreenName.NOTICE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets binding expressions observe the view model's LiveData for as long as the view
        // lives.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        // The adapter gets the same view model that the scroll listener marks as read.
        val noticeListAdapter = NoticeListAdapter(viewModel)

        binding?.noticeList?.let { noticeList ->
            noticeList.layoutManager = LinearLayoutManager(context)
            noticeList.adapter = noticeListAdapter
            noticeList.addOnScrollListener(scrollListener)
            val animator = noticeList.itemAnimator as? DefaultItemAnimator
            // Turns off change animations and sets every duration to zero, so that list updates
            // appear without animation.
            animator?.run {
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }

        // Setup dataList update
        viewModel.dataList.observe(viewLifecycleOwner,
            DispatchingObserver(noticeListAdapter))

        /**
         * Request Base Data
         */
        viewModel.fetchNotices()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
