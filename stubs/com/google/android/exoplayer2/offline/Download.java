// Stand-in for ExoPlayer 2.10 (not served by any registry): the state of one download.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.C;

public final class Download {
  public static final int STATE_QUEUED = 0;
  public static final int STATE_STOPPED = 1;
  public static final int STATE_DOWNLOADING = 2;
  public static final int STATE_COMPLETED = 3;
  public static final int STATE_FAILED = 4;
  public static final int STATE_REMOVING = 5;
  public static final int STATE_RESTARTING = 7;

  public static final int FAILURE_REASON_NONE = 0;
  public static final int FAILURE_REASON_UNKNOWN = 1;
  public static final int STOP_REASON_NONE = 0;

  public final DownloadRequest request;
  public final int state;
  public final long startTimeMs;
  public final long updateTimeMs;
  public final long contentLength;
  public final int stopReason;
  public final int failureReason;
  private final long bytesDownloaded;
  private final float percentDownloaded;

  public Download(DownloadRequest request, int state, long startTimeMs, long updateTimeMs,
      long contentLength, int stopReason, int failureReason, long bytesDownloaded,
      float percentDownloaded) {
    // No argument checks are made here; ExoPlayer's constructor requires a failure reason exactly
    // when the state is failed and no stop reason while queued or downloading.
    this.request = request;
    this.state = state;
    this.startTimeMs = startTimeMs;
    this.updateTimeMs = updateTimeMs;
    this.contentLength = contentLength;
    this.stopReason = stopReason;
    this.failureReason = failureReason;
    this.bytesDownloaded = bytesDownloaded;
    this.percentDownloaded = percentDownloaded;
  }

  public boolean isTerminalState() {
    return state == STATE_COMPLETED || state == STATE_FAILED;
  }

  public long getBytesDownloaded() {
    return bytesDownloaded;
  }

  public float getPercentDownloaded() {
    return percentDownloaded;
  }

  Download with(int newState, int newStopReason, int newFailureReason, long nowMs) {
    return new Download(request, newState, startTimeMs, nowMs, contentLength, newStopReason,
        newFailureReason, bytesDownloaded, percentDownloaded);
  }

  Download withProgress(long newContentLength, long newBytes, float newPercent, long nowMs) {
    return new Download(request, state, startTimeMs, nowMs,
        newContentLength == C.LENGTH_UNSET ? contentLength : newContentLength, stopReason,
        failureReason, newBytes, newPercent);
  }
}
