/*
 * Maps numeric live-state codes to an optional ContentType; only LIVE and VOD have one, and NONE
 * uses -1.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

enum class LiveStatus(val apiKey: Int, val amsApiType: ContentType?) {

    BEFORE(1, null),
    LIVE(2, ContentType.LIVE),
    VOD(3, ContentType.VOD),
    NONE(-1, null);

    companion object {
    }
}
