// Stand-in for ExoPlayer 2.10 (not served by any registry): renders subtitle cues to a text output.
package com.google.android.exoplayer2.text;

import android.os.Looper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;

/**
 * Never calls onCues; ExoPlayer's renderer decodes subtitles and sends cues.
 */
public final class TextRenderer implements Renderer {
  private final TextOutput output;
  private final Looper outputLooper;

  public TextRenderer(TextOutput output, Looper outputLooper) {
    this.output = output;
    this.outputLooper = outputLooper;
  }

  @Override
  public int getTrackType() {
    return C.TRACK_TYPE_TEXT;
  }
}
