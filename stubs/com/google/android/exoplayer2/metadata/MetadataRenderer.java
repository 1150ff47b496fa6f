// Stand-in for ExoPlayer 2.10 (not served by any registry): renders timed metadata to a metadata output.
package com.google.android.exoplayer2.metadata;

import android.os.Looper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;

/**
 * Only reports its track type and decodes nothing, unlike ExoPlayer's renderer, which delivers
 * metadata to the output.
 */
public final class MetadataRenderer implements Renderer {
  private final MetadataOutput output;
  private final Looper outputLooper;

  public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
    this.output = output;
    this.outputLooper = outputLooper;
  }

  @Override
  public int getTrackType() {
    return C.TRACK_TYPE_METADATA;
  }
}
