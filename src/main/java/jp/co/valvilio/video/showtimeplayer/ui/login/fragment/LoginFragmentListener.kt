/*
 * Reacts only to the positive button, posting a ShowNotifyBrowser event with
 * Const.DEVICE_PAIRING_URL to CommonEventObserver. The negative, denied, cancel and dismiss
 * callbacks are empty, so those outcomes trigger nothing here.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.fragment

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

/**
 * The device registration limit dialog of the login form: its positive button opens the device
 * pairing page, where a registered device can be removed; every other dialog event is ignored.
 */
class LoginFragmentListener : CommonDialogFragment.CommonDialogActionListener {
    override fun onPositiveClick() {
        CommonEventObserver.post(ShowNotifyBrowser(Const.DEVICE_PAIRING_URL))
    }

    override fun onNegativeClick() {

    }

    override fun onShowDenied() {

    }

    override fun onCancelled() {

    }

    override fun onDismiss() {

    }
}
