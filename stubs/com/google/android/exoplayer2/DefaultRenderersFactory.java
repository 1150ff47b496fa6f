// Stand-in for ExoPlayer 2.10 (not served by any registry): one video, one audio, one text and one
// metadata renderer; none of them renders anything.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Unlike the library's factory, which wires the event handler and listeners into its renderers and
 * feeds the text and metadata outputs, this one ignores them all.
 */
public class DefaultRenderersFactory implements RenderersFactory {
  private final Context context;

  public DefaultRenderersFactory(Context context) {
    this.context = context;
  }

  @Override
  public Renderer[] createRenderers(Handler eventHandler,
      VideoRendererEventListener videoRendererEventListener,
      AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
      MetadataOutput metadataRendererOutput,
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
    return new Renderer[] {
        new MediaCodecVideoRenderer(context, drmSessionManager),
        new MediaCodecAudioRenderer(context, drmSessionManager),
        () -> C.TRACK_TYPE_TEXT,
        () -> C.TRACK_TYPE_METADATA
    };
  }
}
