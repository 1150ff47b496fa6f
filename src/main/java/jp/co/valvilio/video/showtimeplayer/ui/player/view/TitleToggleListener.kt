/*
 * Toggles the title between three lines and unlimited lines; isTitleClicked true means expanded,
 * so a click then collapses it, and the flag flips afterward.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.View

import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class TitleToggleListener(val holder: LifecycleViewHolder, val fixedContentsView: FixedContentsView) : View.OnClickListener {
    override fun onClick(view: View) {
        (holder as FixedContentsView.FixedContentAdapter.FixedContentTitleViewHolder).binding.title.maxLines = if (fixedContentsView.isTitleClicked) 3 else Int.MAX_VALUE
        fixedContentsView.isTitleClicked = !fixedContentsView.isTitleClicked
    }
}
