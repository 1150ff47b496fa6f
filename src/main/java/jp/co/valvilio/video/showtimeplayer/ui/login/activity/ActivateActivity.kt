/*
 * Hosts the activation screen. It sets a toolbar whose navigation button finishes the activity
 * and, on first creation only, places ActivateFragment in the main_content container. Every
 * ActivateActionEvent from ActivateViewModel is forwarded to ObserverDispatcher2, and a
 * content-time fetch is requested on each onCreate, rotations included.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.ActivateFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceOrAddFragment

class ActivateActivity : BaseActivity() {

    /**
     * Created on first access, which is the observe call in onCreate. ViewModelProvider keeps this
     * instance for the activity across configuration changes, so state survives rotation.
     */
    private val viewModel: ActivateViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ActivateViewModel::class.java]
    }

    companion object {
        /**
         * Builds a plain launch intent that carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, ActivateActivity::class.java)
        private const val EXTRA_NEXT_INTENT = "EXTRA_NEXT_INTENT"
        private const val EXTRA_IS_PLAYER_INTENT = "EXTRA_IS_PLAYER_INTENT"
        private const val EXTRA_MOVE_TO_CONTENT_EVENT = "EXTRA_MOVE_TO_CONTENT_EVENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        setupToolbar(R.id.toolbar, object : CustomToolbar.CustomToolbarListener {
            override fun onNavigationClicked() {
                finish()
            }
        })

        setCustomToolbarText(StringUtils.getFormattedString(R.string.activate_text))
        setToolbarTitleRes(R.drawable.ic_arrow_back)

        // After recreation the fragment manager restores the earlier fragment by itself. Adding it
        // only when there is no saved state keeps a second copy out of the container.
        if (savedInstanceState == null) {
            setCustomToolbarText(StringUtils.getFormattedString(R.string.activate_text))
            replaceOrAddFragment(
                manager = supportFragmentManager,
                containerViewId = findViewById<FragmentContainerView>(R.id.main_content).id,
                fragment = ActivateFragment()
            )
        }

        viewModel.activateActionEvent.observe(
            this,
            ObserverDispatcher2(this)
        )

        viewModel.fetchContentTime()
    }

    /**
     * Up navigation is routed through back handling first, and then the base implementation's
     * result is returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
