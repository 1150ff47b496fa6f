// Stand-in for ExoPlayer 2.10 (not served by any registry): a source that loads its manifest through
// the given data source factory and parser, then exposes one period with the manifest's duration
// and track groups. Media segments are not loaded (the stand-in renders nothing).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSources;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ManifestMediaSource extends BaseMediaSource {
  private final Uri uri;
  private final DataSource.Factory dataSourceFactory;
  private ParsingLoadable.Parser<?> parser;
  private Object presetManifest;
  private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;

  public ManifestMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
      ParsingLoadable.Parser<?> parser) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
    this.parser = parser;
  }

  public Uri getUri() {
    return uri;
  }

  /** The vendor's hook: manifests are parsed with this parser from now on. */
  public void setManifestParser(ParsingLoadable.Parser<?> parser) {
    this.parser = parser;
  }

  /** The vendor's hook: a manifest built by the caller, used instead of loading one. */
  public void setManifest(Object manifest) {
    this.presetManifest = manifest;
  }

  /** The manifest object handed to the player's listeners. */
  protected Object wrapManifest(Object manifest) {
    return manifest;
  }

  @Override
  protected void prepareSourceInternal(TransferListener mediaTransferListener) {
    Object manifest = presetManifest;
    try {
      if (manifest == null) {
        // The manifest is read synchronously on the preparing thread and never reloaded, whereas
        // ExoPlayer's DASH, HLS and SmoothStreaming sources load it in the background through a
        // Loader and refresh live manifests.
        byte[] bytes = DataSources.readAll(dataSourceFactory.createDataSource(), uri);
        manifest = parser.parse(uri, new ByteArrayInputStream(bytes));
      }
    } catch (IOException e) {
      reportSourceError(e);
      return;
    }
    long durationUs = C.TIME_UNSET;
    boolean live = false;
    if (manifest instanceof ManifestInfo) {
      ManifestInfo info = (ManifestInfo) manifest;
      durationUs = info.getDurationUs();
      live = info.isLive();
      trackGroups = info.getTrackGroups();
    }
    refreshSourceInfo(new SinglePeriodTimeline(durationUs, !live || durationUs != C.TIME_UNSET, live),
        wrapManifest(manifest));
  }

  @Override
  protected void releaseSourceInternal() {
    trackGroups = TrackGroupArray.EMPTY;
  }

  @Override
  public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
    final TrackGroupArray groups = trackGroups;
    return new MediaPeriod() {
      @Override
      public void prepare(Callback callback, long positionUs) {
        // The period reports itself prepared at once and loads no media.
        callback.onPrepared(this);
      }

      @Override
      public TrackGroupArray getTrackGroups() {
        return groups;
      }
    };
  }

  @Override
  public void releasePeriod(MediaPeriod mediaPeriod) {}
}
