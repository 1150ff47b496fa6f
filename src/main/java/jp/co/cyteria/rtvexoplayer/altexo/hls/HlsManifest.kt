package jp.co.cyteria.rtvexoplayer.altexo.hls

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist

/**
 * The playlists of an HLS stream played through this package's HlsMediaSource.
 */
class HlsManifest(
    masterPlaylist: HlsPlaylist.Master?,
    mediaPlaylist: HlsPlaylist.Media?
) : com.google.android.exoplayer2.source.hls.HlsManifest(masterPlaylist, mediaPlaylist)
