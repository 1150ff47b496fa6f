/*
 * Hosts the home tab and serves as the entry screen: it inflates a data-bound layout with a
 * toolbar and footer, mounts the home fragment on first creation, and runs one-shot navigation
 * actions emitted by the top view model. onCreate wires the view models from the shared factory,
 * handles a deep-link extra unless the launch came from history, subscribes to a global event
 * observer for content-detail requests, and on Android 13 and later launches a permission request.
 * Opening content detail takes two steps: the player info view model loads play info, and a
 * one-time observer hands the result to the home view model. onDestroy clears the binding and
 * removes the observer registered in onCreate.
 */
package jp.co.valvilio.video.showtimeplayer.ui.top.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityTopBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.home.fragment.HomeFragment
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryAllListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryEstListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistoryRentalListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel.PurchaseHistorySvodListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel.TopViewModel
import jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel.TopViewModel.TopSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.activity.ViewingHistoryListActivity
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.InAppReviewManager
import jp.co.valvilio.video.showtimeplayer.util.PermissionUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEvent
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenContentDetailView

/**
 *  入口画面
 * すべてのfooter画面の基底り画面兼　home 画面
 */
class TopActivity: BaseActivity(), FooterLayout.OnFooterLayoutListener {
    companion object {
        private val TAG = TopActivity::class.java.simpleName
        val tag: String
            get() = TAG
        /**
         * Intent extra key whose parcelable value onCreate passes to handleDeepLinkIntent.
         */
        const val EXTRA_DEEP_LINK_EVENT = "EXTRA_DEEP_LINK_EVENT"
        /**
         * Delay in milliseconds that handleTopSingleAction waits before running any single action.
         */
        private const val OPEN_DEEPLINK_DELAY_TIME: Long = 650
    }

    /**
     * Nullable so onDestroy can drop it; every access uses safe calls, so once it is null, UI
     * updates and delayed posts are skipped without error.
     */
    private var binding:ActivityTopBinding? = null
    private lateinit var topViewModel: TopViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var purchaseHistoryAllListViewModel: PurchaseHistoryAllListViewModel
    private lateinit var purchaseHistoryEstListViewModel: PurchaseHistoryEstListViewModel
    private lateinit var purchaseHistoryRentalListViewModel: PurchaseHistoryRentalListViewModel
    private lateinit var purchaseHistorySvodListViewModel: PurchaseHistorySvodListViewModel
    private lateinit var playerInfoViewModel: PlayerInfoViewModel


    /**
     * Held in a field so the same lambda instance reaches both addObserver in onCreate and
     * removeObserver in onDestroy. Only OpenContentDetailView events act; other events are
     * ignored.
     */
    private val commonEventObserver = { commonEvent: CommonEvent ->
        if (commonEvent is OpenContentDetailView) {
            openContentDetail(commonEvent.contentId, commonEvent.isNewLive)
        }
    }

