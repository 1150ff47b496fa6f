package jp.co.valvilio.video.showtimeplayer.ui

import androidx.databinding.ViewDataBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar

class TitleToolbarWithBackListener : CustomToolbar.CustomToolbarListener {
    /**
     * Must be set before the navigation icon is clicked, or the lateinit access throws.
     */
    lateinit var fragment: BaseNavFragment<ViewDataBinding>

    override fun onNavigationClicked() {
        fragment.handleBackPress()
    }
}
