// Stand-in for ExoPlayer 2.10 (not served by any registry): the video renderer (renders nothing).
package com.google.android.exoplayer2.video;

import android.content.Context;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecVideoRenderer extends MediaCodecRenderer {
  public MediaCodecVideoRenderer(Context context,
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
    super(C.TRACK_TYPE_VIDEO);
  }

  @SuppressWarnings("unchecked")
  public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector,
      long allowedJoiningTimeMs, DrmSessionManager drmSessionManager,
      boolean playClearSamplesWithoutKeys, android.os.Handler eventHandler,
      VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
    // Every argument is dropped here, so eventListener hears nothing, unlike ExoPlayer's renderer,
    // which decodes video and reports to it on eventHandler.
    this(context, (DrmSessionManager<FrameworkMediaCrypto>) drmSessionManager);
  }
}
