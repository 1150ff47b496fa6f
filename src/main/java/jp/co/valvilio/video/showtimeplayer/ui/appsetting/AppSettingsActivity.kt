/*
 * Shows the app settings screen. It inflates a data-bound layout, fills in the shared toolbar and
 * places an AppSettingsFragment in the content container. The fragment is added only on first
 * creation, because a recreated activity gets its fragments back from the fragment manager. The
 * binding is nulled in onDestroy.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityAppSettingsBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment.AppSettingsFragment
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceOrAddFragment

class AppSettingsActivity : BaseActivity() {
    /**
     * Nullable so onDestroy can drop the view tree; every use goes through safe calls.
     */
    private var binding: ActivityAppSettingsBinding? = null
    private lateinit var viewModel: AppSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; setContentView then installs the root as the
        // whole content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_app_settings,
                null,
                false)
        setContentView(binding?.root)
        // Lets LiveData expressions in the layout observe with this activity's lifecycle.
        binding?.lifecycleOwner = this
        viewModel = ViewModelProvider(this, viewModelFactory).get(AppSettingsViewModel::class.java)

        // The toolbar is a shared layout, so its views are looked up by id; a missing view just
        // skips that step through the safe calls.
        val title = binding?.toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)
        val navigationLayout = binding?.toolbarLayout?.findViewById<View>(R.id.navigation_layout)
        val mediaRouteButton = binding?.toolbarLayout?.findViewById<MediaRouteButton>(R.id.media_route_button)
        title?.text = StringUtils.getFormattedString(R.string.app_setting)
        title?.visibility = View.VISIBLE
        navigationLayout?.setOnClickListener { onBackPressed() }
        mediaRouteButton?.visibility = View.GONE

        // A non-null bundle means the activity is being recreated and the fragment manager has
        // already restored the fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceOrAddFragment(supportFragmentManager,
                    R.id.content_fragment_layout,
                    AppSettingsFragment())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        /**
         * Plain explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AppSettingsActivity::class.java)
        }
    }
}
