/*
 * Hosts the viewing history list screen. onCreate reads a transition tag and a footer type from
 * the launching intent and registers the activity in the application's activity stack manager
 * under a key built from that tag. It then sets up the toolbar title, back navigation, cast button
 * and footer, and places a ViewingHistoryListFragment. onDestroy releases the binding and removes
 * the same key, so the tag must not change between the two calls. Transition animations are
 * suppressed on start, on finish and on footer navigation.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.activity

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
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityViewingHistoryListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.fragment.ViewingHistoryListFragment
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import tokenutil.TextJoiner

/**
 * ViewingHistoryList Activity
 *
 */
class ViewingHistoryListActivity : BaseActivity(),
    FooterLayout.OnFooterLayoutListener {

    private var binding: ActivityViewingHistoryListBinding? = null
    private lateinit var viewModel: ViewingHistoryListViewModel

    private var transitionTag = TAG
    private var footerType: FooterType = FooterType.HOME

    companion object {
        /**
         * The class's simple name is the default transition tag and the suffix of every key that
         * buildTransitionKey returns.
         */
        private val TAG: String = ViewingHistoryListActivity::class.java.simpleName

        /**
         * Key for footer type intent arguments.
         */
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"

        /**
         * Key for transition tag intent arguments.
         */
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"

        /**
         * Builds an Intent to use to start the ViewingHistoryListActivity.
         */
        fun createIntent(context: Context, transitionTag: String, footerType: FooterType): Intent {
            // The stored tag is built from the caller's tag, '_' and TAG through TextJoiner.
            // footerType goes in as a Serializable extra, which onCreate reads back with
            // getSerializableExtra.
            return Intent(context, ViewingHistoryListActivity::class.java).apply {
                putExtra(
                    INTENT_DATA_TRANSITION_TAG, TextJoiner
                        .concatWithChar(transitionTag, '_')
                        .append(TAG)
                        .toString()
                )
                putExtra(INTENT_DATA_FOOTER_TYPE, footerType)
            }
        }
    }

    /**
     * Falls back to TopActivity.tag when transitionTag is empty, then appends '_' and TAG, so a
     * tag of "Top" gives "Top_ViewingHistoryListActivity". onCreate and onDestroy both call this,
     * and they produce the same key only while transitionTag stays unchanged.
     */
    fun buildTransitionKey(): String {
        return StringBuilder().apply {
            append(if (transitionTag.isEmpty()) TopActivity.tag else transitionTag)
            append('_')
            append(TAG)
        }.toString()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the transition when the activity closes.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    /**
     * Called from the footer with a ready-made intent, which is started here without a transition
     * animation.
     */
    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The binding is null after onDestroy, hence the safe calls. The footer is laid out again
        // for the new orientation and real screen size.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent and then passed to setContentView, so the binding's root
        // becomes the whole content view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_viewing_history_list,
            null,
            false
        )
        setContentView(binding?.root)

        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)

        // Phones are locked to portrait. An IllegalStateException from setting the orientation is
        // recorded through CrashlyticsHelper instead of ending the activity.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.recordException(e)
            }
        }
        binding?.lifecycleOwner = this

        intent?.let {
            // A missing tag extra falls back to TAG, and a missing or non-FooterType footer extra
            // falls back to HOME.
            transitionTag = it.getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG
            footerType = (it.getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType) ?: FooterType.HOME
        }

        // This must run after the intent is read, because the key depends on transitionTag.
        RTVApplication.getInstance().activityStackManager?.pushActivity(buildTransitionKey(), this)

        val title = binding?.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigationLayout = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton = binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
        title?.text = StringUtils.getFormattedString(R.string.viewing_history_list_title)
        title?.visibility = View.VISIBLE
        navigationLayout?.setOnClickListener { onBackPressed() }

        mediaRouteButton?.let { button ->
            CastSafeUtil.setUpCastButton(this, button)
        }

        // The activity itself receives the footer callbacks, such as onNavigate and onReselected.
        binding?.footerLayout?.apply {
            setupFooter(footerType)
            setupListener(this@ViewingHistoryListActivity)
        }

        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(ViewingHistoryListViewModel::class.java)

        // Restored fragments come back with the saved state, so adding only on a fresh start keeps
        // the container from holding two list fragments.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(
                R.id.content_fragment_layout,
                ViewingHistoryListFragment()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding drops view references, and the later safe calls then skip their
        // work.
        binding = null
        RTVApplication.getInstance().activityStackManager?.finishActivity(buildTransitionKey())
    }

    override fun onReselected() {
    }

    override fun onResume() {
        super.onResume()
        // Repeated on resume so the footer matches the current orientation and screen size, even
        // if they changed while the activity was paused.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }
}
