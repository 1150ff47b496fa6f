// Stand-in for ExoPlayer 2.10 (not served by any registry): a single media file. The stand-in
// checks that the file can be opened; its duration and tracks are unknown (nothing is parsed).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import java.io.InputStream;

public final class ProgressiveMediaSource extends ManifestMediaSource {
  private ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
    // The parser ignores the stream and yields null, so duration stays unset and no tracks appear,
    // unlike ExoPlayer.
    super(uri, dataSourceFactory, (Uri u, InputStream in) -> null);
  }

  public static final class Factory {
    private final DataSource.Factory dataSourceFactory;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    /** The extractors are not used: the stand-in parses nothing. */
    public Factory(DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
      this(dataSourceFactory);
    }

    public ProgressiveMediaSource createMediaSource(Uri uri) {
      return new ProgressiveMediaSource(uri, dataSourceFactory);
    }
  }
}
