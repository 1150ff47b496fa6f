// Stand-in for ExoPlayer 2.10 (not served by any registry): iterates the chunks ahead of the playback position.
package com.google.android.exoplayer2.source.chunk;

public interface MediaChunkIterator {
}
