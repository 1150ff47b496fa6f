/*
 * Hosts the login screen with the same structure as the activation screen. A toolbar's navigation
 * button finishes the activity, LoginFragment goes into main_content through addFragmentIfAbsent,
 * and LoginViewModel events are forwarded to EventDispatchObserver. The fragment is placed only on
 * a fresh start, while the content-time fetch runs on every onCreate.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.LoginFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

class LoginActivity : BaseActivity() {

    /**
     * Resolved lazily on first access in onCreate and kept by ViewModelProvider across
     * configuration changes.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
    }

    companion object {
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

        setCustomToolbarText(StringUtils.getFormattedString(R.string.login_text))
        setToolbarTitleRes(R.drawable.ic_arrow_back)

        // Restored state already holds the fragment, so it is added only when savedInstanceState
        // is null.
        if (savedInstanceState == null) {
            setCustomToolbarText(StringUtils.getFormattedString(R.string.login_text))
            addFragmentIfAbsent(fragment = LoginFragment(),
                containerViewId = findViewById<FragmentContainerView>(R.id.main_content).id)
        }

        viewModel.loginActivityEvent.observe(this, EventDispatchObserver(this))

        viewModel.fetchContentTime()
    }


    /**
     * Up navigation goes through back handling before the base result is returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
