// Stand-in for ExoPlayer 2.10 (not served by any registry): events of an audio renderer.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface AudioRendererEventListener {
  default void onAudioEnabled(DecoderCounters counters) {}

  default void onAudioSessionId(int audioSessionId) {}

  default void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs,
      long initializationDurationMs) {}

  default void onAudioInputFormatChanged(Format format) {}

  default void onAudioDisabled(DecoderCounters counters) {}

  default void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}
}
