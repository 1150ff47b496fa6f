/*
 * Routes a view click to one of thirteen actions, using the same code-plus-target scheme as
 * MixedClickDispatcher but with its own code table. A type shared with that class can get a
 * different action here. For example, a VodPlaybackView hides its sub info layout (code 4) instead
 * of showing it, and a DownloadActionDialogFragment gets its stop click (code 6) instead of
 * resume. Constructors are declared in a different order from their codes, but each overload fixes
 * its own code, so the order has no effect.
 */
package app.ui.click

import android.view.View

import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.DeleteAccountActivity
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.DebugSettingActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView2
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.dialog.NotificationPermissionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadActionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadUpdateLicenseDeviceLimitDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputStampLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputTextLayout
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity

// Shared click listener; handlerType selects which target and action a click goes to.
class SettingsClickDispatcher : View.OnClickListener {

    /**
     * Always 0 to 12, set once by whichever constructor ran.
     */
    val handlerType: Int
    /**
     * Only the code 9 overload can leave this null.
     */
    val target: Any?

    override fun onClick(view: View) {
        // Branches 3, 5, 6, 7, 8 and 11 pass the clicked view on to the target. The others ignore
        // it.
        when (handlerType) {
            0 -> {
                (target as DeleteAccountActivity).onBackPressed()
            }
            1 -> {
                (target as DebugSettingActivity).onBackPressed()
            }
            // refreshDownloadButtonScreen receives the view's own current downloadButtonScreen, so
            // the view refreshes using the screen it already holds.
            2 -> {
                (target as DownloadIconView2).let { it.refreshDownloadButtonScreen(it.downloadButtonScreen) }
            }
            3 -> {
                (target as BasePlaybackView).onControlClick(view)
            }
            4 -> {
                (target as VodPlaybackView).hideSubInfoLayout()
            }
            5 -> {
                (target as NotificationPermissionDialogFragment).onConfirmClick(view)
            }
            6 -> {
                (target as DownloadActionDialogFragment).onStopClick(view)
            }
            7 -> {
                (target as DownloadPageSelectionDialogFragment).onCancelClick(view)
            }
            8 -> {
                (target as DownloadUpdateLicenseDeviceLimitDialogFragment).onCancelOrDeleteClick(view)
            }
            // The nullable cast and ?. make a click a no-op when the listener given to the
            // constructor was null.
            9 -> {
                (target as LiveChatInputStampLayout.EventListener?)?.onStampPreviewTapped()
            }
            10 -> {
                (target as LiveChatInputTextLayout.EventListener).onStampPreviewClose()
            }
            11 -> {
                // Calls onNavigationClicked through the PLViewActivity class name rather than on
                // the instance, passing the activity and the clicked view explicitly.
                PLViewActivity.onNavigationClicked(target as PLViewActivity, view)
            }
            12 -> {
                // Inverts viewableCheckbox, so checked becomes unchecked and unchecked becomes
                // checked.
                val fragmentPurchaseHistoryFilterDialogBinding = target as FragmentPurchaseHistoryFilterDialogBinding
                fragmentPurchaseHistoryFilterDialogBinding.viewableCheckbox.isChecked = !fragmentPurchaseHistoryFilterDialogBinding.viewableCheckbox.isChecked
            }
        }
    }

    /**
     * Declared first but given code 12. A code depends only on which overload runs, not on where
     * it is declared.
     */
    constructor(fragmentPurchaseHistoryFilterDialogBinding: FragmentPurchaseHistoryFilterDialogBinding) {
        handlerType = 12
        target = fragmentPurchaseHistoryFilterDialogBinding
    }

    constructor(deleteAccountActivity: DeleteAccountActivity) {
        handlerType = 0
        target = deleteAccountActivity
    }

    constructor(debugSettingActivity: DebugSettingActivity) {
        handlerType = 1
        target = debugSettingActivity
    }

    constructor(downloadIconView2: DownloadIconView2) {
        handlerType = 2
        target = downloadIconView2
    }

    /**
     * A reference whose static type is VodPlaybackView resolves to the overload below (code 4,
     * hide sub info). One typed as BasePlaybackView resolves here (code 3, control click). The
     * declared type of the argument therefore picks the action.
     */
    constructor(basePlaybackView: BasePlaybackView) {
        handlerType = 3
        target = basePlaybackView
    }

    constructor(vodPlaybackView: VodPlaybackView) {
        handlerType = 4
        target = vodPlaybackView
    }

    constructor(notificationPermissionDialogFragment: NotificationPermissionDialogFragment) {
        handlerType = 5
        target = notificationPermissionDialogFragment
    }

    constructor(downloadActionDialogFragment: DownloadActionDialogFragment) {
        handlerType = 6
        target = downloadActionDialogFragment
    }

    constructor(downloadPageSelectionDialogFragment: DownloadPageSelectionDialogFragment) {
        handlerType = 7
        target = downloadPageSelectionDialogFragment
    }

    constructor(downloadUpdateLicenseDeviceLimitDialogFragment: DownloadUpdateLicenseDeviceLimitDialogFragment) {
        handlerType = 8
        target = downloadUpdateLicenseDeviceLimitDialogFragment
    }

    /**
     * Nullable parameter, paired with the null-tolerant branch 9.
     */
    constructor(eventListener: LiveChatInputStampLayout.EventListener?) {
        handlerType = 9
        target = eventListener
    }

    constructor(eventListener: LiveChatInputTextLayout.EventListener) {
        handlerType = 10
        target = eventListener
    }

    constructor(pLViewActivity: PLViewActivity) {
        handlerType = 11
        target = pLViewActivity
    }
}
