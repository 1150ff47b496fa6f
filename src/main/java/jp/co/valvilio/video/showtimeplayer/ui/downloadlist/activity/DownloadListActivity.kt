/*
 * Hosts the download list screen. onCreate inflates the data-bound layout, locks phones to
 * portrait, and registers the activity with the application's activity stack as the DOWNLOAD
 * footer screen. It also sets up the toolbar title and cast button, obtains an activity-scoped
 * DownloadListViewModel, and adds DownloadListFragment on first creation. The footer drives
 * navigation through onNavigate, and back press hands control to the HOME footer. Transitions are
 * shown without animation, and the binding is cleared in onDestroy, so view access uses safe
 * calls.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityDownloadListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class DownloadListActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {
    private var binding: ActivityDownloadListBinding? = null
    private lateinit var viewModel: DownloadListViewModel

    override fun finish() {
        super.finish()
        // Passing zero for both animations makes the closing transition instant, matching how this
        // screen is opened.
        overridePendingTransition(0, 0)
    }

    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // super is not called, so back does not simply close this screen; the footer's HOME
        // selection decides where the user goes.
        binding?.footerLayout?.selectFooter(FooterType.HOME)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The footer's layout depends on orientation and real screen size, so it is recomputed
        // whenever the configuration changes.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(this)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_download_list,
            null,
            false
        )

        setContentView(binding?.root)
        overridePendingTransition(0, 0)

        // Lock phones to portrait orientation.
        if (!DeviceUtils.isTablet(this)) {
            // A rejected orientation request is recorded to Crashlytics instead of crashing
            // onCreate.
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.recordException(e)
            }
        }

        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding?.lifecycleOwner = this

        val activityStackManager = RTVApplication.instance.activityStackManager
        // The tag is derived from TAG, so it reads "FOOTER_DownloadListActivity".
        activityStackManager?.pushFooterActivity(getFooterTag(), this, FooterType.DOWNLOAD)

        val title =
            binding?.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigation = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val castButton =
            binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
        title?.text = StringUtils.getFormattedString(R.string.download_list_title)
        title?.visibility = View.VISIBLE
        navigation?.visibility = View.GONE

        // The toolbar layout may lack a cast button, so setup runs only when the view is found.
        if (castButton != null) {
            CastSafeUtil.setUpCastButton(this, castButton)
        }

        binding?.footerLayout?.setupFooter(FooterType.DOWNLOAD)
        binding?.footerLayout?.setupListener(this)

        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[DownloadListViewModel::class.java]

        // After recreation the FragmentManager restores the existing fragment, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(
                this,
                R.id.content_fragment_layout,
                DownloadListFragment()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view hierarchy; later safe calls then do nothing.
        binding = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Reselecting the DOWNLOAD footer while already here needs no action.
     */
    override fun onReselected() {
        // Do nothing
    }

    override fun onResume() {
        super.onResume()
        // Repeats the footer layout update on resume, because the size or orientation may have
        // changed while this screen was hidden.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    companion object {
        private const val TAG = "DownloadListActivity"

        fun getFooterTag(): String {
            return "FOOTER_$TAG"
        }
    }
}
