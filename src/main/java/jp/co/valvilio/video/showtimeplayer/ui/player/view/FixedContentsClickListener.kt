/*
 * Dispatches a click by mode: for FixedContentsView it asks the bound info view model to show the
 * rating dialog if needed; for PLFixedContentsView it calls PLFixedContentsView.handleClick with
 * the clicked view.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.View

/**
 * Click listener shared by [FixedContentsView] (mode 0) and [PLFixedContentsView] (mode 1).
 */
class FixedContentsClickListener : View.OnClickListener {
    val mode: Int
    val target: Any

    constructor(target: FixedContentsView) {
        mode = 0
        this.target = target
    }

    constructor(target: PLFixedContentsView) {
        mode = 1
        this.target = target
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> (target as FixedContentsView).binding.mInfoViewModel?.showRatingDialogIfNeeded()
            else -> PLFixedContentsView.handleClick(target as PLFixedContentsView, view)
        }
    }
}
