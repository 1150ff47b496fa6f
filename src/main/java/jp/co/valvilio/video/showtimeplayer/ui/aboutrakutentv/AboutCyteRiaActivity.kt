/*
 * Builds the about screen's shell: the toolbar, the footer and one AboutCyteRiaFragment that holds
 * the menu. Menu taps go into the shared AboutCyteRiaViewModel, and its one-time events reach both
 * this activity and the fragment. The activity registers with the application's activity stack
 * under getScreenKey() in onCreate and removes itself under the same key in onDestroy, so
 * previousTag must be settled before the push and stay unchanged afterwards. Opening and closing
 * this screen runs without animation.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.click.MixedClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityAboutCyteRiaBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.AboutCyteRiaFragment
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.AboutCyteRiaOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.AboutCyteRiaViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * The "about this app" screen: a menu of the app's legal pages, the account deletion screen and
 * the external transmission list, opened from my page.
 */
class AboutCyteRiaActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    /**
     * Set to null in onDestroy, after which the ?. footer updates do nothing.
     */
    private var binding: ActivityAboutCyteRiaBinding? = null

    /** Tag of the screen this one was opened from. */
    private var previousTag: String = transitionTag

    /**
     * Read from the intent in onCreate, MY_PAGE when missing or not a FooterType, and passed on to
     * the transmission screen so it gets the same footer.
     */
    private var footerType: FooterType = FooterType.MY_PAGE

    private lateinit var viewModel: AboutCyteRiaViewModel

    /**
     * An empty previousTag falls back to TopActivity.tag: opened with tag "A" the key is
     * "A_AboutCyteRiaActivity", opened with "" it is TopActivity.tag + "_AboutCyteRiaActivity",
     * and opened without the extra it is "AboutCyteRiaActivity_AboutCyteRiaActivity".
     */
    fun getScreenKey(): String =
        "${previousTag.ifEmpty { TopActivity.tag }}_$transitionTag"

    override fun finish() {
        super.finish()
        // Called after super.finish() so the zero animation applies to this closing.
        overridePendingTransition(0, 0)
    }

    /**
     * Footer navigation starts its target without a transition animation.
     */
    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onReselected() {
        // Not use
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<ActivityAboutCyteRiaBinding>(
            LayoutInflater.from(this), R.layout.activity_about_rakuten_tv, null, false
        )
        setContentView(binding?.root)
        overridePendingTransition(0, 0)
        // Phones are locked to portrait and tablets keep rotating; if setting the orientation
        // throws IllegalStateException, it is logged and the screen carries on in its current
        // orientation.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.log(e)
            }
        }
        binding?.lifecycleOwner = this

        intent?.apply {
            previousTag = getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: transitionTag
            footerType = getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType ?: FooterType.MY_PAGE
        }
        // Pushed only after the extras are read, so the key matches the one finishActivity uses in
        // onDestroy.
        RTVApplication.getInstance().activityStackManager?.pushActivity(getScreenKey(), this)

        val toolbarLayout = binding?.toolbarLayout
        toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)?.apply {
            text = StringUtils.getFormattedString(R.string.about_rakuten_tv_title)
            visibility = View.VISIBLE
        }
        toolbarLayout?.findViewById<View>(R.id.navigation_layout)?.setOnClickListener(MixedClickDispatcher(this))
        toolbarLayout?.findViewById<View>(R.id.media_route_button)?.visibility = View.GONE

        binding?.footerLayout?.setupFooter(footerType)
        binding?.footerLayout?.setupListener(this)

        // Created here with viewModelFactory, before the fragment's view exists, so the fragment's
        // lookup on the activity gets this same instance.
        viewModel = ViewModelProvider(this, viewModelFactory)[AboutCyteRiaViewModel::class.java]
        viewModel.oneTimeEvent.observe(this, ObserverDispatcher2(this))
        viewModel.fetchContentTime()

        // On recreation the fragment manager restores the fragment itself, so the fragment is only
        // added on first creation.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(R.id.content_fragment_layout, AboutCyteRiaFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // Refitted on every resume because the orientation or screen size may have changed while
        // another screen was in front.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // previousTag is unchanged since onCreate, so this removes exactly the entry pushed there.
        RTVApplication.getInstance().activityStackManager?.finishActivity(getScreenKey())
    }

    companion object {
        const val transitionTag = "AboutCyteRiaActivity"

        const val INTENT_DATA_FOOTER_TYPE = "footer_type"
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"

        /**
         * The screens this one opens; the fragment handles the events that stay on it.
         */
        fun onOneTimeEventChanged(activity: AboutCyteRiaActivity, event: AboutCyteRiaOneTimeEvent) {
            // DeleteAccountActivity is started with no extras, while the transmission screen gets
            // this screen's key as its previous tag; the events the fragment handles fall through
            // the else branch.
            when (event) {
                is AboutCyteRiaOneTimeEvent.ShowDeleteAccount ->
                    activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
                is AboutCyteRiaOneTimeEvent.ShowExternalTransmissionInfo ->
                    activity.startActivity(
                        Intent(activity, ExternalTransmissionInfoActivity::class.java)
                            .putExtra(ExternalTransmissionInfoActivity.INTENT_DATA_TRANSITION_TAG, activity.getScreenKey())
                            .putExtra(ExternalTransmissionInfoActivity.INTENT_DATA_FOOTER_TYPE, activity.footerType)
                    )
                else -> {}
            }
        }
    }
}
