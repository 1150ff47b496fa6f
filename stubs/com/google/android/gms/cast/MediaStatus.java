// Stand-in for the Google Cast SDK (not served by any registry): the receiver's playback status.
package com.google.android.gms.cast;

public class MediaStatus {
  public static final int PLAYER_STATE_UNKNOWN = 0;
  public static final int PLAYER_STATE_IDLE = 1;
  public static final int PLAYER_STATE_PLAYING = 2;
  public static final int PLAYER_STATE_PAUSED = 3;
  public static final int PLAYER_STATE_BUFFERING = 4;
  public static final int PLAYER_STATE_LOADING = 5;

  public static final int IDLE_REASON_NONE = 0;
  public static final int IDLE_REASON_FINISHED = 1;
  public static final int IDLE_REASON_CANCELED = 2;
  public static final int IDLE_REASON_INTERRUPTED = 3;
  public static final int IDLE_REASON_ERROR = 4;

  private final MediaInfo mediaInfo;
  private final int playerState;
  private final int idleReason;
  private final long streamPosition;

  public MediaStatus(MediaInfo mediaInfo, int playerState, int idleReason, long streamPosition) {
    this.mediaInfo = mediaInfo;
    this.playerState = playerState;
    this.idleReason = idleReason;
    this.streamPosition = streamPosition;
  }

  public MediaInfo getMediaInfo() {
    return mediaInfo;
  }

  public int getPlayerState() {
    return playerState;
  }

  public int getIdleReason() {
    return idleReason;
  }

  public long getStreamPosition() {
    return streamPosition;
  }
}
