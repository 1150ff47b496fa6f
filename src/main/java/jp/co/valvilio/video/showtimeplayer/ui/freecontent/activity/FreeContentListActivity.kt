/*
 * Hosts a free-content list screen: it reads a title, link URL, transition tag and footer type
 * from its launch Intent, fills in the toolbar and footer, and places a FreeContentListFragment
 * that receives the link URL. In onCreate it registers itself with the application's activity
 * stack under a key built from the transition tag, and onDestroy removes that same key. Footer
 * navigation goes through onNavigate, and the footer is re-laid out on resume and on configuration
 * changes. Screen-transition animations are disabled on entry, on exit and when navigating away.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity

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
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeContentListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener2
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment.FreeContentListFragment
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class FreeContentListActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    companion object {
        private val TAG = FreeContentListActivity::class.java.simpleName
        const val INTENT_DATA_LINK_URL = "linkUrl"
        const val INTENT_DATA_TITLE = "title"
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"

        fun getLogTag() = FreeContentListActivity::class.java.simpleName

        /**
         * Puts every value onCreate reads into the Intent; the footer type is stored as a
         * Serializable and read back with a type check.
         */
        fun createIntent(context: android.content.Context, title: String, linkUrl: String, transitionTag: String, footerType: FooterType): Intent =
            Intent(context, FreeContentListActivity::class.java).putExtra(INTENT_DATA_TITLE, title)
                .putExtra(INTENT_DATA_LINK_URL, linkUrl).putExtra(INTENT_DATA_TRANSITION_TAG, transitionTag)
                .putExtra(INTENT_DATA_FOOTER_TYPE, footerType)
    }

    private var binding: ActivityFreeContentListBinding? = null
    private lateinit var viewModel: FreeContentListViewModel
    /**
     * Used only to build the stack key; with tag "home" the key is "home_FreeContentListActivity",
     * and an empty tag falls back to "FreeContentListActivity_FreeContentListActivity".
     */
    private var transitionTag: String = TAG
    private var footerType: FooterType = FooterType.FREE_CONTENT

    // Key under which this activity is registered in the activity stack
    fun buildTransitionKey() = "${this.transitionTag.ifEmpty { TAG }}_$TAG"

    /**
     * Turns off the exit animation after the activity finishes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Called by the footer; the target opens on top with no animation, and this activity is not
     * finished.
     */
    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Selecting the footer tab that is already active does nothing here.
     */
    override fun onReselected() {
    }

    /**
     * The footer is re-laid out with the new orientation and real screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_free_content_list, null, false)
        setContentView(binding?.root)
        overridePendingTransition(0, 0)

        // Phones are locked to portrait, while tablets may rotate; an IllegalStateException from
        // this request is recorded instead of crashing.
        if (!DeviceUtils.isTablet(this)) {
            try {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.recordException(e)
            }
        }

        binding?.lifecycleOwner = this

        // A missing tag falls back to TAG, and a missing or non-FooterType footer extra falls back
        // to FREE_CONTENT.
        intent?.let {
            transitionTag = intent.getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG
            val clazz = it.getSerializableExtra(INTENT_DATA_FOOTER_TYPE)
            footerType = if (clazz is FooterType) clazz else FooterType.FREE_CONTENT
        }

        // This must run after transitionTag is read, so that onDestroy rebuilds the same key when
        // it removes the entry.
        RTVApplication.instance.activityStackManager?.pushActivity(buildTransitionKey(), this)

        val mTextViewyTitle: AppCompatTextView? = binding?.toolbarLayout?.findViewById(R.id.title)
        val mToolbarBackButton = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton: MediaRouteButton? = binding?.toolbarLayout?.findViewById(R.id.media_route_button)

        mTextViewyTitle?.text = intent.getStringExtra(INTENT_DATA_TITLE)
        mTextViewyTitle?.visibility = View.VISIBLE
        mToolbarBackButton?.setOnClickListener(DialogClickListener2(this))
        if (null != mediaRouteButton) {
            CastSafeUtil.setUpCastButton(this, mediaRouteButton)
        }

        binding?.footerLayout?.setupFooter(footerType)
        binding?.footerLayout?.setupListener(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[FreeContentListViewModel::class.java]

        // On recreation the fragment manager restores the existing fragment, so a new one is only
        // added on first creation; a missing link URL is passed as an empty string.
        if (savedInstanceState == null) {
            val linkUrl: String = intent.getStringExtra(INTENT_DATA_LINK_URL) ?: ""
            val fragment = FreeContentListFragment().apply {
                val bundle = Bundle()
                bundle.putString(INTENT_DATA_LINK_URL, linkUrl)
                arguments = bundle
            }
            addFragmentIfAbsent(
                this,
                R.id.content_fragment_layout,
                fragment
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding turns later binding-based calls into no-ops.
        binding = null
        RTVApplication.instance.activityStackManager?.finishActivity(buildTransitionKey())
    }

    override fun onResume() {
        super.onResume()
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }
}
