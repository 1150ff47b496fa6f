// Stand-in for ExoPlayer 2.10 (not served by any registry): a DASH source (manifest loaded and
// parsed; media segments are not loaded).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import com.google.android.exoplayer2.source.ManifestMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class DashMediaSource extends ManifestMediaSource {
  public static final long DEFAULT_LIVE_PRESENTATION_DELAY_MS = 30000;

  private DashMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory,
      ParsingLoadable.Parser<? extends DashManifest> parser) {
    super(uri, manifestDataSourceFactory, parser);
  }

  public static final class Factory {
    private final DataSource.Factory manifestDataSourceFactory;
    private ParsingLoadable.Parser<? extends DashManifest> manifestParser;
    private long livePresentationDelayMs = DEFAULT_LIVE_PRESENTATION_DELAY_MS;

    public Factory(DataSource.Factory dataSourceFactory) {
      this(new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory);
    }

    public Factory(DashChunkSource.Factory chunkSourceFactory,
        DataSource.Factory manifestDataSourceFactory) {
      // The chunk source factory is not kept; no chunks are loaded.
      this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    public Factory setManifestParser(ParsingLoadable.Parser<? extends DashManifest> parser) {
      this.manifestParser = parser;
      return this;
    }

    public Factory setLivePresentationDelayMs(long livePresentationDelayMs,
        boolean overridesManifest) {
      // The delay is stored but never read, and overridesManifest is ignored, while ExoPlayer
      // applies both to live playback.
      this.livePresentationDelayMs = livePresentationDelayMs;
      return this;
    }

    public DashMediaSource createMediaSource(Uri manifestUri) {
      return new DashMediaSource(manifestUri, manifestDataSourceFactory,
          manifestParser != null ? manifestParser : new DashManifestParser());
    }
  }
}
