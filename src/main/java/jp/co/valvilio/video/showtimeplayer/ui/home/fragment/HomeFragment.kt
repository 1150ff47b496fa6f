/*
 * Hosts the home screen list and turns the view model's one-time events into navigation, dialogs
 * and snackbars. onViewCreated builds the adapter and RecyclerView once and wires pull-to-refresh.
 * It then subscribes to the view model's data list, its event stream and its login-update signal,
 * plus the shared top view model's events, and starts the first load with fetch(false). Both view
 * models come from the hosting activity, so their state outlives this fragment's view. onPause and
 * onResume share updateLiveListOnResume: the live list is refreshed on return only if the fragment
 * was left while the HOME tab was selected.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ClearDataType
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentHomeBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchActivity
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeAdapter
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.nextButtonAction
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel.TopViewModel
import jp.co.valvilio.video.showtimeplayer.ui.unext.UnextEndDateActivity
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.activity.ViewingHistoryListActivity
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.hideLoadingOverlay
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbarForCode
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import jp.co.valvilio.video.showtimeplayer.util.views.BottomNavManager
import jp.co.valvilio.video.showtimeplayer.util.views.PreLoadLayoutManager
import logging.AppLogger

/**
 * Binding, adapter and open filter dialog are nullable fields, and onDestroy clears the binding
 * and dialog, so every access goes through safe calls.
 */
class HomeFragment : Fragment() {
    private var binding: FragmentHomeBinding? = null

    /**
     * Built only while null in onViewCreated, so a later view of the same fragment instance reuses
     * this adapter and skips the list setup block.
     */
    private var homeAdapter: HomeAdapter? = null

    /**
     * Non-null only between showing the filter dialog and either cancelling it or handling
     * SavePurchaseHistoryFilter.
     */
    private var purchaseHistoryFilterDialog: PurchaseHistoryFilterDialogFragment? = null

    // Lets the viewModel be replaced so it can be tested
    var viewModelForTesting: HomeViewModel? = null

