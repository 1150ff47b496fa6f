// Stand-in for ExoPlayer 2.10 (not served by any registry): loads DASH chunks (none are loaded here).
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {
  interface Factory {}
}
