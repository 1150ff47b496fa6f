// Stand-in for ExoPlayer 2.10 (not served by any registry): the audio renderer (plays nothing).
package com.google.android.exoplayer2.audio;

import android.content.Context;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecAudioRenderer extends MediaCodecRenderer {
  public MediaCodecAudioRenderer(Context context,
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
    super(C.TRACK_TYPE_AUDIO);
  }

  private int audioSessionId;
  private int auxEffectId;

  @SuppressWarnings("unchecked")
  public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
      DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys,
      android.os.Handler eventHandler, AudioRendererEventListener eventListener,
      AudioCapabilities audioCapabilities) {
    // Only the context and DRM manager reach the other constructor, which ignores both;
    // ExoPlayer's renderer also keeps the selector, event handler, listener and capabilities.
    this(context, (DrmSessionManager<FrameworkMediaCrypto>) drmSessionManager);
  }

  /** The audio session the (never opened) audio track would use. */
  public void setAudioSessionId(int audioSessionId) {
    this.audioSessionId = audioSessionId;
    onAudioSessionId(audioSessionId);
  }

  public void setAuxEffectId(int auxEffectId) {
    this.auxEffectId = auxEffectId;
  }

  protected void onAudioSessionId(int audioSessionId) {}

  protected void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs,
      long elapsedSinceLastFeedMs) {}
}
