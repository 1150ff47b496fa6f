// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: a client-side ads request.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
  private String adTagUrl;
  private ContentProgressProvider contentProgressProvider;

  public String getAdTagUrl() {
    return adTagUrl;
  }

  public void setAdTagUrl(String adTagUrl) {
    this.adTagUrl = adTagUrl;
  }

  public ContentProgressProvider getContentProgressProvider() {
    return contentProgressProvider;
  }

  public void setContentProgressProvider(ContentProgressProvider contentProgressProvider) {
    this.contentProgressProvider = contentProgressProvider;
  }
}
