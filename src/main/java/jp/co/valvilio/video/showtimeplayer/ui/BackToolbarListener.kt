package jp.co.valvilio.video.showtimeplayer.ui

import androidx.databinding.ViewDataBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity

/**
 * Serves both kinds of base fragment: one with dependency injection, given at construction, and
 * the plain one, set later through [navFragment].
 */
class BackToolbarListener(private val fragment: BaseNavDaggerFragment<ViewDataBinding>?) : CustomToolbar.CustomToolbarListener {

    constructor() : this(null)

    /**
     * Used only when no injected fragment was given; it must be set before the first navigation
     * click, otherwise accessing it throws.
     */
    lateinit var navFragment: BaseNavFragment<ViewDataBinding>
    /**
     * Back navigation happens only inside TopActivity; any other host ignores the click.
     */
    override fun onNavigationClicked() {
        if (fragment == null) {
            navFragment.handleBackPress()
            return
        }
        when (val activity = fragment.activity) {
            is TopActivity -> {
                activity.onBackPressed()
            }
        }
    }
}
