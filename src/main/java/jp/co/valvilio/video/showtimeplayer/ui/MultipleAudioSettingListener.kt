/*
 * Applies an audio track picked from the attribute list in the bottom dialog. The position indexes
 * trackList. Its display name is saved to preferences. Its track name goes to the player view
 * model, the player info view model and, while a cast session is connected, the cast callback.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AttributeSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BottomDialog
import jp.co.valvilio.video.showtimeplayer.ui.common.player.AudioTrackModel
import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData

internal class MultipleAudioSettingListener(
    private val fragment: BasePlayerViewFragment,
    private val bottomDialog: BottomDialog.Builder,
    private val preferences: RTVSharedPreference,
    private val trackList: List<AudioTrackModel>
) : AttributeSettingAdapter.AttributeSettingAdapterListener{

    /**
     * position must be a valid index into trackList, or the lookup throws
     * IndexOutOfBoundsException after the dialog is already dismissed.
     */
    override fun onAttributeSelected(position: Int) {

        bottomDialog.dismiss()
        preferences.multiAudioTrack = trackList[position].dispName
        fragment.rtvExoPlayerViewModel.setAudioTrack(trackList[position].trackName)
        val audioTrackData = AudioTrackData(trackList[position].trackName)
        fragment.playerInfoViewModel.updateAudioTrack(audioTrackData)
        if (CastSessionManagerHelper.isSessionConnected()) {
            fragment.castCallback.onAudioTrackChanged(trackList[position].trackName)
        }
    }

}
