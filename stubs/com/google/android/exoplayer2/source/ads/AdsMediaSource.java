// Stand-in for ExoPlayer 2.10 (not served by any registry): content with ads from an AdsLoader. The
// content source plays as the child; the loader is started on the main thread at preparation and
// stopped at release, as the real source does. Ad media is not inserted (the stand-in renders nothing):
// while the loader reports an ad break playing in place of the content, the player reports it plays an ad.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;

public final class AdsMediaSource extends CompositeMediaSource<Integer> {
  public interface MediaSourceFactory {
    MediaSource createMediaSource(Uri uri);

    int[] getSupportedTypes();
  }

  private final MediaSource contentMediaSource;
  private final AdsLoader adsLoader;
  private final AdsLoader.AdViewProvider adViewProvider;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile boolean playingAd;

  public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory,
      AdsLoader adsLoader, AdsLoader.AdViewProvider adViewProvider) {
    this.contentMediaSource = contentMediaSource;
    this.adsLoader = adsLoader;
    this.adViewProvider = adViewProvider;
    adsLoader.setSupportedContentTypes(adMediaSourceFactory.getSupportedTypes());
  }

  @Override
  protected void prepareSourceInternal(TransferListener mediaTransferListener) {
    super.prepareSourceInternal(mediaTransferListener);
    AdsLoader.EventListener listener = new AdsLoader.EventListener() {
      @Override
      public void onAdLoadError(IOException error) {
        // Content plays on without ads.
      }

      @Override
      public void onAdPlayingChanged(boolean playing) {
        playingAd = playing;
      }
    };
    mainHandler.post(() -> adsLoader.start(listener, adViewProvider));
    prepareChildSource(0, contentMediaSource);
  }

  /** Whether the loader plays an ad break, as its player reports it. */
  public boolean isPlayingAd() {
    return playingAd;
  }

  @Override
  protected void onChildSourceInfoRefreshed(Integer id, MediaSource mediaSource,
      Timeline timeline, Object manifest) {
    // The content timeline passes through unchanged, whereas ExoPlayer wraps it with the loader's
    // ad playback state so ad groups appear in the period.
    refreshSourceInfo(timeline, manifest);
  }

  @Override
  public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
    // Only content periods are created, whereas ExoPlayer builds ad periods with the ad media
    // source factory when the id names an ad.
    return contentMediaSource.createPeriod(id, allocator, startPositionUs);
  }

  @Override
  public void releasePeriod(MediaPeriod mediaPeriod) {
    contentMediaSource.releasePeriod(mediaPeriod);
  }

  @Override
  protected void releaseSourceInternal() {
    super.releaseSourceInternal();
    mainHandler.post(adsLoader::stop);
  }
}
