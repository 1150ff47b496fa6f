/*
 * A click handler built from a FixedContentsView shows that view's share bottom sheet through its
 * info view model. One built from a PLFixedContentsView hands the clicked view to
 * PLFixedContentsView.onDownloadIconClick.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.View

class FixedContentClickListener : View.OnClickListener {
    private val contentsView: FixedContentsView?
    private var plFixedContentsView: PLFixedContentsView? = null

    constructor(view: FixedContentsView?) {
        contentsView = view
    }

    constructor(view: PLFixedContentsView?) {
        contentsView = null
        plFixedContentsView = view
    }

    override fun onClick(v: View) {
        // A null view in either constructor makes the click a no-op.
        if (contentsView != null) {
            val infoViewModel = contentsView.binding.mInfoViewModel
            infoViewModel?.showShareBottomSheet()
        } else {
            plFixedContentsView?.let { PLFixedContentsView.onDownloadIconClick(it, v) }
        }
    }
}
