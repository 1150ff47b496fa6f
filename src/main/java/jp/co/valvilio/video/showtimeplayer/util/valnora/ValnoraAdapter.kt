package jp.co.valvilio.video.showtimeplayer.util.valnora

import com.google.android.exoplayer2.ExoPlayer

import java.util.HashMap
import java.util.Locale

import jp.co.cyteria.rtvexoplayer.enums.BitrateRange

import m1.b_2

/**
 * Extends b_2 so an empty parameter map reports a fixed rendition and the bitrate string goes
 * through BitrateRange.
 */
class ValnoraAdapter(player: ExoPlayer) : b_2(player) {

    override fun g(params: Map<String, String>) {
        if (params.isEmpty()) {
            // Without parameters a fixed rendition of 1bps is reported
            super.g(HashMap<String, String>(1).apply {
                put("rendition", String.format(Locale.US, "%.0fbps", 1.0))
            })
        } else {
            super.g(params)
        }
    }

    /**
     * A null from p() is passed on as 0.
     */
    override fun z(): String {
        return BitrateRange.getBitrateString(p() ?: 0L)
    }
}
