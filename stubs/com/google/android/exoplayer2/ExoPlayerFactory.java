// Stand-in for ExoPlayer 2.10 (not served by any registry): makes SimpleExoPlayers on the calling
// thread's looper (or the main looper).
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

public final class ExoPlayerFactory {
  private ExoPlayerFactory() {}

  public static SimpleExoPlayer newSimpleInstance(Context context) {
    return newSimpleInstance(context, new DefaultTrackSelector());
  }

  public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
    return newSimpleInstance(context, new DefaultRenderersFactory(context), trackSelector,
        new DefaultLoadControl(), null, new DefaultBandwidthMeter.Builder(context).build());
  }

  /** A player over renderers made by the caller (the DRM agent's own player). */
  public static ExoPlayer newInstance(Context context, Renderer[] renderers,
      TrackSelector trackSelector, LoadControl loadControl) {
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    // Returns a SimpleExoPlayer whose renderers factory ignores its arguments and hands back the
    // given renderers, with no DRM session manager; ExoPlayer's newInstance builds an
    // ExoPlayerImpl over the renderers instead.
    return new SimpleExoPlayer(context, (handler, video, audio, text, metadata, drm) -> renderers,
        trackSelector, loadControl, null, new DefaultBandwidthMeter.Builder(context).build(),
        Clock.DEFAULT, looper);
  }

  public static SimpleExoPlayer newSimpleInstance(Context context,
      RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl,
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, BandwidthMeter bandwidthMeter) {
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    return new SimpleExoPlayer(context, renderersFactory, trackSelector, loadControl,
        drmSessionManager, bandwidthMeter, Clock.DEFAULT, looper);
  }
}
