/*
 * Hosts one league content list and passes input and output between the screen and
 * PLContentListViewModel. onViewCreated sets up the list, search box and buttons, gives the view
 * model the type and purchase arguments, observes its rows, one-time events and login state, and
 * then asks for the first page. Scrolling hides the keyboard while the user drags and requests the
 * next page near the end. onOneTimeEvent turns view-model events into player launches, dialogs and
 * snackbars.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlContentListBinding
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbar
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbarForCode
import jp.co.valvilio.video.showtimeplayer.util.extension.toPx
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

/**
 * The league content list of one content type: a keyword search, a team filter and a paged list
 * that requests the next page as the user nears its end.
 */
class PLContentListFragment : Fragment() {

    companion object {
        /**
         * Argument keys read in onViewCreated; the fragment's arguments must use the same strings.
         */
        private const val BUNDLE_CONTENT_TYPE_ID = "content_type_id"
        private const val BUNDLE_CONTENT_TYPE_NAME = "content_type_name"
        private const val BUNDLE_CONTENT_IS_PURCHASED = "content_is_purchased"
        private const val BUNDLE_CONTENT_CD_ORDER = "content_cd_order"
        private const val ITEM_BOTTOM_SPACE = 30
        /**
         * With 20 rows, where the last index is 19, the next page is requested once the last
         * visible position reaches 16, because 16 + 3 >= 19.
         */
        private const val VISIBLE_THRESHOLD = 3

        @JvmStatic
        fun handleListTouch(fragment: PLContentListFragment, view: View, event: MotionEvent) {
            // True only during ACTION_MOVE; a down or up event clears it, so a fling that goes on
            // after the finger lifts does not hide the keyboard.
            fragment.isListTouchScroll = event.action == MotionEvent.ACTION_MOVE
        }

        fun onOneTimeEvent(fragment: PLContentListFragment, event: PLContentListOneTimeEvent) {
            // A detached fragment has no context, so the event is dropped.
            val context = fragment.context ?: return
            // PlayContent autoplays and passes the content's playable flag and download state,
            // while ShowDetailContent opens the same screen marked available, without autoplay and
            // not downloaded. An empty filter error message shows nothing.
            when (event) {
                is PLContentListOneTimeEvent.PlayContent -> PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                    context, fragment.activity?.supportFragmentManager,
                    PlaybackInitData(
                        isAvailable = event.data.playable,
                        contentId = event.data.id,
                        autoPlay = true,
                        isPLContent = true,
                        isDownloaded = event.hasDlCompleteContent
                    )
                )
                is PLContentListOneTimeEvent.ShowDetailContent -> PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                    context, fragment.activity?.supportFragmentManager,
                    PlaybackInitData(
                        isAvailable = true,
                        contentId = event.data.id,
                        autoPlay = false,
                        isPLContent = true,
                        isDownloaded = false
                    )
                )
                is PLContentListOneTimeEvent.ShowFilterDialog ->
                    PLContentListFilterDialogFragment().show(fragment.childFragmentManager, PLContentListFilterDialogFragment::class.java.simpleName)
                is PLContentListOneTimeEvent.ShowFilterDialogError -> if (event.message.isNotEmpty()) fragment.showSnackbar(event.message)
                is PLContentListOneTimeEvent.ShowMemberFreeLoginDialog -> fragment.showCommonDialog(event.dialogCode)
                is PLContentListOneTimeEvent.ShowLoginDialog -> fragment.showCommonDialog(event.dialogCode)
                is PLContentListOneTimeEvent.ShowPurchaseRequestDialog -> fragment.showCommonDialog(event.dialogCode)
                is PLContentListOneTimeEvent.ShowErrorDialog -> fragment.showCommonDialog(event.dialogCode)
                is PLContentListOneTimeEvent.ShowLoadMoreNetworkErrorToast -> fragment.showSnackbarForCode(event.dialogCode)
                is PLContentListOneTimeEvent.ShowLoadMoreErrorToast -> fragment.showSnackbarForCode(event.dialogCode)
                is PLContentListOneTimeEvent.SaveFilter -> {}
            }
        }
    }

    /**
     * Nulled in onDestroyView, because the fragment can outlive its view and must not keep the old
     * view tree.
     */
    private var binding: FragmentPlContentListBinding? = null
    /**
     * Must be set before viewModel is first read, because the lazy delegate keeps whatever it
     * found on that read.
     */
    var viewModelForTesting: PLContentListViewModel? = null

    /** Scoped to the activity, which creates it through the app's factory. */
    val viewModel: PLContentListViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(PLContentListViewModel::class.java)
    }
    private var isListTouchScroll = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pl_content_list, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // With the view's lifecycle, LiveData in the layout stops being observed at onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        val adapter = PLContentListAdapter(viewModel)
        binding.plContentList.apply {
            layoutManager = LinearLayoutManager(this@PLContentListFragment.context)
            this.adapter = adapter
            addOnScrollListener(scrollListener)
            addItemDecoration(RecycleViewItemDecoration(0, 0, 0, ITEM_BOTTOM_SPACE.toPx()))
            (itemAnimator as? DefaultItemAnimator)?.apply {
                // Change animations are off and every duration is zero, so new pages and rebinds
                // appear at once without a cross-fade.
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
            setOnTouchListener(PLContentListTouchListener(this@PLContentListFragment))
        }
        binding.btnFilter.setOnClickListener { viewModel.onShowFilterDialog() }
        binding.closeIcon.setOnClickListener { viewModel.onClickClearSearch() }
        binding.searchEdittext.doAfterTextChanged { text ->
            val keyword = text?.toString().orEmpty()
            // Only text that differs from searchInputText starts a search, so a change that merely
            // echoes the value the view model already holds does not search again.
            if (keyword != viewModel.searchInputText.value) {
                viewModel.setSearchInputText(keyword)
                viewModel.search(keyword)
            }
        }

        // Missing arguments fall back to false and empty strings, while a missing order is passed
        // on as null.
        viewModel.setContentInfo(
            arguments?.getBoolean(BUNDLE_CONTENT_IS_PURCHASED) ?: false,
            arguments?.getString(BUNDLE_CONTENT_CD_ORDER),
            arguments?.getString(BUNDLE_CONTENT_TYPE_ID).orEmpty(),
            arguments?.getString(BUNDLE_CONTENT_TYPE_NAME).orEmpty()
        )
        // Observers tied to viewLifecycleOwner are removed at onDestroyView, so a recreated view
        // adds them again without duplicates.
        viewModel.dataList.observe(viewLifecycleOwner, ChangeObserverDispatcher(adapter))
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, DispatchingObserver(this))
        // A change of the login state reloads the list.
        viewModel.isLoggedIn.observe(viewLifecycleOwner, ObserverDispatcher2(this))
        // Runs on every onViewCreated, so a view recreated on return from the back stack loads the
        // first page again.
        viewModel.loadFirstPage()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any movement hides the keyboard, but only while the user is dragging.
            if (dy != 0 && isListTouchScroll) {
                viewModel.hideKeyboard()
            }
            // An upward or zero scroll stops here, so paging only follows a downward scroll.
            if (dy <= 0) return
            // Safe only because onViewCreated installs a LinearLayoutManager on this list.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val endHasBeenReached =
                layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= layoutManager.itemCount - 1
            // Skips the request while the first page or another page is loading, and whenever the
            // view model reports no further page.
            if (viewModel.canLoadMore && endHasBeenReached &&
                viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading &&
                viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading
            ) {
                viewModel.loadMore()
            }
        }
    }
}
