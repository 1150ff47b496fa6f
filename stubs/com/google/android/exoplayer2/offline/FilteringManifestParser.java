// Stand-in for ExoPlayer 2.10 (not served by any registry): parses, then keeps only the given tracks.
package com.google.android.exoplayer2.offline;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class FilteringManifestParser<T extends FilterableManifest<T>>
    implements ParsingLoadable.Parser<T> {
  private final ParsingLoadable.Parser<? extends T> parser;
  private final List<StreamKey> streamKeys;

  public FilteringManifestParser(ParsingLoadable.Parser<? extends T> parser,
      List<StreamKey> streamKeys) {
    this.parser = parser;
    this.streamKeys = streamKeys;
  }

  @Override
  public T parse(Uri uri, InputStream inputStream) throws IOException {
    T manifest = parser.parse(uri, inputStream);
    return streamKeys == null || streamKeys.isEmpty() ? manifest : manifest.copy(streamKeys);
  }
}