    /**
     * set lifecycle owner
     * configure tool view
     * configure view model
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent and not attached, then installed as the content view on the
        // next line.
        binding = DataBindingUtil.inflate<ActivityTopBinding>(inflater, R.layout.activity_top, null, false)
        setContentView(binding?.root)
        // Zero resources turn off the transition animation; onNewIntent, onNavigate and finish do
        // the same.
        overridePendingTransition(0, 0)

        // Phones are locked to portrait, while tablets keep the default orientation; an
        // IllegalStateException from the setter is recorded instead of failing onCreate.
        if (!DeviceUtils.isTablet(this))
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch  (e : IllegalStateException) {
                CrashlyticsHelper.recordException(e)
            }
        binding?.lifecycleOwner = this
        // The launched-from-history flag is set if it was already set or if hasLaunchFlag accepts
        // the intent. It gates deep-link handling below and is reset at the end of onCreate, so it
        // affects only this creation.
        if (RTVApplication.application.isLaunchedFromHistory() || hasLaunchFlag(intent))
            RTVApplication.application.setLaunchedFromHistory(true)

        // set layout & UI
        val logo = binding?.toolbarLayout?.findViewById<AppCompatImageView>(R.id.logo)
        // The toolbar is set up for home: the logo is shown and the title and navigation area are
        // hidden.
        val title = binding?.toolbarLayout?.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.title)
        val naviLayout = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton = binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
        logo?.setImageResource(R.drawable.ic_home_logo)
        logo?.visibility = View.VISIBLE
        title?.visibility = View.GONE
        naviLayout?.visibility = View.GONE
        // The cast button is set up only when the toolbar layout contains one.
        mediaRouteButton?.let {
            CastSafeUtil.setUpCastButton(RTVApplication.context, it)
        }
        // The footer marks the home tab and reports reselect and navigate events back to this
        // activity.
        binding?.footerLayout?.setupFooter(FooterType.HOME)
        binding?.footerLayout?.setupListener(this)
        //set view model
        topViewModel = ViewModelProvider(this, viewModelFactory).get(TopViewModel::class.java)
        // Each view model is obtained with this activity as owner, so fragments that request the
        // same class from this activity get the same instance.
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        purchaseHistoryAllListViewModel = ViewModelProvider(this, viewModelFactory).get(PurchaseHistoryAllListViewModel::class.java)
        purchaseHistoryEstListViewModel = ViewModelProvider(this, viewModelFactory).get(PurchaseHistoryEstListViewModel::class.java)
        purchaseHistoryRentalListViewModel = ViewModelProvider(this, viewModelFactory).get(PurchaseHistoryRentalListViewModel::class.java)
        purchaseHistorySvodListViewModel = ViewModelProvider(this, viewModelFactory).get(PurchaseHistorySvodListViewModel::class.java)
        playerInfoViewModel = ViewModelProvider(this, viewModelFactory).get(PlayerInfoViewModel::class.java)
        //single action observer
        topViewModel.singleAction.observeOnce(this, Observer { handleTopSingleAction(it) })
        //deep link handle
        if (!RTVApplication.application.isLaunchedFromHistory())
            // Skipped when the launch came from history, as decided just above.
            topViewModel.handleDeepLinkIntent(this, intent?.getParcelableExtra(EXTRA_DEEP_LINK_EVENT))
        //common event observer
        CommonEventObserver.addObserver(commonEventObserver)
        //permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // registerForActivityResult must run before the activity reaches STARTED, which holds
            // in onCreate. TopActivityPermissionCallback receives the user's answer.
            val requestPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    TopActivityPermissionCallback(this)
                )
            PermissionUtils.requestPermission(
                requestPermissionLauncher,
                supportFragmentManager
            )
        }
        // On Android 13 and later, the permission check inside runs right after the request is
        // launched, before any answer can arrive.
        requestInAppReview()

        // Added only on a fresh creation; after recreation the fragment manager restores the
        // existing fragment itself.
        if (savedInstanceState == null)
            addFragmentIfAbsent(this, R.id.content_fragment_layout, HomeFragment())

        // Registers this activity under the key "FOOTER_TopActivity", built from the class's
        // simple name.
        RTVApplication.application.activityStackManager?.pushFooterActivity("FOOTER_$tag", this, FooterType.HOME)
        // reset flag each launch request
        RTVApplication.application.setLaunchedFromHistory(false)
    }

    /**
     * Fed once by observeOnce in onCreate. A null action is ignored. Any other action is posted on
     * the footer view and runs on the main thread 650 ms later. If the binding is already null,
     * nothing is posted.
     */
    internal fun handleTopSingleAction(singleAction: TopSingleAction?) {
        if (singleAction != null) {
            binding?.footerLayout?.postDelayed(Runnable {
                when (singleAction) {
                    /**
                     * To do login action
                     */
                    is TopSingleAction.MoveToLogin -> {
                        // MoveToLogin checks in order: a content event first, then an intent, and
                        // otherwise loginIfOnline(false). The first two branches do nothing while
                        // offline.
                        if (singleAction.moveToDetailContentEvent != null) {
                            if (ConnectivityUtils.isConnected())
                                omniLoginViewModel.showOmniLoginForContent(this, singleAction.moveToDetailContentEvent)
                        } else if (singleAction.intent != null) {
                            if (ConnectivityUtils.isConnected())
                                omniLoginViewModel.showOmniLoginWithIntent(this, singleAction.intent, singleAction.isPlayerIntent)
                        } else
                            loginIfOnline(false)
                    }
                    /**
                     * To start the given intent
                     */
                    is TopSingleAction.MoveTo ->  {
                        // A MoveTo with a null intent does nothing.
                        singleAction.intent?.let {
                            startActivity(it)
                        }
                    }

                    /**
                     * To do open footer tab
                     */
                    is TopSingleAction.OpenTab ->
                        binding?.footerLayout?.selectFooter(singleAction.footerType)

                    /**
                     * To open App settings on MyPage
                     */
                    is TopSingleAction.OpenAppSettings ->
                        startActivity(Intent(this, MyPageActivity::class.java).apply {
                            // SINGLE_TOP lets an existing MyPageActivity at the top of the stack
                            // receive this intent instead of a new instance. The boolean extra
                            // selects the section to show.
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra("show_app_settings", true)
                        })

                    /**
                     * To open Notice list on MyPage
                     */
                    is TopSingleAction.OpenNoticeList ->
                        startActivity(Intent(this, MyPageActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra("show_notice_list", true)
                        })
                    /**
                     * To open ViewingHistoryList
                     */
                    is TopSingleAction.OpenViewingHistoryList ->
                        startActivity(ViewingHistoryListActivity.createIntent(this, tag, FooterType.HOME))

                    /**
                     * To open Login and ViewingHistoryList
                     */
                    is TopSingleAction.OpenLoginAndViewingHistoryList ->
                        startActivity(ViewingHistoryListActivity.createIntent(this, tag, FooterType.HOME))

                    is TopSingleAction.MoveToContentDetailView -> openContentDetail(singleAction.contentId, singleAction.isNewLive)

                    is TopSingleAction.MoveToWithPlayerView -> singleAction.intent?.let {intent-> PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(this, supportFragmentManager, intent) }
                }
            }, OPEN_DEEPLINK_DELAY_TIME)
        }
    }

