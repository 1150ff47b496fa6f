/*
 * Toggles the bookmark on the bound info view model; nothing happens while that model is null.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.View

class InfoViewModelClickListener(val fixedContentsView: FixedContentsView) : View.OnClickListener {
    override fun onClick(view: View) {
        fixedContentsView.binding.mInfoViewModel?.toggleBookmark()
    }
}
