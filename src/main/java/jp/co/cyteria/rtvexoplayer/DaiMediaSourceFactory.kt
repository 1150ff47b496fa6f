/*
 * Maps a stream URI to an ExoPlayer media source. The content type comes from the caller or from
 * Util.inferContentType. A registered custom factory for that type wins; otherwise the matching
 * DASH, HLS, SmoothStreaming or progressive factory is built over the shared data source factory.
 */
package jp.co.cyteria.rtvexoplayer

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util

/**
 * Builds the media source of a DAI stream URL by its content type (given, or inferred from the
 * URI); a factory set for a type with setCustomFactory takes that type over.
 */
internal class DaiMediaSourceFactory(private val dataSourceFactory: DataSource.Factory) : DaiMediaSource.MediaSourceFactory {

    /**
     * Keyed by C.TYPE_* constant; a later setCustomFactory for the same type replaces the earlier
     * one.
     */
    private val customFactories = mutableMapOf<Int, (Uri) -> MediaSource>()

    fun setCustomFactory(contentType: Int, factory: (Uri) -> MediaSource) {
        customFactories[contentType] = factory
    }

    override fun getSupportedTypes(): IntArray = intArrayOf(C.TYPE_DASH, C.TYPE_HLS, C.TYPE_SS, C.TYPE_OTHER)

    override fun createMediaSource(uri: Uri): MediaSource = createMediaSource(uri, null)

    override fun createMediaSource(uri: Uri, contentType: Int?): MediaSource {
        val type = contentType ?: Util.inferContentType(uri)
        // Custom factories are checked before the built-in types, so one can replace DASH handling
        // or serve a type outside getSupportedTypes.
        customFactories[type]?.let { return it(uri) }
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }
}
