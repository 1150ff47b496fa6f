// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: a client-side ads request.
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {
  private String adTagUrl;

  public String getAdTagUrl() {
    return adTagUrl;
  }

  public void setAdTagUrl(String adTagUrl) {
    this.adTagUrl = adTagUrl;
  }
}
