/*
 * Hosts a fragment under a toolbar and a footer, and disables the transition animation on open, on
 * finish and on footer navigation. onCreate reads the previous screen's tag and the footer type
 * from intent extras. It then registers the activity with the application's activity stack manager
 * under a key built from that tag, and onDestroy removes the same key. The footer is re-laid out
 * from the orientation and the real screen size on every resume and configuration change.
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
import androidx.mediarouter.app.MediaRouteButton
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityExternalTransmissionInfoBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ExternalTransmissionInfoFragment
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * 外部送信について画面
 */
class ExternalTransmissionInfoActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {

    /**
     * Set to null in onDestroy, so every access goes through a safe call.
     */
    private var binding: ActivityExternalTransmissionInfoBinding? = null

    /**
     * 前画面名
     */
    private var transitionTag: String = TAG

    private var viewModel: ExternalTransmissionInfoViewModel? = null

    /**
     * フッタータイプ
     */
    private var footerType: FooterType = FooterType.HOME

    /**
     * Activity identifier
     */
    fun getScreenKey(): String {
        // Joins the previous screen's tag and this class's tag. With transitionTag "Foo" the key
        // is "Foo_ExternalTransmissionInfoActivity". An empty tag falls back to TopActivity's tag.
        // The value must match between pushActivity and finishActivity, and transitionTag is only
        // assigned in onCreate before the push.
        return "${if (transitionTag.isEmpty()) {
            TopActivity.tag
        } else {
            transitionTag
        }}_${getTag()}"
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations closes the screen without an exit animation.
        overridePendingTransition(0, 0)
    }

    /**
     * @suppress
     */
    override fun onNavigate(intent: Intent) {
        // Navigation requested by the footer opens the target without an animation.
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * ユーザーがデバイスの画面の向きを変更すると
     * 実行する
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The footer needs both the new orientation and the full physical screen size to lay
        // itself out again.
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(this)
        binding = DataBindingUtil.inflate<ActivityExternalTransmissionInfoBinding>(
            layoutInflater,
            R.layout.activity_external_transmission_info,
            null,
            false
        )
        setContentView(binding?.root)
        overridePendingTransition(0, 0)
        // Phones are locked to portrait, while tablets keep free rotation. A refused orientation
        // request is logged instead of crashing the screen.
        if (!DeviceUtils.isTablet(this)) {
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.log(e)
            }
        }

        binding?.setLifecycleOwner(this)

        intent?.apply {
            // If the extra is missing, TAG is used, giving the key
            // "ExternalTransmissionInfoActivity_ExternalTransmissionInfoActivity". A missing or
            // non-FooterType extra gives HOME.
            transitionTag = getStringExtra(INTENT_DATA_TRANSITION_TAG) ?: TAG
            footerType =
                getSerializableExtra(INTENT_DATA_FOOTER_TYPE) as? FooterType ?: FooterType.HOME
        }

        // Runs after the extras are read so that the key includes the real previous tag.
        RTVApplication.getInstance().activityStackManager?.pushActivity(getScreenKey(), this)

        val toolbarLayout = binding?.toolbarLayout
        val toolbarTitleTextView = toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigationLayout = toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaButton =
            toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)

        toolbarTitleTextView?.text =
            StringUtils.getFormattedString(R.string.external_transmission_info_title)
        toolbarTitleTextView?.visibility = View.VISIBLE
        // The toolbar's navigation area acts as back and closes this screen.
        navigationLayout?.setOnClickListener { finish() }
        // The cast button is hidden on this screen.
        mediaButton?.visibility = View.GONE

        binding?.footerLayout?.setupFooter(footerType)
        binding?.footerLayout?.setupListener(this)

        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            ExternalTransmissionInfoViewModel::class.java
        )

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(
                R.id.content_fragment_layout, ExternalTransmissionInfoFragment()
            )
        }
    }

    /**
     * onDestroy
     * @suppress
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the view hierarchy held by the binding.
        binding = null
        // Uses the same key as the push in onCreate, since transitionTag is unchanged.
        RTVApplication.getInstance().activityStackManager?.finishActivity(getScreenKey())
    }

    /**
     * @suppress
     */
    override fun onReselected() {
        // Not use
    }

    /**
     * @suppress
     */
    override fun onResume() {
        super.onResume()
        // Covers orientation or size changes that happened while another screen was in front.
        binding?.footerLayout?.updateLayout(
            RTVUtils.isLandscape(this),
            RTVUtils.getRealScreenSize(this)
        )
    }

    companion object {

        /**
         * Also the default previous-screen tag when the intent carries none.
         */
        private const val TAG = "ExternalTransmissionInfoActivity"

        /**
         * get TAG of the ExternalTransmissionInfoActivity
         */
        fun getTag(): String {
            return TAG
        }

        /**
         * フッタータイプ
         */
        const val INTENT_DATA_FOOTER_TYPE = "footer_type"

        /**
         * 前のアクティビティタグ
         */
        const val INTENT_DATA_TRANSITION_TAG = "transition_tag"
    }
}
