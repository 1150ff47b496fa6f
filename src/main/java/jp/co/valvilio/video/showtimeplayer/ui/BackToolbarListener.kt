package jp.co.valvilio.video.showtimeplayer.ui

import androidx.databinding.ViewDataBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity

class BackToolbarListener(private val fragment: BaseNavDaggerFragment<ViewDataBinding>) : CustomToolbar.CustomToolbarListener {
    /**
     * Back navigation happens only inside TopActivity; any other host ignores the click.
     */
    override fun onNavigationClicked() {
        when (val activity = fragment.activity) {
            is TopActivity -> {
                activity.onBackPressed()
            }
        }
    }
}
