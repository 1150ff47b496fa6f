/*
 * Picks the stored bitrate by network: the Wi-Fi setting when ConnectivityUtils reports Wi-Fi,
 * otherwise the mobile setting, returned as the stored string.
 */
package jp.co.valvilio.video.showtimeplayer.util.helper

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils

object BitrateHelper {

    fun getBitrate(context: Context): String {
        val preference = RTVSharedPreference.getOrCreateInstance(context)
        return if (ConnectivityUtils.isWifiConnected(context)) {
            preference.settingBitrate
        } else {
            preference.mobileBitrate
        }
    }
}
