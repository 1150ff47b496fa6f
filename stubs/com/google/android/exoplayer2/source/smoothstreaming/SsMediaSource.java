// Stand-in for ExoPlayer 2.10 (not served by any registry): a SmoothStreaming source (manifest
// loaded and parsed; media chunks are not loaded).
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import com.google.android.exoplayer2.source.ManifestMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class SsMediaSource extends ManifestMediaSource {
  public static final long DEFAULT_LIVE_PRESENTATION_DELAY_MS = 30000;

  private SsMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory,
      ParsingLoadable.Parser<? extends SsManifest> parser) {
    super(uri, manifestDataSourceFactory, parser);
  }

  public static final class Factory {
    private final DataSource.Factory manifestDataSourceFactory;
    private ParsingLoadable.Parser<? extends SsManifest> manifestParser;
    /**
     * Stored but never read in this stub; ExoPlayer uses it to place live playback behind the live
     * edge.
     */
    private long livePresentationDelayMs = DEFAULT_LIVE_PRESENTATION_DELAY_MS;

    public Factory(DataSource.Factory dataSourceFactory) {
      this(new DefaultSsChunkSource.Factory(dataSourceFactory), dataSourceFactory);
    }

    /**
     * The chunk source factory is ignored here; ExoPlayer keeps it to load media chunks, which
     * this stub never loads.
     */
    public Factory(SsChunkSource.Factory chunkSourceFactory,
        DataSource.Factory manifestDataSourceFactory) {
      this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    /**
     * No check that createMediaSource has not run yet, unlike ExoPlayer, which then throws
     * IllegalStateException.
     */
    public Factory setManifestParser(ParsingLoadable.Parser<? extends SsManifest> parser) {
      this.manifestParser = parser;
      return this;
    }

    public Factory setLivePresentationDelayMs(long livePresentationDelayMs) {
      this.livePresentationDelayMs = livePresentationDelayMs;
      return this;
    }

    public SsMediaSource createMediaSource(Uri manifestUri) {
      Uri uri = manifestUri;
      String path = uri.getLastPathSegment();
      if (path != null && !path.toLowerCase().startsWith("manifest")) {
        uri = Uri.withAppendedPath(uri, "Manifest");
      }
      return new SsMediaSource(uri, manifestDataSourceFactory,
          manifestParser != null ? manifestParser : new SsManifestParser());
    }
  }
}
