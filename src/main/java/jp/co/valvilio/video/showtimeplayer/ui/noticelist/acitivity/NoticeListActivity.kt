/*
 * Hosts NoticeListFragment in a screen with a toolbar titled for the notice list and a bottom
 * footer. onCreate reads a transition tag and a footer type from the launching intent. It then
 * registers the activity in the application's activity stack under a key built from that tag, and
 * onDestroy removes that same key. The footer is laid out again from orientation and real screen
 * size on every resume and configuration change. Window transition animations are turned off when
 * the screen opens, closes or navigates away.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.acitivity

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
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityNoticeListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener2
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.fragment.NoticeListFragment
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel.NoticeListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class NoticeListActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    /**
     * Nullable so onDestroy can drop the view tree, which is why every later use goes through a
     * safe call.
     */
    private var binding: ActivityNoticeListBinding? = null
    private lateinit var viewModel: NoticeListViewModel
    /**
     * Falls back to TAG when the intent has no tag, so the stack key is never built from null.
     */
    private var transitionTag: String = TAG
    private var footerType: FooterType = FooterType.HOME

    /**
     * Key for navigation stack.
     */
    fun getStackKey(): String = "${transitionTag.ifEmpty { TopActivity.tag }}_${TAG}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_notice_list,
            null,
            false
        )
        setContentView(binding?.root)

        overridePendingTransition(0, 0)

        // Only phones are locked to portrait. If setting the orientation throws
        // IllegalStateException, the exception is recorded instead of crashing the screen.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (exception: IllegalStateException) {
                CrashlyticsHelper.recordException(exception)
            }
        }

        binding?.setLifecycleOwner(this)

        // Must run before the stack push, because getStackKey reads transitionTag. For example,
        // the tag "Top_NoticeListActivity" gives the key
        // "Top_NoticeListActivity_NoticeListActivity".
        intent?.let { intentNotNull ->
            //transition tag
            transitionTag =
                intentNotNull.getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG

            //footer type
            footerType = (intentNotNull.getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType)
                ?: FooterType.HOME
        }

        /* Add this screen into the navigation stack */
        RTVApplication.getInstance().activityStackManager?.pushActivity(getStackKey(), this)

        //Setup view
        val titleTextView = binding?.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigationLayout = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton =
            binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
        titleTextView?.text = StringUtils.getFormattedString(R.string.notice_list_title)
        titleTextView?.visibility = View.VISIBLE
        navigationLayout?.setOnClickListener(DialogClickListener2(this@NoticeListActivity))
        mediaRouteButton?.visibility = View.GONE

        //footer settings
        binding?.footerLayout?.setupFooter(footerType)
        binding?.footerLayout?.setupListener(this)

        // Built through the factory from BaseActivity and scoped to this activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NoticeListViewModel::class.java)

        // Added only on first creation, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(
                R.id.content_fragment_layout,
                NoticeListFragment()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Uses the same key that onCreate pushed, which only works while transitionTag stays
        // unchanged for the activity's lifetime.
        RTVApplication.getInstance().activityStackManager?.finishActivity(getStackKey())
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        //Config footer
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }

    /**
     * Tapping the footer tab that is already selected does nothing on this screen.
     */
    override fun onReselected() {
        //no op
    }

    /**
     * Footer navigation opens the target screen without an animation and leaves this activity on
     * the back stack.
     */
    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Same footer refresh as onResume, so the footer follows orientation changes that are handled
     * without recreating the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //Config footer
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }

    companion object {
        private const val TAG = "NoticeListActivity"

        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"

        fun createIntent(context: Context, transitionTag: String, footerType: FooterType): Intent {
            val intent = Intent(context, NoticeListActivity::class.java)
            // The caller's tag gets this screen's TAG appended. Passing "Top" stores
            // "Top_NoticeListActivity".
            intent.putExtra(INTENT_DATA_TRANSITION_TAG, "${transitionTag}_$TAG")
            intent.putExtra(INTENT_DATA_FOOTER_TYPE, footerType)
            return intent
        }
    }
}
