// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: makes the SDK's objects.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

/**
 * createAdsLoader ignores the context and the display container, which the real SDK renders ads
 * into.
 */
public class ImaSdkFactory {
  private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

  public static ImaSdkFactory getInstance() {
    return INSTANCE;
  }

  public ImaSdkSettings createImaSdkSettings() {
    return new ImaSdkSettings();
  }

  public AdsRenderingSettings createAdsRenderingSettings() {
    return new AdsRenderingSettings();
  }

  public StreamDisplayContainer createStreamDisplayContainer() {
    return new StreamDisplayContainer();
  }

  public AdDisplayContainer createAdDisplayContainer() {
    return new AdDisplayContainer();
  }

  public AdsLoader createAdsLoader(Context context, ImaSdkSettings settings,
      BaseDisplayContainer container) {
    return new AdsLoader(settings);
  }

  public StreamRequest createLiveStreamRequest(String assetKey, String apiKey) {
    return new StreamRequest(assetKey, apiKey);
  }

  public AdsRequest createAdsRequest() {
    return new AdsRequest();
  }
}
