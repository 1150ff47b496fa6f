// Stand-in for ExoPlayer 2.10 (not served by any registry): a renderer of one track type (renders nothing).
package com.google.android.exoplayer2;

public interface Renderer extends PlayerMessage.Target {
  int getTrackType();

  /** Messages (surface, volume, speed) reach a renderer that renders nothing. */
  @Override
  default void handleMessage(int messageType, Object payload) throws ExoPlaybackException {}
}
