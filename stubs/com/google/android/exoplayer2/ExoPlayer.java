// Stand-in for ExoPlayer 2.10 (not served by any registry): a player that plays media sources.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
  void prepare(MediaSource mediaSource);

  void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

  PlayerMessage createMessage(PlayerMessage.Target target);
}
