/*
 * Handles a bitrate picked from the list in the bottom dialog. It closes the dialog, saves the
 * chosen filter name as castSettingBitrate in shared preferences and applies it to the player view
 * model. When a cast session is connected and cast media is loaded, it also passes the name to the
 * fragment's cast callback.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BitrateSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BottomDialog
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentBitrateModel

internal class BitrateSelectionListener(
    private val fragment: BasePlayerViewFragment,
    private val bottomDialog: BottomDialog.Builder,
    private val context: Context
) : BitrateSettingAdapter.BitrateSettingAdapterListener{

    override fun onBitrateSelected(contentBitrate: ContentBitrateModel) {
        bottomDialog.dismiss()
        // The same filterName goes to preferences, the local player and possibly the cast
        // receiver, so all three hold one value.
        RTVSharedPreference.getOrCreateInstance(context)
            .castSettingBitrate = contentBitrate.filterName
        fragment.rtvExoPlayerViewModel.setBitrate(contentBitrate.filterName)
        // Forward the new bitrate to the cast receiver while its media is loaded
        if (CastSessionManagerHelper.isSessionConnected()
            && fragment.castPlayerAdapter?.isMediaLoaded == true
        ) {
            fragment.castCallback.onBitrateChanged(contentBitrate.filterName)
        }
    }

}
