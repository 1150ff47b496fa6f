// Stand-in for ExoPlayer 2.10 (not served by any registry): a manifest that keeps only some tracks.
package com.google.android.exoplayer2.offline;

import java.util.List;

public interface FilterableManifest<T> {
  T copy(List<StreamKey> streamKeys);
}
