/*
 * One click handler whose action depends on the constructor that built it. A FixedContentsView
 * opens its info view model's content in the browser. A NewLiveViewViewModel closes the landscape
 * urgent notice. A PLFixedContentsView is passed, with the clicked view, to
 * PLFixedContentsView.onShareClick.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel

class ContentClickListener : View.OnClickListener {
    private val contentsView: FixedContentsView?
    private var viewModel: NewLiveViewViewModel? = null
    private var plFixedContentsView: PLFixedContentsView? = null

    constructor(contentsView: FixedContentsView?) {
        this.contentsView = contentsView
    }

    constructor(viewModel: NewLiveViewViewModel?) {
        contentsView = null
        this.viewModel = viewModel
    }

    constructor(plFixedContentsView: PLFixedContentsView?) {
        contentsView = null
        this.plFixedContentsView = plFixedContentsView
    }

    override fun onClick(v: View) {
        // Branches are checked in constructor order. The second and third constructors set
        // contentsView to null so their branches can be reached. If the given target is null, the
        // click does nothing.
        if (contentsView != null) {
            val infoViewModel = contentsView.binding.mInfoViewModel
            infoViewModel?.openContentInBrowser()
        } else if (viewModel != null) {
            val initialState = NewLiveOverlayView.INITIAL_STATE
            viewModel?.onClickCloseUrgentNoticeLandscape()
        } else {
            plFixedContentsView?.let { PLFixedContentsView.onShareClick(it, v) }
        }
    }
}
