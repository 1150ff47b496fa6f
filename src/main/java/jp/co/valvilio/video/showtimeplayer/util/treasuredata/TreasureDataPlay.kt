/*
 * Playback event built on the base defaults plus playback, product and genre fields. Only the
 * non-null seeds stay in the map: the zero counters, the status and download flags and the sale
 * type. TreasureDataUploader fills in the rest.
 */
package jp.co.valvilio.video.showtimeplayer.util.treasuredata

import android.content.Context

class TreasureDataPlay(context: Context): BaseTreasureData(context) {
    init {
        super.addDefaultFields()
        setEventProperty("playback_start_time", null)
        setEventProperty("playback_end_time", null)
        setEventProperty("movie_file_code", null)
        // Zero rather than null, so the key exists even before a duration is measured.
        setEventProperty("playback_time", 0L)
        setEventProperty("play_time", 0L)
        setEventProperty("commodity_code", null)
        setEventProperty("sale_type_code", "SOD")
        setEventProperty("genre_code", null)
        setEventProperty("genre_name", null)
        setEventProperty("category_code", null)
        setEventProperty("category_name", null)
        setEventProperty("alt_code", null)
        setEventProperty("alt_name", null)
        setEventProperty("alt_type", null)
        setEventProperty("playback_status", 0)
        setEventProperty("download_flg", 0)
        setEventProperty("pack_code", null)
    }

    override fun getEventType(): String {
        return "movie_play_log"
    }
}
