package jp.co.valvilio.video.showtimeplayer.ui

import androidx.databinding.ViewDataBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar

class BackToolbarListener : CustomToolbar.CustomToolbarListener {
    /**
     * Must be assigned before the first navigation click, otherwise accessing it throws.
     */
    lateinit var fragment: BaseNavFragment<ViewDataBinding>

    override fun onNavigationClicked() {
        fragment.handleBackPress()
    }
}
