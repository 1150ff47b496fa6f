/*
 * Returns the cast device's friendly name, or an empty string when there is no session or device.
 */
package jp.co.valvilio.video.showtimeplayer.util.chromecast

import com.google.android.gms.cast.framework.CastSession

object CastPlaybackUtils {
    fun getCastDeviceName(castSession: CastSession?): String {
        return castSession?.castDevice?.friendlyName ?: ""
    }
}
