// Stand-in for ExoPlayer 2.10 (not served by any registry): the audio encodings the output supports; PCM only here.
package com.google.android.exoplayer2.audio;

import android.content.Context;

public final class AudioCapabilities {
  public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities(2);

  public final int maxChannelCount;

  private AudioCapabilities(int maxChannelCount) {
    this.maxChannelCount = maxChannelCount;
  }

  public static AudioCapabilities getCapabilities(Context context) {
    return DEFAULT_AUDIO_CAPABILITIES;
  }
}
