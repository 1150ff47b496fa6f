/*
 * Shows the account deletion screen as a toolbar and a single DeleteAccountFragment, with the
 * content supplied by the fragment. Unlike the about screen, it does not register with the
 * activity stack and keeps the default transition animations.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import app.ui.click.SettingsClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityDeleteAccountBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.DeleteAccountFragment
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

/**
 * The account deletion screen: the FAQ link and the way to the membership deletion page.
 */
class DeleteAccountActivity : BaseActivity() {

    private var binding: ActivityDeleteAccountBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<ActivityDeleteAccountBinding>(
            LayoutInflater.from(this), R.layout.activity_delete_account, null, false
        )
        // The binding's root becomes the content view, so the toolbar lookups below search this
        // layout.
        setContentView(binding?.root)
        binding?.lifecycleOwner = this

        val toolbarLayout = binding?.toolbarLayout
        toolbarLayout?.findViewById<AppCompatTextView>(R.id.title)?.apply {
            text = StringUtils.getFormattedString(R.string.delete_account_title)
            visibility = View.VISIBLE
        }
        toolbarLayout?.findViewById<View>(R.id.navigation_layout)?.setOnClickListener(SettingsClickDispatcher(this))
        // The media route button is hidden on this screen.
        toolbarLayout?.findViewById<View>(R.id.media_route_button)?.visibility = View.GONE

        // Only added on first creation; after recreation the restored fragment is reused.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(R.id.fragment_container, DeleteAccountFragment())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view tree held by this activity.
        binding = null
    }
}
