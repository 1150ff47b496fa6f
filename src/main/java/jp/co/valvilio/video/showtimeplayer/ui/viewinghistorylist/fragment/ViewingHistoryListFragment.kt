/*
 * Displays the viewing history list in a RecyclerView and turns the ViewModel's one-time events
 * into UI actions. The ViewModel is scoped to the host activity. onCreateView inflates the
 * binding; onViewCreated then wires the adapter, the list observer, swipe-to-refresh and the event
 * observer, and requests local data. A delete removes the item from the list at once and shows a
 * snackbar whose action puts it back. Swiping the snackbar away, letting it time out or dismissing
 * it in code calls deleteViewingHistoryItem. A tap event opens the player, flagged as coming from
 * viewing history.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentViewingHistoryListBinding
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.hideLoadingOverlay
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.extension.toPixels
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class ViewingHistoryListFragment : Fragment() {

    companion object {
        /**
         * Custom duration in milliseconds, passed straight to Snackbar.make instead of a LENGTH
         * constant.
         */
        private const val DELETE_SNACKBAR_VISIBLE_TIME = 5000
        private const val ITEM_BOTTOM_SPACE = 30
    }

    private var deleteSnackBar: Snackbar? = null
    private var binding: FragmentViewingHistoryListBinding? = null
    var viewModelForTesting: ViewingHistoryListViewModel? = null
        private set
    /**
     * Fixed on first access, so viewModelForTesting only takes effect if it is set before then;
     * otherwise the activity-scoped instance is used.
     */
    val viewModel: ViewingHistoryListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity())[ViewingHistoryListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentViewingHistoryListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The binding, snackbar and test ViewModel references are cleared here, at fragment
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        deleteSnackBar = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        val viewingHistoryListAdapter = ViewingHistoryListAdapter(viewModel)

        binding?.viewingHistoryList?.apply {
            layoutManager = LinearLayoutManager(this@ViewingHistoryListFragment.context)
            adapter = viewingHistoryListAdapter
            // Only the fourth value, ITEM_BOTTOM_SPACE converted by toPixels, is non-zero.
            addItemDecoration(
                RecycleViewItemDecoration(
                    0,
                    0,
                    0,
                    ITEM_BOTTOM_SPACE.toPixels()
                )
            )
            (itemAnimator as? DefaultItemAnimator)?.apply {
                // With change animations off and every duration zero, each submitList diff is
                // applied instantly, with no crossfade or slide.
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }

        viewingHistoryListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // An insert at the top scrolls back to 0 only if the first item was already
                // visible. For example, if the user sits at item 5 and an item is inserted at 0,
                // the position is kept.
                if (positionStart == 0) {
                    val linearLayoutManager = binding?.viewingHistoryList?.layoutManager as? LinearLayoutManager
                    if (linearLayoutManager?.findFirstVisibleItemPosition() == 0) {
                        binding?.viewingHistoryList?.scrollToPosition(0)
                    }
                }
            }
        })

        viewModel.dataList.observe(viewLifecycleOwner) { viewingHistoryListAdapter.submitList(it) }

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // dismiss() raises DISMISS_EVENT_MANUAL, so the snackbar callback calls
            // deleteViewingHistoryItem before refresh runs.
            deleteSnackBar?.dismiss()
            viewModel.refresh()
            // Reset right away, so the spinner never waits on the refresh result.
            binding?.swipeRefreshLayout?.isRefreshing = false
        }
        viewModel.oneTimeEvent.observe(viewLifecycleOwner) { event -> handleOneTimeEvent(event) }
        // Runs on every view creation, for example each time this fragment's view is rebuilt.
        viewModel.fetchLocalDataOnlyOnce()
    }

    fun handleOneTimeEvent(event: ViewingHistoryListOneTimeEvent) {
        when (event) {
            is ViewingHistoryListOneTimeEvent.DeleteViewingHistoryItem -> {
                // Called with null here, before the new item leaves the list, and again when the
                // snackbar closes without its action.
                viewModel.deleteViewingHistoryItem(null)
                viewModel.removeDeletedViewingHistoryItemFromList(event.data)
                val deleteData = event.data
                // Show snack bar
                deleteSnackBar = Snackbar.make(
                    requireView(),
                    StringUtils.getFormattedString(R.string.viewing_history_list_delete_message),
                    DELETE_SNACKBAR_VISIBLE_TIME
                )
                // Tapping the action closes the snackbar with DISMISS_EVENT_ACTION, which the
                // callback below ignores, so undo only restores deleteData.
                deleteSnackBar?.setAction(
                    StringUtils.getFormattedString(R.string.viewing_history_list_delete_action),
                    View.OnClickListener { viewModel.putBackDeletedViewingHistoryItemToList(deleteData) }
                )
                // With no context attached, the default action colour stays.
                context?.let {
                    deleteSnackBar?.setActionTextColor(ContextCompat.getColor(it, R.color.color_FFEA8A))
                }
                deleteSnackBar?.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        when (event) {
                            // Only these three reasons call deleteViewingHistoryItem;
                            // DISMISS_EVENT_ACTION and DISMISS_EVENT_CONSECUTIVE skip it.
                            Snackbar.Callback.DISMISS_EVENT_SWIPE,
                            Snackbar.Callback.DISMISS_EVENT_TIMEOUT,
                            Snackbar.Callback.DISMISS_EVENT_MANUAL -> viewModel.deleteViewingHistoryItem(null)
                        }
                        super.onDismissed(transientBottomBar, event)
                    }
                })
                deleteSnackBar?.show()
            }
            is ViewingHistoryListOneTimeEvent.ShowDetailContent -> {
                // With no context attached, the event is dropped and nothing is launched.
                context?.let {
                    val data = PlaybackInitData(
                        isFromViewingHistory = true,
                        contentId = event.contentId,
                        isNewLive = event.isNewLive,
                        isDownloadContent = false,
                        isTrailer = false
                    )
                    // The activity's fragment manager may be null here if the fragment is
                    // detached.
                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                        it,
                        activity?.supportFragmentManager,
                        data
                    )
                }
            }
            is ViewingHistoryListOneTimeEvent.OpenLogin -> {
                // This event only hides the loading overlay.
                hideLoadingOverlay()
            }
            is ViewingHistoryListOneTimeEvent.ShowDeleteErrorDialog -> {
                // The dialog shown depends only on the code carried by the event.
                showCommonDialog(event.dialogCode)
            }
        }
    }
}