    @Suppress("SpellCheckingInspection")
    val viewModel: HomeViewModel by lazy {
        // A test instance set before the first read is used; once the lazy delegate has run, later
        // changes to viewModelForTesting have no effect. The first read must happen while
        // attached, because requireActivity throws otherwise.
        viewModelForTesting ?: ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    @Suppress("SpellCheckingInspection")
    private val topViewModel: TopViewModel by lazy {
        // Activity-scoped as well; onPause reads its currentSelectedMenuItem to learn whether HOME
        // is the selected tab.
        ViewModelProvider(requireActivity())[TopViewModel::class.java]
    }

    /**
     * Each navigation branch runs only while context is non-null, so an event that arrives after
     * detach is dropped without error.
     */
    internal fun onEvent(event: HomeOneTimeEvent) {
        when (event) {
            is HomeOneTimeEvent.ShowDetailContent -> when (ContentType.fromTypeId(event.contentType.orEmpty().parseIntOrMinusOne())) {
                // Products and episodes go straight to the player. isPackItem is always true here,
                // and a forced show passes ClearDataType.ALL so local caches are cleared,
                // otherwise NONE.
                ContentType.PRODUCT, ContentType.EPISODE -> {
                    context?.let { playbackContext ->
                        PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                            context = playbackContext,
                            fragmentManager = activity?.supportFragmentManager,
                            playbackInitData = PlaybackInitData(
                                isPackItem = true,
                                titleId = event.selectedContentId,
                                isNewLive = event.isLive,
                                isUnextLiveContent = false,
                                shouldDeleteAllLocalCaches = if (event.isForceCallShowContent) {
                                    ClearDataType.ALL
                                } else {
                                    ClearDataType.NONE
                                }
                            )
                        )
                    }
                }

                // Seasons and packs open the detail screen with the HOME footer and
                // TopActivity.tag as the transition tag; any other type only logs.
                ContentType.SEASON,
                ContentType.PACK,
                ContentType.MPACK,
                -> {
                    context?.let { detailContext ->
                        startActivity(
                            ContentDetailActivity.createIntent(
                                context = detailContext,
                                contentId = event.selectedContentId,
                                isFromMonthlyPack = false,
                                isNewLive = event.isLive,
                                transitionTag = TopActivity.tag,
                                footerType = FooterType.HOME
                            )
                        )
                    }
                }

                else -> AppLogger.log("not allowed type")
            }

            is HomeOneTimeEvent.ShowNextView -> viewModel.nextButtonAction(event.id)()

            is HomeOneTimeEvent.ShowPLDetailContent, is HomeOneTimeEvent.ShowPacificLeagueLiveScreen -> {
                // Both PL events open the same screen, and no data from the event is passed on.
                context?.let { playbackContext ->
                    startActivity(
                        PLViewActivity.createIntent(
                            context = playbackContext,
                            transitionTag = TopActivity.tag,
                            footerType = FooterType.HOME
                        )
                    )
                }
            }

            is HomeOneTimeEvent.PlayContent -> {
                // Unlike ShowDetailContent, this path sets isLive rather than isNewLive and passes
                // the downloaded flag.
                context?.let { playbackContext ->
                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                        context = playbackContext,
                        fragmentManager = activity?.supportFragmentManager,
                        playbackInitData = PlaybackInitData(
                            isDownloaded = event.isDownloaded,
                            titleId = event.contentId,
                            isLive = event.isLive,
                            isUnextLiveContent = true
                        )
                    )
                }
            }

            is HomeOneTimeEvent.ShowPurchaseHistoryFilterDialog -> {
                // A new dialog is built on each event, and its cancel listener nulls the field so
                // a later SavePurchaseHistoryFilter finds nothing to dismiss.
                purchaseHistoryFilterDialog = PurchaseHistoryFilterDialogFragment().apply {
                    setOnDismissListener(object : PurchaseHistoryFilterDialogFragment.OnDismissListener {
                        override fun onCancel() {
                            purchaseHistoryFilterDialog = null
                        }
                    })
                }
                // Shown through childFragmentManager, so the dialog belongs to this fragment
                // rather than to the activity.
                purchaseHistoryFilterDialog?.show(childFragmentManager, "")
            }

            is HomeOneTimeEvent.SavePurchaseHistoryFilter ->
                purchaseHistoryFilterDialog?.let { dialog ->
                    dialog.dismiss()
                    // Cleared after dismiss so a repeated save event is ignored.
                    purchaseHistoryFilterDialog = null
                }

            is HomeOneTimeEvent.ShowConfirmHideAdultDialog -> {
                // Only the positive button acts by calling hideAdultSubMenu; every other outcome
                // is a no-op.
                showCommonDialog(
                    event.dialogCode,
                    object : CommonDialogFragment.CommonDialogActionListener {
                        override fun onPositiveClick() {
                            viewModel.hideAdultSubMenu()
                        }

                        override fun onNegativeClick() {}
                        override fun onShowDenied() {}
                        override fun onCancelled() {}
                        override fun onDismiss() {}
                    }
                )
            }

            is HomeOneTimeEvent.ShowLoginScreen -> hideLoadingOverlay()

            is HomeOneTimeEvent.ShowViewingHistoryScreen ->
                context?.let { viewingHistoryContext ->
                    startActivity(
                        ViewingHistoryListActivity.createIntent(
                            context = viewingHistoryContext,
                            transitionTag = TopActivity.tag,
                            footerType = FooterType.HOME
                        )
                    )
                }

            is HomeOneTimeEvent.ShowUnextEndDateContent ->
                context?.let { unextEndDateContext ->
                    startActivity(
                        Intent(
                            unextEndDateContext,
                            UnextEndDateActivity::class.java
                        )
                    )
                }

            is HomeOneTimeEvent.ShowLoadMoreNetworkErrorToast ->
                showSnackbarForCode(event.errorCode)

            is HomeOneTimeEvent.ShowLoadMoreErrorToast ->
                showSnackbarForCode(event.errorCode)

            is HomeOneTimeEvent.ShowFreeContent ->
                context?.let { freeContentContext ->
                    startActivity(
                        Intent(
                            freeContentContext,
                            FreeContentActivity::class.java
                        ).apply {
                            // SINGLE_TOP reuses the free-content screen if it is already on top of
                            // the task instead of stacking another copy.
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                    )
                }

            is HomeOneTimeEvent.ShowFreeContentSearch ->
                context?.let { freeSearchContext ->
                    startActivity(
                        FreeSearchActivity.createIntent(
                            context = freeSearchContext,
                            transitionTag = TopActivity.tag,
                            footerType = FooterType.HOME
                        )
                    )
                }
        }
    }

