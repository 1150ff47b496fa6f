// Stand-in for ExoPlayer 2.10 (not served by any registry): a source of media for a player.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;

public interface MediaSource {

  interface SourceInfoRefreshListener {
    void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);

    /** Called (stand-in) when the source fails to load its media information. */
    default void onSourceError(MediaSource source, IOException error) {}
  }

  final class MediaPeriodId {
    /**
     * Only the period uid is kept, while ExoPlayer's id also carries the ad group, ad index and
     * window sequence number.
     */
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) {
      this.periodUid = periodUid;
    }
  }

  void prepareSource(SourceInfoRefreshListener listener, TransferListener mediaTransferListener);

  void maybeThrowSourceInfoRefreshError() throws IOException;

  MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

  void releasePeriod(MediaPeriod mediaPeriod);

  void releaseSource(SourceInfoRefreshListener listener);
}
