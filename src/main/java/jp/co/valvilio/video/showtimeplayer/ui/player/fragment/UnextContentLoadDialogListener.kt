/*
 * Handles the answers to a dialog for UnextSingleViewFragment. Confirming records the Wi-Fi alert
 * as checked and starts content play. Declining finishes the hosting activity. Cancel, dismiss and
 * denied show do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

class UnextContentLoadDialogListener(
    private val fragment: UnextSingleViewFragment):
        CommonDialogFragment.CommonDialogActionListener {

    override fun onPositiveClick() {
        // The flag is set before playback, so later reads of checkedWifiAlert see the warning as
        // confirmed.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).checkedWifiAlert = true
        fragment.playContent()
    }

    override fun onNegativeClick() {
        fragment.activity?.finish()
    }

    override fun onCancelled() {

    }

    override fun onDismiss() {

    }

    override fun onShowDenied() {

    }

}
