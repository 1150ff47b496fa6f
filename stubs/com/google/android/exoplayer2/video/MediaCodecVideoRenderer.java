// Stand-in for ExoPlayer 2.10 (not served by any registry): the video renderer (renders nothing).
package com.google.android.exoplayer2.video;

import android.content.Context;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;

public class MediaCodecVideoRenderer extends MediaCodecRenderer {
  public MediaCodecVideoRenderer(Context context,
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
    super(C.TRACK_TYPE_VIDEO);
  }
}
