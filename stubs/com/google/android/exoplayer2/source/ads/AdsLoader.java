// Stand-in for ExoPlayer 2.10 (not served by any registry): loads ads for an AdsMediaSource.
package com.google.android.exoplayer2.source.ads;

import android.view.View;
import android.view.ViewGroup;
import com.google.android.exoplayer2.Player;
import java.io.IOException;

public interface AdsLoader {
  interface EventListener {
    /**
     * ExoPlayer's listener also has onAdPlaybackState and gets errors as AdLoadException with a
     * DataSpec.
     */
    default void onAdLoadError(IOException error) {}

    default void onAdClicked() {}

    default void onAdTapped() {}

    /** The loader plays an ad break in place of the content (true), or has ended it (false). */
    default void onAdPlayingChanged(boolean playingAd) {}
  }

  interface AdViewProvider {
    ViewGroup getAdViewGroup();

    View[] getAdOverlayViews();
  }

  void setPlayer(Player player);

  void release();

  void setSupportedContentTypes(int... contentTypes);

  void start(EventListener eventListener, AdViewProvider adViewProvider);

  void stop();

  void handlePrepareError(int adGroupIndex, int adIndexInAdGroup, IOException exception);
}
