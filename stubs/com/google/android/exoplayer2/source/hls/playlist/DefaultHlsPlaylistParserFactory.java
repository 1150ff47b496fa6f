// Stand-in for ExoPlayer 2.10 (not served by any registry): the default HLS playlist parser.
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

/**
 * No master-playlist overload here, unlike ExoPlayer's.
 */
public final class DefaultHlsPlaylistParserFactory implements HlsPlaylistParserFactory {
  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
    return new HlsPlaylistParser();
  }
}
