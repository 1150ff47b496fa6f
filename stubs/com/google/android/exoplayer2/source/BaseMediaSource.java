// Stand-in for ExoPlayer 2.10 (not served by any registry): keeps the listener of a media source.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;

public abstract class BaseMediaSource implements MediaSource {
  private SourceInfoRefreshListener listener;
  private IOException sourceError;
  private final java.util.List<MediaSourceEventListener> eventListeners =
      new java.util.concurrent.CopyOnWriteArrayList<>();

  /** Listeners of load events; the stand-in loads only manifests and reports none. */
  public final void addEventListener(android.os.Handler handler,
      MediaSourceEventListener eventListener) {
    eventListeners.add(eventListener);
  }

  public final void removeEventListener(MediaSourceEventListener eventListener) {
    eventListeners.remove(eventListener);
  }

  @Override
  public final void prepareSource(SourceInfoRefreshListener listener,
      TransferListener mediaTransferListener) {
    this.listener = listener;
    sourceError = null;
    prepareSourceInternal(mediaTransferListener);
  }

  protected abstract void prepareSourceInternal(TransferListener mediaTransferListener);

  protected abstract void releaseSourceInternal();

  protected final void refreshSourceInfo(Timeline timeline, Object manifest) {
    SourceInfoRefreshListener l = listener;
    if (l != null) l.onSourceInfoRefreshed(this, timeline, manifest);
  }

  /** Stand-in: reports that loading the media information failed. */
  protected final void reportSourceError(IOException error) {
    sourceError = error;
    SourceInfoRefreshListener l = listener;
    if (l != null) l.onSourceError(this, error);
  }

  @Override
  public void maybeThrowSourceInfoRefreshError() throws IOException {
    if (sourceError != null) throw sourceError;
  }

  @Override
  public final void releaseSource(SourceInfoRefreshListener listener) {
    // This stub keeps a single listener and releases on any call, ignoring the argument; ExoPlayer
    // 2.10 keeps every preparing listener and releases only when the last one is removed.
    if (this.listener == null) return;
    this.listener = null;
    releaseSourceInternal();
  }
}
