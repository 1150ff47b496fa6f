// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: a dynamic ad insertion stream request.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public class StreamRequest {
  public enum StreamFormat { DASH, HLS }

  private final String assetKey;
  private final String apiKey;
  private StreamFormat format = StreamFormat.HLS;
  private Map<String, String> adTagParameters;

  StreamRequest(String assetKey, String apiKey) {
    this.assetKey = assetKey;
    this.apiKey = apiKey;
  }

  public String getAssetKey() {
    return assetKey;
  }

  public String getApiKey() {
    return apiKey;
  }

  public StreamFormat getFormat() {
    return format;
  }

  public void setFormat(StreamFormat format) {
    this.format = format;
  }

  public Map<String, String> getAdTagParameters() {
    return adTagParameters;
  }

  public void setAdTagParameters(Map<String, String> adTagParameters) {
    this.adTagParameters = adTagParameters;
  }
}
