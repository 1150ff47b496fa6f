/*
 * Shows the favorites list, fed by the activity-scoped FavoriteListViewModel through a
 * FavoriteListAdapter, and asks for the first page once the view exists. Scrolling near the end
 * calls loadMore unless a load is already running. Pull-to-refresh dismisses the delete snackbar
 * and cancels the delete. One-time events from the view model reach handleOneTimeEvent, which
 * opens the player or a detail screen, shows error snackbars or dialogs, or requests a delete and
 * shows a snackbar whose action is bound to the deleted item. Most view access goes through the
 * nullable binding, so those calls do nothing when no view exists.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.fragment

import android.content.Intent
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
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFavoriteListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity.FavoriteListActivity
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.unext.UnextEndDateActivity
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.hideLoadingOverlay
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbar
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import logging.AppLogger

class FavoriteListFragment : Fragment() {
    var viewModelForTesting: FavoriteListViewModel? = null
        private set
    /**
     * Keeps the most recent delete snackbar so that a refresh can dismiss it. Each DeleteFavorite
     * event replaces it without dismissing the one before.
     */
    private var deleteSnackBar: Snackbar? = null
    /**
     * Null before onCreateView and after onDestroy. Callers use safe calls, so work outside that
     * window is skipped.
     */
    private var binding: FragmentFavoriteListBinding? = null

    /**
     * Resolved on first access and cached. The provider is scoped to the activity, so the host
     * activity and its other fragments share this instance.
     */
    val viewModel: FavoriteListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(
            FavoriteListViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoriteListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        KarteTracking.trackScreenName(AppScreenName.ScreenName.FAVORITE)
    }

    /**
     * The binding is cleared here, in onDestroy, rather than in onDestroyView. So it outlives its
     * view until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
        deleteSnackBar = null
        viewModelForTesting = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A lifecycle owner lets LiveData bound in the layout update the views only while the
        // fragment's view is alive.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        val adapter = FavoriteListAdapter(viewModel)
        binding?.favouriteRecyclerView?.apply {
            this.layoutManager = LinearLayoutManager(this@FavoriteListFragment.context)
            this.adapter = adapter
            addOnScrollListener(scrollListener)

            (itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }

        // Keeps the top of the list visible. When rows are inserted at position 0 while the first
        // visible position is 0, the list scrolls back to 0. An insert elsewhere, or one made
        // while the user has scrolled down, leaves the position alone.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    val layoutManager =
                        binding?.favouriteRecyclerView?.layoutManager as? LinearLayoutManager
                    if (layoutManager?.findFirstVisibleItemPosition() == 0) {
                        binding?.favouriteRecyclerView?.scrollToPosition(0)
                    }
                }
            }
        })

        viewModel.favoriteItems.observe(viewLifecycleOwner, SwitchingObserver(adapter))

        // The refresh only resets the delete state and hides the spinner at once. dismiss() counts
        // as a manual dismissal, so the snackbar callback also clears the pending delete.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            deleteSnackBar?.dismiss()
            viewModel.cancelDelete()
            binding?.swipeRefreshLayout?.isRefreshing = false
        }

        // Observed with the view lifecycle, so events arriving after the view is destroyed are not
        // handled until a new view subscribes.
        viewModel.oneTimeEvents.observe(viewLifecycleOwner, TaggedObserver(this))

        // Runs on every view creation, including when the fragment returns from the back stack
        // with a new view.
        viewModel.loadFirstPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This property is set while the fragment is constructed, so it already exists when
     * onViewCreated registers it, even though it is declared later.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The layout manager must be a LinearLayoutManager, as set in onViewCreated, or these
            // casts throw.
            val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
            val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
            // Example with VISIBLE_THRESHOLD 3 and 20 items (last index 19): a last visible
            // position of 16 gives 19 >= 19, so more is loaded; 15 gives 18 >= 19, so nothing is
            // loaded.
            val shouldLoadMore = (lastVisibleItem + VISIBLE_THRESHOLD) >= totalItemCount - 1
            val canLoadMore = viewModel.canLoadMore() && shouldLoadMore

            // Skipped while a first-page or add-more load is running, so repeated scroll callbacks
            // do not start duplicate page requests.
            if (viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading &&
                viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading &&
                canLoadMore && shouldLoadMore) {
                viewModel.loadMore()
            }
        }
    }

    /**
     * Turns one view model event into navigation or UI feedback. Each navigation branch needs the
     * fragment to be attached to a context and does nothing otherwise.
     */
    private fun handleOneTimeEvent(event: FavoriteListOneTimeEvent) {
        when (event) {
            is FavoriteListOneTimeEvent.OpenLogin -> {
                hideLoadingOverlay()
            }
            is FavoriteListOneTimeEvent.ShowDetailContent -> {
                // Product and episode ids open the player. Season, PACK and MPACK ids open the
                // detail screen. Any other type is only logged.
                when (ContentType.fromTypeId(event.contentTypeId.parseIntOrMinusOne())) {
                    ContentType.PRODUCT, ContentType.EPISODE  -> {
                        context?.let {
                            val playbackInitData = PlaybackInitData(
                                contentId = event.contentId,
                                isLaterViewing = event.isPlayable,
                                saveWatchHistory = true
                            )
                            PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(it, activity?.supportFragmentManager, playbackInitData )
                        }
                    }
                    ContentType.SEASON, ContentType.PACK,ContentType.MPACK   -> {
                        context?.let {
                            startActivity(
                                ContentDetailActivity.createIntent(
                                    context = it,
                                    contentId = event.contentId,
                                    isFromMonthlyPack = false,
                                    isNewLive = false,
                                    transitionTag = FavoriteListActivity.tag,
                                    footerType = FooterType.FAVORITE
                                )
                            )
                        }
                    }
                    else -> AppLogger.log("not allowed type")
                }
            }
            is FavoriteListOneTimeEvent.ShowLoadMoreNetworkErrorToast -> {
                // Both load-more error events show the same message, filled in with the numeric
                // error code.
                showSnackbar(
                    StringUtils.getFormattedString(R.string.favorite_list_error_load_more_error, event.error.code.toString())
                )
            }
            is FavoriteListOneTimeEvent.ShowLoadMoreErrorToast -> {
                showSnackbar(
                    StringUtils.getFormattedString(R.string.favorite_list_error_load_more_error, event.error.code.toString())
                )
            }
            is FavoriteListOneTimeEvent.ShowDeleteErrorDialog -> {
                showCommonDialog(event.dialogCode)
            }
            is FavoriteListOneTimeEvent.DeleteFavorite -> {
                // Any earlier pending delete is cleared before the delete request for this item is
                // sent.
                viewModel.setPendingDelete(null)
                viewModel.requestDelete(event.item)
                val deleteFavoriteItem: FavoriteListItemData = event.item
                // Snackbar accepts a custom duration in milliseconds, so this snackbar stays up
                // for DELETE_SNACKBAR_VISIBLE_TIME (5000 ms).
                deleteSnackBar = Snackbar
                    .make(
                        requireView(),
                        StringUtils.getFormattedString(R.string.favorite_list_delete_message),
                        DELETE_SNACKBAR_VISIBLE_TIME
                    )
                    .setAction(
                        StringUtils.getFormattedString(R.string.favorite_list_delete_action),
                        DialogClickListener(this, deleteFavoriteItem)
                    )
                context?.let { deleteSnackBar?.setActionTextColor(
                    ContextCompat.getColor(it,R.color.color_FFEA8A)) }
                // Dismissals caused by the action or by a newer snackbar (DISMISS_EVENT_ACTION and
                // DISMISS_EVENT_CONSECUTIVE) are not in the list below, so they leave the pending
                // delete as it is.
                deleteSnackBar?.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, dismissReason: Int) {
                        // swipe, timeout or manual dismiss clears the pending delete
                        if (dismissReason == DISMISS_EVENT_SWIPE ||
                            dismissReason == DISMISS_EVENT_TIMEOUT ||
                            dismissReason == DISMISS_EVENT_MANUAL) {
                            viewModel.setPendingDelete(null)
                        }
                        super.onDismissed(transientBottomBar, dismissReason)
                    }
                })
                deleteSnackBar?.show()
            }
            is FavoriteListOneTimeEvent.ShowPLDetailContent -> {
                context?.let { startActivity(PLViewActivity.createIntent(
                    it, FavoriteListActivity.tag, FooterType.FAVORITE)) }
            }
            is FavoriteListOneTimeEvent.ShowUnextEndDateContent ->{
                context?.let {
                    startActivity(Intent(it, UnextEndDateActivity::class.java))
                }
            }
        }
    }

    companion object {
        /**
         * Gives code that holds only a fragment reference access to the private event handler.
         */
        fun handleOneTimeEvent(fragment: FavoriteListFragment, event: FavoriteListOneTimeEvent) =
            fragment.handleOneTimeEvent(event)

        private const val VISIBLE_THRESHOLD = 3
        private const val DELETE_SNACKBAR_VISIBLE_TIME = 5000
    }
}
