package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

/**
 * Opens the app settings screen on the positive action, then dismisses the fragment.
 * @property fragment DownloadActionDialogFragment
 */
class OpenSettingsActionListener(
    private val fragment: DownloadActionDialogFragment
) : CommonDialogFragment.CommonDialogActionListener {
    /**
     * Settings open only while the fragment is attached to a context; the fragment is dismissed in
     * either case.
     */
    override fun onPositiveClick() {
        this.fragment.context?.let {
            this.fragment.startActivity(AppSettingsActivity.createIntent(it))
        }
        this.fragment.dismiss()
    }
    override fun onNegativeClick() { }
    override fun onCancelled() { }
    override fun onDismiss() { }
    override fun onShowDenied() { }
}
