/*
 * Shows the debug settings screen. It inflates its data-bound layout, titles the shared toolbar
 * and hides the cast button. It then subscribes to the view model's one-time events and places a
 * DebugSettingFragment in the content container. The fragment is added only on first creation, and
 * the binding is released in onDestroy.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityDebugSettingBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment.DebugSettingFragment
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceOrAddFragment

class DebugSettingActivity : BaseActivity() {
    private var binding: ActivityDebugSettingBinding? = null
    private lateinit var viewModel: AppSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_debug_setting,
                null,
                false)
        setContentView(binding?.root)
        binding?.lifecycleOwner = this
        // The view model comes from the factory on the base activity and is scoped to this
        // activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AppSettingsViewModel::class.java)

        val title = binding?.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigationLayout = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton = binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
        title?.text = StringUtils.getFormattedString(R.string.app_setting_debug_set_title)
        title?.visibility = View.VISIBLE
        // The toolbar's navigation area acts as back.
        navigationLayout?.setOnClickListener { onBackPressed() }
        mediaRouteButton?.visibility = View.GONE

        // One-time events from the view model are handled by EventDispatchObserver with this
        // activity, and observation stops with this activity's lifecycle.
        viewModel.oneTimeEvent.observe(this, EventDispatchObserver(this))
        // Skipped on recreation, since the restored fragment is already in place.
        if (savedInstanceState == null) {
            replaceOrAddFragment(supportFragmentManager,
                    R.id.content_fragment_layout,
                    DebugSettingFragment())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the destroyed activity's views are not held.
        binding = null
    }

    companion object
}
