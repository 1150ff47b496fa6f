// Stand-in for the video-analytics library's ExoPlayer adapter (the library is not served by any
// registry): it reads the playing bitrate from the player's bandwidth meter and keeps the events it
// is asked to report, with their parameters, instead of sending them to the analytics service.
package app.valnora.adapter

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter

open class ExoPlayerAdapter(val player: ExoPlayer) {

    var bandwidthMeter: BandwidthMeter? = null
    var trackSelector: DefaultTrackSelector? = null

    /** The events reported so far (name and parameters), newest last. */
    val reportedEvents: MutableList<Pair<String, Map<String, String>>> = mutableListOf()

    /** Reports that playback joined (first frame shown); the parameters override the adapter's values. */
    open fun fireJoin(params: Map<String, String>) {
        reportedEvents.add("join" to HashMap(params).apply { putIfAbsent("rendition", getRendition()) })
    }

    /** The bitrate being played, in bits per second, or null before the meter has an estimate. */
    open fun getBitrate(): Long? = bandwidthMeter?.bitrateEstimate?.takeIf { it > 0 }

    /** The rendition reported with each event. */
    open fun getRendition(): String = getBitrate()?.let { "${it}bps" } ?: ""

    /** Sets the bandwidth meter and the track selector. */
    fun useBandwidthMeter(meter: BandwidthMeter?) { bandwidthMeter = meter }
    fun useTrackSelector(selector: DefaultTrackSelector?) { trackSelector = selector }

    /** The library's minified calls the player view model replays on resume (l, h, i) and sends before it
     *  detaches the adapter (n); with no analytics service they report nothing. */
    fun l() {}
    fun h() {}
    fun i() {}
    fun n(params: Map<String, String>) {}
}
