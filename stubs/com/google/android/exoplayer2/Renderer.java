// Stand-in for ExoPlayer 2.10 (not served by any registry): a renderer of one track type (renders nothing).
package com.google.android.exoplayer2;

public interface Renderer {
  int getTrackType();
}
