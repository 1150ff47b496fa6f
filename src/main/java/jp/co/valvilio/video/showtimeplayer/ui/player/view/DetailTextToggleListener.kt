/*
 * Expands or collapses a detail holder's text on click, keeping the expanded state in a flag on
 * FixedContentsView.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.View

import jp.co.valvilio.video.showtimeplayer.util.extension.setBoldTitleWithSubtitle
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class DetailTextToggleListener(val holder: LifecycleViewHolder, val fixedContentsView: FixedContentsView) : View.OnClickListener {
    override fun onClick(view: View) {
        val detailHolder = holder as FixedContentsView.FixedContentAdapter.FixedContentDetailViewHolder
        // The flag is read before it flips: when set, the text is expanded and now collapses to
        // three lines; when clear, it opens to Int.MAX_VALUE.
        detailHolder.binding.detailText.maxLines = if (fixedContentsView.isDetailTextClicked) 3 else Int.MAX_VALUE
        fixedContentsView.isDetailTextClicked = !fixedContentsView.isDetailTextClicked
        detailHolder.binding.detailText.setBoldTitleWithSubtitle(detailHolder.binding.mModel?.catchCopy, detailHolder.binding.mModel?.commentLong, fixedContentsView.isDetailTextClicked)
    }
}
