package jp.co.valvilio.video.showtimeplayer.util.valnora

import com.google.android.exoplayer2.ExoPlayer

import java.util.HashMap
import java.util.Locale

import jp.co.cyteria.rtvexoplayer.enums.BitrateRange

import app.valnora.adapter.ExoPlayerAdapter

/**
 * Extends the analytics ExoPlayer adapter so an empty parameter map reports a fixed rendition and the bitrate string goes
 * through BitrateRange.
 */
class ValnoraAdapter(player: ExoPlayer) : ExoPlayerAdapter(player) {

    override fun fireJoin(params: Map<String, String>) {
        if (params.isEmpty()) {
            // Without parameters a fixed rendition of 1bps is reported
            super.fireJoin(HashMap<String, String>(1).apply {
                put("rendition", String.format(Locale.US, "%.0fbps", 1.0))
            })
        } else {
            super.fireJoin(params)
        }
    }

    /**
     * A null bitrate is passed on as 0.
     */
    override fun getRendition(): String {
        return BitrateRange.getBitrateString(getBitrate() ?: 0L)
    }
}
