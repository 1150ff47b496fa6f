/*
 * Hosts PLViewFragment under a collapsing app bar with title, navigation, calendar and cast
 * buttons, plus a footer whose type comes from the launching intent. onCreate reads the transition
 * tag and footer type from the intent, wires the layout to PLViewViewModel, and registers the
 * activity in the application's activity stack under buildTransitionKey; onDestroy removes it
 * under the same key, so transitionTag must not change in between. Enter, exit and navigation
 * transitions all run with no animation. The footer is laid out again on resume and on
 * configuration change to follow orientation and screen size.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import appbar.AppBarOffsetListener
import app.ui.click.MixedClickDispatcher
import app.ui.click.SettingsClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.plview.fragment.PLViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlin.jvm.internal.Ref

class PLViewActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    companion object {
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"
        private val TAG: String = PLViewActivity::class.java.simpleName

        fun createIntent(context: Context, transitionTag: String, footerType: FooterType): Intent {
            val intent = Intent(context, PLViewActivity::class.java)
            // The stored tag is the caller's tag plus "_PLViewActivity"; for example "Top" becomes
            // "Top_PLViewActivity".
            intent.putExtra(INTENT_DATA_TRANSITION_TAG, "${transitionTag}_$TAG")
            intent.putExtra(INTENT_DATA_FOOTER_TYPE, footerType)
            return intent
        }

        /** Click entry for the calendar button, reached through SettingsClickDispatcher. */
        @JvmStatic
        fun onNavigationClicked(activity: PLViewActivity, view: View) {
            activity.onHeaderButtonClick(view)
        }
    }


    private var binding: ActivityPlViewBinding? = null
    private lateinit var viewModel: PLViewViewModel
    private var transitionTag = TAG
    private var footerType = FooterType.HOME

    fun onHeaderButtonClick(view: View) {
        // The header's calendar button opens the league schedule calendar.
        viewModel.showScheduleCalendar()
    }

    fun buildTransitionKey(): String {
        // An empty tag falls back to TopActivity.tag. The intent extra already ends in
        // "_PLViewActivity", so "Top_PLViewActivity" read from the intent yields
        // "Top_PLViewActivity_PLViewActivity".
        return StringBuilder(transitionTag.takeIf { it.isNotEmpty() } ?: TopActivity.tag)
            .append('_')
            .append(TAG)
            .toString()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation is replaced with none.
        overridePendingTransition(0, 0)
    }

    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Footer layout depends on orientation and the real screen size, both of which may differ
        // after a configuration change.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<ActivityPlViewBinding>(
            LayoutInflater.from(this),
            R.layout.activity_pl_view,
            null,
            false
        )
        setContentView(binding?.root)

        // disable animation
        overridePendingTransition(0, 0)
        // Only phones are locked to portrait; a rejected orientation request is recorded instead
        // of crashing onCreate.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.recordException(e)
            }
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(PLViewViewModel::class.java)
        intent?.run {
            transitionTag = getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG
            // A missing extra, or one of another type, falls back to HOME.
            footerType = getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType ?: FooterType.HOME
        }

        binding?.apply {
            lifecycleOwner = this@PLViewActivity
            viewModel = this@PLViewActivity.viewModel
        }

        binding?.apply {
            // These Ref holders are mutable boxes; the same objects go to the title observer and
            // to the app bar offset listener, so both work on the same values, starting from an
            // empty title, a true visibility flag and -1.
            val currentTitle = Ref.ObjectRef<String>()
            currentTitle.element = ""
            // Raises the app bar above its sibling views in drawing order.
            appbar.bringToFront()
            this@PLViewActivity.viewModel.title.observe(this@PLViewActivity, ObserverDispatcher2(currentTitle))
            val collapseToolbarVisibility = Ref.BooleanRef()
            collapseToolbarVisibility.element = true
            val outRangeScroll = Ref.IntRef()
            outRangeScroll.element = -1
            appbar.addOnOffsetChangedListener(
                AppBarOffsetListener(outRangeScroll,
                    this,
                    currentTitle,
                    collapseToolbarVisibility)
            )
            navigationLayout.setOnClickListener(
                MixedClickDispatcher(
                    this@PLViewActivity
                )
            )
            calendarButton.setOnClickListener(SettingsClickDispatcher(this@PLViewActivity))
            binding?.let {
                CastSafeUtil.setUpCastButton(this@PLViewActivity, it.mediaRouteButton)
            }
        }

        binding?.apply {
            footerLayout?.setupFooter(footerType)
            footerLayout?.setupListener(this@PLViewActivity)
        }

        RTVApplication.getInstance().activityStackManager?.pushActivity(buildTransitionKey(), this@PLViewActivity)

        if (savedInstanceState == null) {
            // After recreation the FragmentManager restores the existing fragment, so one is added
            // only on first creation.
            addFragmentIfAbsent(R.id.content_fragment_layout, PLViewFragment())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view hierarchy reference before the activity is unregistered from the stack.
        binding = null

        RTVApplication.getInstance().activityStackManager?.finishActivity(buildTransitionKey())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // disable animation
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Repeats the footer layout so it matches the current orientation whenever the activity
        // returns to the front.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onReselected() {}
}
