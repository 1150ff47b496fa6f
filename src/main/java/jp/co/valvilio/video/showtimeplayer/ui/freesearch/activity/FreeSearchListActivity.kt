/*
 * Screen that shows the result of a free search inside FreeSearchListFragment, under a toolbar
 * with a back button and above the app footer. onCreate reads the transition tag and footer type
 * from the intent. It then registers the activity in the application's activity stack under a key
 * built from that tag. On first creation it passes the genre, sub-genres and PR icons on to the
 * fragment as arguments. onDestroy uses the same key to remove the activity from the stack. Every
 * transition into, out of and from this screen runs without animation.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity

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
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeSearchListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment.FreeSearchListFragment
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * Result of a free search by genre, sub-genres and PR icons: hosts FreeSearchListFragment with a
 * toolbar and footer.
 */
class FreeSearchListActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    companion object {
        /**
         * Intent keys that callers use to start this screen. The fragment receives the search
         * values under keys of its own.
         */
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"
        const val INTENT_DATA_GENRE = "genre_id"
        const val INTENT_DATA_SUB_GENRE_LIST = "sub_genre_list"
        const val INTENT_DATA_PR_ICON_LIST = "pr_icon_list"

        private val TAG: String = FreeSearchListActivity::class.java.simpleName

        /** Last part of the transition tag of this screen. */
        val transitionTag: String get() = TAG
    }

    private var binding: ActivityFreeSearchListBinding? = null
    private lateinit var viewModel: FreeSearchListViewModel
    private var transitionTag: String = TAG
    /**
     * Used until the intent says otherwise, and also when the extra holds another type.
     */
    private var footerType: FooterType = FooterType.FREE_CONTENT

    // Key under which this activity is registered in the activity stack
    fun buildTransitionKey() = "${this.transitionTag.ifEmpty { TAG }}_$TAG"

    override fun finish() {
        super.finish()
        // Called after super.finish() so that the closing animation is replaced by none.
        overridePendingTransition(0, 0)
    }

    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onReselected() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lays the footer out again for the new orientation and real screen size.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_free_search_list, null, false)
        setContentView(binding?.root)
        overridePendingTransition(0, 0)

        // Phones are locked to portrait; tablets keep any orientation.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                // If the system refuses the orientation request, the error goes to Crashlytics and
                // creation continues.
                CrashlyticsHelper.recordException(e)
            }
        }

        binding?.lifecycleOwner = this

        intent?.let {
            // Read before pushActivity because buildTransitionKey uses it. A tag of "Home" gives
            // "Home_FreeSearchListActivity". A missing or empty tag gives
            // "FreeSearchListActivity_FreeSearchListActivity".
            transitionTag = it.getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG
            footerType = it.getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType ?: FooterType.FREE_CONTENT
        }

        RTVApplication.instance.activityStackManager?.pushActivity(buildTransitionKey(), this)

        val title = binding?.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigationLayout = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton = binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
        title?.text = getString(R.string.free_search_list_title)
        title?.visibility = View.VISIBLE
        navigationLayout?.setOnClickListener { onBackPressed() }
        // INVISIBLE hides the cast button but keeps its space, so the toolbar does not shift.
        mediaRouteButton?.visibility = View.INVISIBLE

        binding?.footerLayout?.setupFooter(footerType)
        binding?.footerLayout?.setupListener(this)

        // Scoped to the activity, so FreeSearchListFragment gets the same instance.
        viewModel = ViewModelProvider(this, viewModelFactory)[FreeSearchListViewModel::class.java]

        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // with its saved arguments.
        if (savedInstanceState == null) {
            val fragment = FreeSearchListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(INTENT_DATA_FOOTER_TYPE, footerType)
                    // A missing extra is stored as null rather than left out.
                    putParcelable("genre", intent.getParcelableExtra(INTENT_DATA_GENRE))
                    putParcelableArrayList("sub_genre_list", intent.getParcelableArrayListExtra(INTENT_DATA_SUB_GENRE_LIST))
                    putStringArrayList("pr_icon_list", intent.getStringArrayListExtra(INTENT_DATA_PR_ICON_LIST))
                }
            }
            addFragmentIfAbsent(this, R.id.content_fragment_layout, fragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so this field no longer holds the destroyed activity's views.
        binding = null
        // Uses the same key as onCreate, since transitionTag does not change after it is read.
        RTVApplication.instance.activityStackManager?.finishActivity(buildTransitionKey())
    }

    override fun onResume() {
        super.onResume()
        // Also runs on resume, since the orientation or screen size may have changed while another
        // screen was in front.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }
}
