/*
 * Hosts the my page screen. It inflates a data-bound layout with a toolbar and a footer, adds
 * MyPageFragment on a fresh start, and pushes itself onto the application's footer activity stack.
 * Footer navigation comes back through the FooterLayout listener and starts activities without
 * transition animation. Extras read in onCreate request the app settings or notice list screen,
 * which onResume opens once before clearing both flags. A logout success delivered to
 * handleOneTimeEvent selects the home footer.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityMypageBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsWithFooterActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.mypage.fragment.MyPageFragment
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.acitivity.NoticeListActivity
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class MyPageActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    private var binding: ActivityMypageBinding? = null

    /**
     * Set from the launching intent in onCreate and cleared in the first onResume, so the settings
     * screen opens once per creation.
     */
    private var showAppSettings = false

    private var showNoticeList = false

    private lateinit var viewModel: MyPageViewModel

    /**
     * Passing 0, 0 after finish removes the exit animation, matching the animation-free starts in
     * onNavigate, onCreate and onNewIntent.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {

        private const val INTENT_DATA_SHOW_APP_SETTINGS = "show_app_settings"

        private const val INTENT_DATA_SHOW_NOTICE_LIST = "show_notice_list"

        private val TAG: String = MyPageActivity::class.java.simpleName

        /**
         * Key for the footer activity stack, for example FOOTER_MyPageActivity, since TAG is the
         * class's simple name.
         */
        fun getFooterTag(): String = "FOOTER_$TAG"

        /** The tag the screens opened from my page carry as their previous screen. */
        val transitionTag: String get() = TAG
    }

    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onReselected() {
        // nothing to do for now
    }

    /**
     * Back does not call super, so it does not finish the activity here; it selects the home
     * footer instead.
     */
    override fun onBackPressed() {
        binding?.footerLayout?.selectFooter(FooterType.HOME)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-lays out the footer for the new orientation and real screen size; onResume does the
        // same on each return.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_mypage, null, false)
        setContentView(binding?.root)
        overridePendingTransition(0, 0)

        // Phones are locked to portrait; an IllegalStateException from setting the orientation is
        // logged and onCreate continues.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.logException(e)
            }
        }

        binding?.lifecycleOwner = this

        showAppSettings = intent?.getBooleanExtra(INTENT_DATA_SHOW_APP_SETTINGS, false) ?: false

        showNoticeList = intent?.getBooleanExtra(INTENT_DATA_SHOW_NOTICE_LIST, false) ?: false

        RTVApplication.getInstance().activityStackManager?.pushFooterActivity(
            getFooterTag(), this, FooterType.MY_PAGE
        )

        binding?.let {
            val textView = it.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
            val navigationLayout = it.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
            val mediaRouteButton = it.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
            textView?.text = StringUtils.getFormattedString(R.string.mypage_title)
            textView?.visibility = View.VISIBLE
            // The toolbar shows only the title; navigation and media route controls are hidden.
            navigationLayout?.visibility = View.GONE
            mediaRouteButton?.visibility = View.GONE

            // Initiate footer
            binding?.footerLayout?.setupFooter(FooterType.MY_PAGE)
            binding?.footerLayout?.setupListener(this)
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(MyPageViewModel::class.java)
        // Only on a fresh start, because after recreation the restored fragment is already in
        // place.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(R.id.content_fragment_layout, MyPageFragment())
        }

        viewModel.oneTimeEvent.observe(this, ObserverDispatcher(this))
    }

    /**
     * Only LogoutSuccess has an effect, selecting the home footer as back does; every other event
     * is ignored.
     */
    fun handleOneTimeEvent(oneTimeEvent: MyPageOneTimeEvent) {
            when (oneTimeEvent) {
                is MyPageOneTimeEvent.LogoutSuccess ->
                    binding?.footerLayout?.selectFooter(FooterType.HOME)
                else -> {}
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the views; every use goes through binding?. so later calls
        // do nothing.
        binding = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent's extras are not read here, so the two flags are not set again.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
        // App settings take precedence: with both flags set only the settings screen opens, and
        // both are cleared below.
        if (showAppSettings) {
            startActivity(
                AppSettingsWithFooterActivity.createIntentWithFooter(this, TAG, FooterType.MY_PAGE)
            )
        } else if (showNoticeList) {
            // Navigate to Notice List screen when requested by the launching intent
            startActivity(NoticeListActivity.createIntent(this, TAG, FooterType.MY_PAGE))
        }
        // Clearing after the check makes each request fire once, so a later resume, such as
        // returning from the opened screen, stays on my page.
        showAppSettings = false
        showNoticeList = false
    }
}
