// Stand-in for ExoPlayer 2.10 (not served by any registry): a source made of child sources.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class CompositeMediaSource<T> extends BaseMediaSource {
  private final Map<T, ChildListener> children = new HashMap<>();
  private TransferListener mediaTransferListener;

  @Override
  protected void prepareSourceInternal(TransferListener mediaTransferListener) {
    this.mediaTransferListener = mediaTransferListener;
  }

  @Override
  protected void releaseSourceInternal() {
    for (ChildListener child : children.values()) child.source.releaseSource(child);
    children.clear();
  }

  @Override
  public void maybeThrowSourceInfoRefreshError() throws IOException {
    super.maybeThrowSourceInfoRefreshError();
    for (ChildListener child : children.values()) child.source.maybeThrowSourceInfoRefreshError();
  }

  protected abstract void onChildSourceInfoRefreshed(T id, MediaSource mediaSource,
      Timeline timeline, Object manifest);

  protected final void prepareChildSource(T id, MediaSource mediaSource) {
    ChildListener listener = new ChildListener(id, mediaSource);
    // A duplicate id silently replaces the earlier child here, leaving it unreleased, whereas
    // ExoPlayer rejects an id that is already present.
    children.put(id, listener);
    mediaSource.prepareSource(listener, mediaTransferListener);
  }

  private final class ChildListener implements SourceInfoRefreshListener {
    final T id;
    final MediaSource source;

    ChildListener(T id, MediaSource source) {
      this.id = id;
      this.source = source;
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
      onChildSourceInfoRefreshed(id, source, timeline, manifest);
    }

    @Override
    public void onSourceError(MediaSource source, IOException error) {
      reportSourceError(error);
    }
  }
}
