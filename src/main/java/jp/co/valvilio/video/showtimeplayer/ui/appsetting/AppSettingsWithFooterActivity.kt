/*
 * Shows the same app settings fragment, but with a bottom footer and an entry in the application's
 * activity stack. Callers build the intent with a transition tag and footer type, which onCreate
 * reads back with fallbacks. The activity is pushed under the key from buildTransitionTag and
 * removed under that same key in onDestroy, so both calls must give the same string. The footer is
 * re-laid out on configuration changes and on resume. Footer navigation and finish both run with
 * no transition animation.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting

import android.content.Context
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
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityAppSettingsWithFooterBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment.AppSettingsFragment
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class AppSettingsWithFooterActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    companion object {
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"

        private val TAG: String = AppSettingsWithFooterActivity::class.java.simpleName

        fun createIntentWithFooter(
                context: Context,
                transitionTag: String,
                footerType: FooterType
        ): Intent {
            // The caller's tag gets this class name appended, e.g. "Home" is stored as
            // "Home_AppSettingsWithFooterActivity".
            return Intent(context, AppSettingsWithFooterActivity::class.java).apply {
                putExtra(
                    INTENT_DATA_TRANSITION_TAG,
                    "${transitionTag}_$TAG"
                )
                putExtra(INTENT_DATA_FOOTER_TYPE, footerType)
            }
        }
    }

    private var binding: ActivityAppSettingsWithFooterBinding? = null
    private lateinit var viewModel: AppSettingsViewModel
    /**
     * Used when the intent carries no tag extra.
     */
    private var transitionTag: String = TAG
    private var footerType = FooterType.HOME

    /**
     * Passing 0, 0 turns off the exit animation, matching the unanimated entry in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Called by the footer (listener set in onCreate) to open another screen with no animation.
     */
    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * The footer layout depends on orientation and real screen size, so it is recomputed whenever
     * the configuration changes without recreating the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),
            R.layout.activity_app_settings_with_footer,
            null,
            false)
        setContentView(binding?.root)
        overridePendingTransition(0, 0)

        // Phones are locked to portrait while tablets may rotate; an IllegalStateException from
        // the request is recorded and onCreate carries on.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (exception: IllegalStateException) {
                CrashlyticsHelper.crashlyticsRecordException(exception)
            }
        }

        binding?.lifecycleOwner = this
        intent?.let {
            transitionTag = it.getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG
            // The safe cast falls back to HOME if the extra is missing or is not a FooterType.
            footerType =
                (it.getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType) ?: FooterType.HOME
        }

        // Push activity to stack
        RTVApplication.instance.activityStackManager?.pushActivity(buildTransitionTag(), this)

        val title = binding?.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigationLayout = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton = binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
        title?.text = StringUtils.getFormattedString(R.string.app_setting)
        title?.visibility = View.VISIBLE
        navigationLayout?.setOnClickListener { onBackPressed() }
        mediaRouteButton?.visibility = View.GONE

        // Footer setup
        binding?.footerLayout?.setupFooter(footerType)
        // Routes footer events to onNavigate and onReselected.
        binding?.footerLayout?.setupListener(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(AppSettingsViewModel::class.java)
        if (savedInstanceState == null) {
            // Only on a fresh start, and only if the container does not already hold a fragment.
            addFragmentIfAbsent(R.id.content_fragment_layout, AppSettingsFragment())
        }
    }

    /**
     * Tapping the footer item for the current screen is ignored.
     */
    override fun onReselected() {
        // Do nothing
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Uses the same key as the push in onCreate, so the stack entry for this instance is the
        // one removed.
        RTVApplication.instance.activityStackManager?.finishActivity(buildTransitionTag())
    }

    // Falls back to the top screen's tag when no transition tag was passed
    fun buildTransitionTag(): String {
        // A stored tag "Home_AppSettingsWithFooterActivity" gives
        // "Home_AppSettingsWithFooterActivity_AppSettingsWithFooterActivity"; an empty tag gives
        // TopActivity.tag plus "_AppSettingsWithFooterActivity".
        return "${transitionTag.ifEmpty { TopActivity.tag }}_$TAG"
    }

    /**
     * Also refreshes the footer on every return to the foreground, covering size changes made
     * while the activity was not visible.
     */
    public override fun onResume() {
        super.onResume()
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }
}
