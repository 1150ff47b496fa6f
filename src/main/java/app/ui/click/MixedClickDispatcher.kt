/*
 * Routes a view click to one of thirteen fixed actions on an activity, view, dialog fragment,
 * listener or view binding, so one listener class can serve many unrelated buttons. Each
 * constructor overload pairs its argument's type with a code in handlerType and stores the
 * argument in target. onClick then switches on that code and casts target back to the same type.
 * Both fields are read-only, so an instance keeps one action for its whole life, and Kotlin picks
 * the overload, and so the action, from the argument's static type.
 */
package app.ui.click

import android.view.View

import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.AboutCyteRiaActivity
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadActionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadUpdateLicenseDeviceLimitDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputStampLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputTextLayout
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveNormalNoticeDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity

// Shared click listener; handlerType selects which target and action a click goes to.
class MixedClickDispatcher : View.OnClickListener {

    /**
     * Always 0 to 12. Only the constructors set it, and each code belongs to exactly one
     * constructor and one when branch.
     */
    val handlerType: Int
    /**
     * Typed Any? so one field can hold every overload's argument. Only the code 8 overload accepts
     * null.
     */
    val target: Any?

    override fun onClick(view: View) {
        // There is no else branch, yet no click is dropped, because every code a constructor can
        // set has a branch. Each cast succeeds because the constructor that set the code stored an
        // instance of that type.
        when (handlerType) {
            0 -> {
                (target as AboutCyteRiaActivity).onBackPressed()
            }
            // Playback is toggled first, then setupLiveDisplay(true) runs on the same view, so the
            // display is set up after the toggle has taken effect.
            1 -> {
                val castPlaybackView: CastPlaybackView = target as CastPlaybackView
                castPlaybackView.onCastTogglePlayback()
                castPlaybackView.setupLiveDisplay(true)
            }
            // Passes the view's own downloadButtonScreen back into its click handler, so the
            // handler acts on whatever screen the view is currently set to.
            2 -> {
                (target as DownloadIconView).let { it.onDownloadButtonClicked(it.downloadButtonScreen) }
            }
            3 -> {
                (target as VodPlaybackView).showSubInfoLayout()
            }
            4 -> {
                (target as CommonDialogFragment).onNegativeButtonClick(view)
            }
            5 -> {
                (target as DownloadActionDialogFragment).onResumeClick(view)
            }
            6 -> {
                (target as DownloadPageSelectionDialogFragment).onOkClick(view)
            }
            7 -> {
                (target as DownloadUpdateLicenseDeviceLimitDialogFragment).onUpdateLicenseClick(view)
            }
            // The cast is to a nullable type and the call uses ?., so a dispatcher built with a
            // null listener does nothing on click instead of throwing.
            8 -> {
                (target as LiveChatInputStampLayout.EventListener?)?.onSendKeyboardAction()
            }
            9 -> {
                (target as LiveChatInputTextLayout.EventListener).onStampButtonClick()
            }
            10 -> {
                (target as NewLiveNormalNoticeDialogFragment).dismiss()
            }
            11 -> {
                (target as PLViewActivity).onBackPressed()
            }
            // Inverts supportChromeCastCheckbox: a checked box becomes unchecked and an unchecked
            // one becomes checked.
            12 -> {
                val fragmentPurchaseHistoryFilterDialogBinding = target as FragmentPurchaseHistoryFilterDialogBinding
                fragmentPurchaseHistoryFilterDialogBinding.supportChromeCastCheckbox.isChecked = !fragmentPurchaseHistoryFilterDialogBinding.supportChromeCastCheckbox.isChecked
            }
        }
    }

    /**
     * Every constructor follows this shape, assigning both read-only fields once. This one ties
     * AboutCyteRiaActivity to code 0.
     */
    constructor(aboutCyteRiaActivity: AboutCyteRiaActivity) {
        handlerType = 0
        target = aboutCyteRiaActivity
    }

    constructor(castPlaybackView: CastPlaybackView) {
        handlerType = 1
        target = castPlaybackView
    }

    constructor(downloadIconView: DownloadIconView) {
        handlerType = 2
        target = downloadIconView
    }

    constructor(vodPlaybackView: VodPlaybackView) {
        handlerType = 3
        target = vodPlaybackView
    }

    constructor(commonDialogFragment: CommonDialogFragment) {
        handlerType = 4
        target = commonDialogFragment
    }

    constructor(downloadActionDialogFragment: DownloadActionDialogFragment) {
        handlerType = 5
        target = downloadActionDialogFragment
    }

    constructor(downloadPageSelectionDialogFragment: DownloadPageSelectionDialogFragment) {
        handlerType = 6
        target = downloadPageSelectionDialogFragment
    }

    constructor(downloadUpdateLicenseDeviceLimitDialogFragment: DownloadUpdateLicenseDeviceLimitDialogFragment) {
        handlerType = 7
        target = downloadUpdateLicenseDeviceLimitDialogFragment
    }

    /**
     * This is the only parameter declared nullable. A null passed here is stored as target and
     * later ignored by branch 8.
     */
    constructor(eventListener: LiveChatInputStampLayout.EventListener?) {
        handlerType = 8
        target = eventListener
    }

    constructor(eventListener: LiveChatInputTextLayout.EventListener) {
        handlerType = 9
        target = eventListener
    }

    constructor(newLiveNormalNoticeDialogFragment: NewLiveNormalNoticeDialogFragment) {
        handlerType = 10
        target = newLiveNormalNoticeDialogFragment
    }

    constructor(pLViewActivity: PLViewActivity) {
        handlerType = 11
        target = pLViewActivity
    }

    constructor(fragmentPurchaseHistoryFilterDialogBinding: FragmentPurchaseHistoryFilterDialogBinding) {
        handlerType = 12
        target = fragmentPurchaseHistoryFilterDialogBinding
    }
}
