/*
 * Builds the media sources that AdsMediaSource requests for content and ads. The ExoPlayer source
 * type is chosen from the URI, and every source wraps the same data source factory.
 * getSupportedTypes tells the ads source which types it may request.
 */
package jp.co.cyteria.rtvexoplayer

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util

internal class AdsMediaSourceFactory(val dataSourceFactory: DataSource.Factory) : AdsMediaSource.MediaSourceFactory {

	override fun createMediaSource(uri: Uri): MediaSource {
		// inferContentType works from the URI path alone, since no extension hint is passed. A
		// path ending in .m3u8 gives TYPE_HLS, .mpd gives TYPE_DASH, and an unrecognised path
		// gives TYPE_OTHER, which is played as a progressive stream.
		return when (val type = Util.inferContentType(uri, null)) {
			C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
			C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
			C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
			C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
			else -> throw IllegalStateException("Unsupported type: $type")
		}
	}

	override fun getSupportedTypes(): IntArray {
		return intArrayOf(C.TYPE_DASH, C.TYPE_HLS, C.TYPE_SS, C.TYPE_OTHER)
	}
}
