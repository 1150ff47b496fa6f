/*
 * Wraps the library HLS media source so the player receives this package's HlsManifest, rebuilt
 * from the same master and media playlists. Instances come only from Factory, since the
 * constructor is private. The factory's parser factory starts as DefaultHlsPlaylistParserFactory
 * and may be swapped before createMediaSource is called.
 */
package jp.co.cyteria.rtvexoplayer.altexo.hls

import android.net.Uri

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory

/**
 * The HLS media source of the wrapper: its data sources come per data type from an
 * HlsDataSourceFactory (so requests can carry extra headers), and it hands this package's
 * HlsManifest to the player.
 */
class HlsMediaSource private constructor(
    uri: Uri,
    dataSourceFactory: HlsDataSourceFactory,
    parserFactory: HlsPlaylistParserFactory
) : com.google.android.exoplayer2.source.hls.HlsMediaSource(uri, dataSourceFactory, parserFactory) {

    override fun wrapManifest(manifest: Any?): Any? {
        // Anything that is not a library HlsManifest, null included, is passed on unchanged.
        val hls = manifest as? com.google.android.exoplayer2.source.hls.HlsManifest ?: return manifest
        return HlsManifest(hls.masterPlaylist, hls.mediaPlaylist)
    }

    class Factory(private val hlsDataSourceFactory: HlsDataSourceFactory) {
        private var playlistParserFactory: HlsPlaylistParserFactory = DefaultHlsPlaylistParserFactory()

        /**
         * Returns the same factory so calls can be chained; only sources created afterwards use
         * the new parser factory.
         */
        fun setPlaylistParserFactory(playlistParserFactory: HlsPlaylistParserFactory): Factory = apply {
            this.playlistParserFactory = playlistParserFactory
        }

        fun createMediaSource(playlistUri: Uri): HlsMediaSource =
            HlsMediaSource(playlistUri, hlsDataSourceFactory, playlistParserFactory)
    }
}
