/*
 * Hosts the free-content tab. onCreate inflates the layout and registers the activity with the
 * activity stack as a footer screen. It then sets up the toolbar (title, logo, cast button, no
 * back button) and the footer, and creates the FreeContentViewModel scoped to the activity. On
 * first creation it adds FreeContentFragment to the content container. As the footer listener, the
 * activity opens other tabs through onNavigate, while back and the logo select the HOME tab.
 * Screen changes run without transition animations, and the footer is laid out again on each
 * resume and configuration change.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import app.ui.callbacks.ViewClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeContentBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment.FreeContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * The free-content footer tab: the units of the free top page (FreeContentFragment).
 */
class FreeContentActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {
    companion object {
        /**
         * Taken from the class's simple name, so footerTag is "FOOTER_FreeContentActivity" and
         * transitionTag is the bare name.
         */
        private val TAG = FreeContentActivity::class.java.simpleName

        /** Tag under which the activity stack registers this footer screen. */
        val footerTag: String get() = "FOOTER_$TAG"

        /** First part of the transition tag of the screens opened from here. */
        val transitionTag: String get() = TAG

        /** The toolbar logo returns to the home tab. */
        fun onImageClicked(imageView: AppCompatImageView, activity: FreeContentActivity?, view: View?) {
            // Does nothing when the activity is null or onDestroy has cleared its binding.
            activity?.binding?.footerLayout?.selectFooter(FooterType.HOME)
        }
    }

    /**
     * Nullable because onDestroy clears it, so every use goes through a safe call.
     */
    private var binding: ActivityFreeContentBinding? = null
    private lateinit var viewModel: FreeContentViewModel

    override fun finish() {
        super.finish()
        // overridePendingTransition(0, 0) turns off the window animation for this change.
        // Starting, creating and receiving a new intent below do the same.
        overridePendingTransition(0, 0)
    }

    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onReselected() {
    }

    /**
     * Back does not close this screen; it selects the HOME footer tab instead.
     */
    override fun onBackPressed() {
        binding?.footerLayout?.selectFooter(FooterType.HOME)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lays the footer out again for the new orientation and real screen size.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, because setContentView attaches the root.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this@FreeContentActivity),
            R.layout.activity_free_content, null, false
        )
        setContentView(binding?.root)
        overridePendingTransition(0, 0)

        // Only phones are locked to portrait. If setting the orientation throws
        // IllegalStateException, the exception is recorded through CrashlyticsHelper and onCreate
        // goes on.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.recordException(e)
            }
        }

        // Lets LiveData used in the layout update with this activity's lifecycle.
        binding?.lifecycleOwner = this

        // Registers under footerTag with the FREE_CONTENT type. The manager is nullable, so
        // nothing is registered when it is absent.
        RTVApplication.instance.activityStackManager?.pushFooterActivity(footerTag, this, FooterType.FREE_CONTENT)
        // The toolbar views are looked up by id and may be null, and each step below is skipped
        // for a missing view.
        val toolbar: View? = binding?.toolbarLayout
        val headerTitle: AppCompatTextView? = toolbar?.findViewById(R.id.title)
        val logo: AppCompatImageView? = toolbar?.findViewById(R.id.logo)
        val backButton: View? = toolbar?.findViewById(R.id.navigation_layout)
        val mediaRouteButton: MediaRouteButton? = toolbar?.findViewById(R.id.media_route_button)

        headerTitle?.text = StringUtils.getFormattedString(R.string.free_content_title)
        headerTitle?.visibility = View.VISIBLE
        logo?.let { it.setOnClickListener(ViewClickDispatcher(it, this)) }
        // This is a top-level tab, so the back navigation button is hidden.
        backButton?.visibility = View.GONE
        mediaRouteButton?.let {
            CastSafeUtil.setUpCastButton(this, it)
        }

        binding?.footerLayout?.setupFooter(FooterType.FREE_CONTENT)
        binding?.footerLayout?.setupListener(this)

        // Scoped to the activity, so FreeContentFragment gets the same instance.
        viewModel = ViewModelProvider(this, viewModelFactory)[FreeContentViewModel::class.java]

        // Runs only on first creation, because after a recreation the fragment manager restores
        // the fragment and adding it again would show two.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(
                activity = this,
                containerViewId = R.id.content_fragment_layout,
                fragment = FreeContentFragment()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view tree so the activity no longer holds it once destroyed.
        binding = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Repeats the footer layout on every resume with the current orientation and real screen
        // size.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }
}