    /**
     * Before the adapter exists, the list is dropped.
     */
    fun submitHomeList(list: List<HomeAdapterItem>) {
        homeAdapter?.submitList(list)
    }

    private fun refreshHome() {
        viewModel.fetch(true)
        // The spinner is hidden as soon as the fetch is started, not when it finishes;
        // fetch(true) is the refresh path, while onViewCreated starts with
        // fetch(false).
        binding?.homePullToRefresh?.isRefreshing = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing this does not affect viewModel once the lazy delegate has been read.
        viewModelForTesting = null
        purchaseHistoryFilterDialog = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Only leaving while HOME is the selected tab schedules a live-list refresh. The flag
        // lives in the activity-scoped view model, so it survives this fragment's view.
        if (topViewModel.currentSelectedMenuItem == BottomNavManager.MenuItem.HOME.id) {
            viewModel.updateLiveListOnResume = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Resetting the flag after updateLiveList limits the refresh to once per qualifying pause.
        // The viewing-history unit, the adult submenu and screen tracking run on every resume.
        if (viewModel.updateLiveListOnResume) {
            viewModel.updateLiveList()
            viewModel.updateLiveListOnResume = false
        }

        viewModel.updateViewingHistoryUnit()
        viewModel.updateAdultSubMenu()
        KarteTracking.trackScreenName(AppScreenName.ScreenName.HOME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a lifecycle owner set, LiveData bound in the layout updates the views.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)

        if (homeAdapter == null) {
            // The adapter keeps the activity and the viewLifecycleOwner current at creation.
            // Through delegateView it hands a nested RecyclerView to homeList, so the scroll
            // listener below can ask that view whether it can still scroll up.
            homeAdapter = HomeAdapter(
                fmActivity = requireActivity(),
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner,
                delegateView = { recyclerView ->
                    binding?.let { b ->
                        b.homeList?.setDelegateView(recyclerView)
                    }
                }
            )

            binding?.homeList?.apply {
                layoutManager = PreLoadLayoutManager(context = this@HomeFragment.context)
                adapter = homeAdapter
                // Keeps up to 10 off-screen rows bound, so scrolling back does not rebind them.
                setItemViewCacheSize(10)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Re-enabled on every scroll state change first, so leaving the top always
                        // restores pull-to-refresh.
                        binding?.homePullToRefresh?.isEnabled = true
                        // At the top of the list, pull-to-refresh stays off while the nested view can still scroll up
                        if (!this@apply.canScrollVertically(-1)) {
                            // With no delegate the elvis gives false and refresh stays enabled.
                            // For example, homeList at its top with the delegate scrolled down
                            // gives true, which disables refresh.
                            val scrollVertically =
                                this@apply.delegateView?.canScrollVertically(-1) ?: false
                            binding?.homePullToRefresh?.isEnabled = !scrollVertically
                        }
                    }
                })
                (itemAnimator as? DefaultItemAnimator)?.apply {
                    // With every duration at zero and change animations off, submitList updates
                    // appear at once, without fade or move effects.
                    supportsChangeAnimations = false
                    addDuration = 0
                    changeDuration = 0
                    removeDuration = 0
                    moveDuration = 0
                }
            }
        }

        // Set on every view creation, outside the adapter guard.
        binding?.homePullToRefresh?.setOnRefreshListener { refreshHome() }

        // Observers are bound to viewLifecycleOwner so they stop with the view; dataList feeds the
        // adapter and oneTimeEvent drives onEvent.
        viewModel.dataList.observe(viewLifecycleOwner) { submitHomeList(it) }
        viewModel.oneTimeEvent.observe(viewLifecycleOwner) { onEvent(it) }
        // Both dispatcher observers are given this fragment as their target.
        viewModel.updateDataAfterLoggedIn.observe(viewLifecycleOwner, DispatchingObserver(this))
        topViewModel.oneTimeEvent.observe(viewLifecycleOwner, ObserverDispatcher2(this))

        // The non-refresh load runs on each view creation, after all observers are registered.
        viewModel.fetch(false)
    }

    companion object
}
