package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

/**
 * Called from the CommonDialogFragment
 * Allow to play action to be performed.
 */
class LoadContentDialogListener(
    private val mFragment: PLSingleViewFragment
) : CommonDialogFragment.CommonDialogActionListener {

    /**
     * Storing the preference before playing stores the Wi-Fi alert choice before the content
     * starts.
     */
    override fun onPositiveClick() {
        // user clicks ok -> set shared preference
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).checkedWifiAlert =
            true

        // play (resume) content
        PLSingleViewFragment.run {
            // The companion scope is needed because playOrResumeContent is declared there as an
            // extension.
            mFragment.playOrResumeContent()
        }
    }

    /**
     * Declining the alert stops playback through the fragment's normal stop path.
     */
    override fun onNegativeClick() {
        mFragment.run {
            onPlaybackStopped()
        }
    }

    override fun onShowDenied() {
    }

    override fun onCancelled() {
    }

    override fun onDismiss() {
    }
}
