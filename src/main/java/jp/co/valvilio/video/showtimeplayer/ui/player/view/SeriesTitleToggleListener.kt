/*
 * Switches the series title between a two-line clamp and unlimited lines, reading the
 * FixedContentsView flag before flipping it so the next click reverses the change.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.View

import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class SeriesTitleToggleListener(val holder: LifecycleViewHolder, val fixedContentsView: FixedContentsView) : View.OnClickListener {
    override fun onClick(view: View) {
        (holder as FixedContentsView.FixedContentAdapter.FixedContentTitleViewHolder).binding.seriesTitle.maxLines = if (fixedContentsView.isSeriesTitleClicked) 2 else Int.MAX_VALUE
        fixedContentsView.isSeriesTitleClicked = !fixedContentsView.isSeriesTitleClicked
    }
}
