package jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity

import android.content.Intent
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
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityFreeContentBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment.FreeContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

/**
 * The free content footer screen. It holds FreeContentFragment, which takes its view model from
 * this activity, so the view model is created here through the injected factory first.
 */
class FreeContentActivity : BaseActivity(), FooterLayout.OnFooterLayoutListener {
    companion object {
        private val TAG = FreeContentActivity::class.java.simpleName

        /**
         * The tag screens opened from here are given, so they can return to this footer tab.
         */
        val transitionTag: String
            get() = TAG

        fun getFooterTag(): String = "FOOTER_$TAG"
    }

    private var binding: ActivityFreeContentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_free_content, null, false)
        setContentView(binding?.root)
        overridePendingTransition(0, 0)
        binding?.lifecycleOwner = this

        RTVApplication.instance.activityStackManager?.pushFooterActivity(getFooterTag(), this, FooterType.FREE_CONTENT)
        val toolbar: View? = binding?.toolbarLayout
        toolbar?.findViewById<AppCompatTextView>(R.id.title)?.apply {
            text = getString(R.string.footer_free_content)
            visibility = View.VISIBLE
        }
        toolbar?.findViewById<View>(R.id.navigation_layout)?.visibility = View.GONE
        toolbar?.findViewById<MediaRouteButton>(R.id.media_route_button)?.let {
            CastSafeUtil.setUpCastButton(this, it)
        }

        binding?.footerLayout?.setupFooter(FooterType.FREE_CONTENT)
        binding?.footerLayout?.setupListener(this)
        ViewModelProvider(this, viewModelFactory).get(FreeContentViewModel::class.java)

        if (savedInstanceState == null) {
            addFragmentIfAbsent(this, R.id.content_fragment_layout, FreeContentFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.footerLayout?.updateLayout(RTVUtils.isLandscape(this), RTVUtils.getRealScreenSize(this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onReselected() {
    }

    override fun onNavigate(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Back selects the HOME tab, as on the other footer screens.
     */
    override fun onBackPressed() {
        binding?.footerLayout?.selectFooter(FooterType.HOME)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
