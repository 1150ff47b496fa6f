/*
 * Handles the buttons of a common dialog on the settings screen. Positive opens the app details
 * settings through the view model, and negative turns the push switch back on.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment

import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

class AppSettingsDialogActionListener(private val fragment: AppSettingsFragment) : CommonDialogFragment.CommonDialogActionListener {
    override fun onPositiveClick() {
        fragment.viewModel.openAppDetailsSettings(fragment.context)
    }

    override fun onNegativeClick() {
        fragment.getBinding()?.pushSetSwitch?.isChecked = true
    }

    override fun onCancelled() = Unit

    override fun onShowDenied() = Unit

    override fun onDismiss() = Unit
}
