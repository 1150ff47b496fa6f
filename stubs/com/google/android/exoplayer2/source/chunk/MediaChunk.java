// Stand-in for ExoPlayer 2.10 (not served by any registry): a loaded chunk of media.
package com.google.android.exoplayer2.source.chunk;

public abstract class MediaChunk {
}
