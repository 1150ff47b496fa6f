/*
 * Handles the buttons of a common dialog for the live fragment. Confirming records in preferences
 * that the Wi-Fi alert was checked, then goes through the fragment's play-if-allowed path.
 * Declining stops playback, and the other callbacks do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment

internal class NewLiveViewLoadContentListener(private val mFragment: NewLiveViewFragment) :
    CommonDialogFragment.CommonDialogActionListener {

    override fun onPositiveClick() {
        // The preference is written before playback starts.
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).checkedWifiAlert = true
        NewLiveViewFragment.playContentIfAllowed(mFragment)
    }

    override fun onNegativeClick() {
        mFragment.onPlaybackStopped()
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
