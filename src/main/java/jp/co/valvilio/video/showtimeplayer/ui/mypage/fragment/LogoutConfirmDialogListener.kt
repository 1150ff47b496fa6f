/*
 * Connects the shared confirmation dialog to the my-page screen. Only a positive click does
 * anything: it logs out through the fragment's view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.fragment

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

class LogoutConfirmDialogListener(val fragment: MyPageFragment) :
    CommonDialogFragment.CommonDialogActionListener {

    override fun onPositiveClick() {
        // Reading viewModel here can trigger its lazy lookup, which needs the fragment attached to
        // an activity.
        fragment.viewModel.logout()
    }

    override fun onNegativeClick() {
        // do nothing
    }

    override fun onShowDenied() {
        // do nothing
    }

    override fun onCancelled() {
        // do nothing
    }

    override fun onDismiss() {
        // do nothing
    }
}