    /**
     * To open detail page
     * @param contentId      String
     * @param isNewLive      boolean
     */
    private fun openContentDetail(contentId: String, isNewLive: Boolean) {
        // The observer is attached before loading starts so the result cannot be missed.
        // observeOnce delivers a single value, so each call handles exactly one load result.
        playerInfoViewModel.contentDetailInfoMulti.observeOnce(this, Observer { contentData ->
            updateHomeForContent(contentId, isNewLive, contentData)
        })
        playerInfoViewModel.loadContentPlayInfo(contentId)
    }

    /**
     * Update content in Home page
     * @param contentId       String
     * @param isNewLive       boolean
     */
    private fun updateHomeForContent(contentId: String, isNewLive: Boolean, contentDetailInfoMultiModel: ContentDetailInfoMultiModel) {
        // Passes the content info from the loaded model, together with the id and live flag, to
        // the home view model, which shows the detail.
        homeViewModel.showDetailContent(contentId, contentDetailInfoMultiModel.contentInfo(), isNewLive)
    }

    /**
     * Requests an in-app review; on Android 13 and later only when PermissionUtils reports the permission as granted
     */
    internal fun requestInAppReview() {
        // Below API 33 a review is always requested. On 33 and above it is requested only if
        // PermissionUtils reports the permission as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            InAppReviewManager.requestReview(this)
        } else {
            if (PermissionUtils.isPermissionGranted())
                InAppReviewManager.requestReview(this)
        }
    }

    /**
     * The new intent is neither stored with setIntent nor sent to handleDeepLinkIntent. Only the
     * transition animation is suppressed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // The footer layout is recomputed from the orientation and the real screen size on every
        // resume, and again on each configuration change below.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding makes later safe-call UI updates and delayed posts do nothing.
        binding = null;
        CommonEventObserver.removeObserver(commonEventObserver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    /**
     * Reselecting the home tab triggers no action.
     */
    override fun onReselected() {
        //do nothing
    }

    /**
     * Footer navigation starts the target activity with no transition animation.
     */
    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back finishes every activity tracked by the stack manager instead of using the default
        // behavior. If the manager is null, back does nothing.
        RTVApplication.application.activityStackManager?.finishAll()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit runs with no animation.
        overridePendingTransition(0, 0)
    }
}
