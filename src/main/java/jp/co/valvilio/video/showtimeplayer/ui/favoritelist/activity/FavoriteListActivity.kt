/*
 * Hosts the favorite list screen. onCreate inflates the data-bound layout, sets the toolbar title
 * and cast button, wires the footer bar, obtains FavoriteListViewModel and adds
 * FavoriteListFragment to the content container. The activity also registers itself with the
 * application's activity stack manager under its footer tag. Footer navigation requests arrive in
 * onNavigate, which starts the target with transitions disabled. The binding is shared by the
 * lifecycle callbacks and cleared in onDestroy, so every access uses safe calls.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity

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
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFavoriteListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.fragment.FavoriteListFragment
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class FavoriteListActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {
    companion object {
        private val TAG = FavoriteListActivity::class.java.simpleName
        /** This screen's tag, passed on as the previous screen of the screens it opens. */
        val tag: String get() = TAG
        /**
         * Key under which onCreate pushes this activity onto the footer activity stack, e.g.
         * "FOOTER_FavoriteListActivity".
         */
        fun getFooterTag(): String = "FOOTER_$TAG"
    }

    private var binding: ActivityFavoriteListBinding? = null
    private lateinit var viewModel: FavoriteListViewModel

    override fun finish() {
        super.finish()

        // Runs after super.finish() so the closing animation is suppressed, matching the zero
        // transitions used when opening.
        overridePendingTransition(0, 0)
    }

    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Does nothing, so reselecting the current footer tab leaves the list unchanged.
     */
    override fun onReselected() {
    }

    /**
     * Back does not call super, so this activity is not finished here; the HOME footer tab is
     * selected instead.
     */
    override fun onBackPressed() {
        binding?.footerLayout?.selectFooter(FooterType.HOME)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Footer layout depends on orientation and the real screen size, so it is recomputed on
        // every configuration change; onResume repeats this.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and set the content view for this activity
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this@FavoriteListActivity),
            R.layout.activity_favorite_list, null, false
        )

        setContentView(binding?.root)

        overridePendingTransition(0, 0)

        // Phones are locked to portrait; setting requestedOrientation can throw
        // IllegalStateException, which is recorded to Crashlytics instead of crashing the screen.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.recordException(e)
            }
        }

        // Lets lifecycle-aware bindings in the layout observe this activity.
        binding?.lifecycleOwner = this

        // If activityStackManager is null, the registration is skipped.
        RTVApplication.instance.activityStackManager?.pushFooterActivity(getFooterTag(), this, FooterType.FAVORITE)
        val toolbar: View? = binding?.toolbarLayout
        val headerTitle: AppCompatTextView? = toolbar?.findViewById(R.id.title)
        val backButton: View? = toolbar?.findViewById(R.id.navigation_layout)
        val mediaRouteButton: MediaRouteButton? = toolbar?.findViewById(R.id.media_route_button)

        headerTitle?.text = StringUtils.getFormattedString(R.string.favorite_list_title)
        headerTitle?.visibility = View.VISIBLE
        backButton?.visibility = View.GONE
        mediaRouteButton?.let {
            CastSafeUtil.setUpCastButton(this, it)
        }

        binding?.footerLayout?.setupFooter(FooterType.FAVORITE)
        binding?.footerLayout?.setupListener(this)

        // Scoped to this activity through the base class's viewModelFactory, so the same instance
        // survives configuration changes.
        ViewModelProvider(this, viewModelFactory).get(FavoriteListViewModel::class.java).apply {
            viewModel = this
        }

        // Only on first creation, since after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(
                activity = this,
                containerViewId = R.id.content_fragment_layout,
                fragment = FavoriteListFragment()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding so the view hierarchy is not held after destruction; later
        // callbacks see null and skip their work.
        binding = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Suppresses the transition when an existing instance is brought forward with a new
        // intent.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the footer in case orientation or screen size changed while another activity
        // was in front.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }
}
