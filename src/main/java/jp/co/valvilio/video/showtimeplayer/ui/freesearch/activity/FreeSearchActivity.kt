/*
 * Hosts the free search screen: a toolbar, a footer and a FreeSearchFragment in the content area.
 * Callers build the launch Intent with createIntent, which carries a transition tag and the footer
 * type. onCreate reads both and registers the activity with the application's activity stack
 * manager under the key from buildTransitionKey; onDestroy unregisters it under the same key. The
 * footer is laid out again on resume and on configuration changes to match orientation and screen
 * size.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity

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
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeSearchBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment.FreeSearchFragment
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class FreeSearchActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    companion object {
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"

        private val TAG: String = FreeSearchActivity::class.java.simpleName

        /** Last part of the transition tag of this screen. */
        val transitionTag: String get() = TAG

        fun createIntent(
            context: Context,
            transitionTag: String,
            footerType: FooterType
        ): Intent {
            // The stored tag is the caller's tag plus "_" and TAG, so a caller tag "Home" is
            // stored as "Home_" + TAG.
            val intent = Intent(context, FreeSearchActivity::class.java)
            intent.putExtra(
                INTENT_DATA_TRANSITION_TAG,
                "${transitionTag}_$TAG"
            )
            intent.putExtra(INTENT_DATA_FOOTER_TYPE, footerType)
            return intent
        }
    }

    private var binding: ActivityFreeSearchBinding? = null
    private lateinit var viewModel: FreeSearchViewModel
    private var transitionTag: String = TAG
    private var footerType: FooterType = FooterType.FREE_CONTENT

    /**
     * Builds the key used both to push and to finish this activity in the stack manager, so
     * transitionTag must not change between onCreate and onDestroy. Example: with transitionTag
     * "Home_" + TAG from createIntent, the key is "Home_" + TAG + "_" + TAG; an empty tag falls
     * back to TopActivity.tag.
     */
    fun buildTransitionKey(): String {
        val sb = StringBuilder()
        sb.append(transitionTag.ifEmpty { TopActivity.tag })
            .append('_')
            .append(TAG)
        return sb.toString()
    }

    /**
     * Passing 0 for both animations turns off the exit transition; onNavigate and onCreate do the
     * same for their transitions.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inflate data binding
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent and passed to setContentView. The binding is cleared in
        // onDestroy, so every later access uses safe calls.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.activity_free_search,
            null,
            false
        )
        setContentView(binding?.root)
        overridePendingTransition(0, 0)

        if (!DeviceUtils.isTablet(this)) {
            try {
                // Phones are locked to portrait
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                // A failed orientation lock is recorded and the screen is still built.
                CrashlyticsHelper.recordException(e)
            }
        }

        // set lifecycle to data binding from activity
        binding?.lifecycleOwner = this

        // init intent data
        intent?.let {
            // Defaults when the extras are missing: the tag becomes TAG and the footer becomes
            // HOME, not the field's initial FREE_CONTENT.
            transitionTag = it.getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG

            footerType =
                it.getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType ?: FooterType.HOME
        }

        // register transition tag
        RTVApplication.getInstance().activityStackManager?.pushActivity(
            buildTransitionKey(),
            this
        )

        // These views are looked up inside the included toolbar layout, so each may be null and is
        // used only through safe calls.
        val title = binding?.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigationLayout = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton = binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)

        title?.text = getString(R.string.free_search_title)
        title?.visibility = View.VISIBLE

        navigationLayout?.setOnClickListener { onBackPressed() }
        mediaRouteButton?.visibility = View.INVISIBLE

        // setup footer layout
        binding?.footerLayout?.setupFooter(footerType)
        // setup footer navigation listeners
        binding?.footerLayout?.setupListener(this)

        // setup view model
        viewModel = ViewModelProvider(this, viewModelFactory)[FreeSearchViewModel::class.java]

        // replace fragment
        if (savedInstanceState == null) {
            // Added only on first creation, because on recreation the fragment manager restores
            // the existing fragment and adding it again would create a duplicate.
            addFragmentIfAbsent(
                R.id.content_fragment_layout,
                FreeSearchFragment.newInstance(footerType)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after binding is cleared is fine, because buildTransitionKey reads only
        // transitionTag.
        binding = null
        // un register transition tag
        RTVApplication.getInstance().activityStackManager?.finishActivity(buildTransitionKey())
    }

    override fun onResume() {
        super.onResume()
        // Repeats the footer update from onConfigurationChanged, so the layout is correct after
        // returning from another screen.
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }

    /** FooterLayout.OnFooterLayoutListener */
    override fun onReselected() {
        // EMPTY
    }
}
