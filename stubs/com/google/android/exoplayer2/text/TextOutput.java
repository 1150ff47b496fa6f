// Stand-in for ExoPlayer 2.10 (not served by any registry): receives subtitle cues (none are made).
package com.google.android.exoplayer2.text;

import java.util.List;

public interface TextOutput {
  void onCues(List<Cue> cues);
}
