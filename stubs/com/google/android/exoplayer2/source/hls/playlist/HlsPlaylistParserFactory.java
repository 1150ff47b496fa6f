// Stand-in for ExoPlayer 2.10 (not served by any registry): makes HLS playlist parsers.
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public interface HlsPlaylistParserFactory {
  ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser();
}
