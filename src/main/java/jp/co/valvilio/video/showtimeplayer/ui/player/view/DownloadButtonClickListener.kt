/*
 * Routes a click either to a download icon's handler or to PLFixedContentsView.onTitleClick, with
 * the route fixed by which constructor built the listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.View

import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Click listener shared by a fixed content button holder (mode 0) and [PLFixedContentsView] (mode 1).
 */
class DownloadButtonClickListener : View.OnClickListener {
    /**
     * Set once by the constructor: 0 for a view holder, 1 for PLFixedContentsView; any value other
     * than 0 takes the else branch in onClick.
     */
    val mode: Int
    val target: Any

    constructor(target: PLFixedContentsView) {
        mode = 1
        this.target = target
    }

    constructor(target: LifecycleViewHolder) {
        mode = 0
        this.target = target
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> (target as FixedContentsView.FixedContentAdapter.FixedContentButtonViewHolder).binding.downloadIconView
                .onDownloadButtonClicked(DownloadViewModel.DownloadButtonScreen.OTHER)
            else -> PLFixedContentsView.onTitleClick(target as PLFixedContentsView, view)
        }
    }
}
