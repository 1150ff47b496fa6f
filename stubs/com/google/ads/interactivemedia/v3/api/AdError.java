// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: an ad error.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
  public enum AdErrorCode { INTERNAL_ERROR, FAILED_TO_REQUEST_ADS, STREAM_INITIALIZATION_FAILED, VAST_LOAD_TIMEOUT }

  private final AdErrorCode errorCode;

  public AdError(AdErrorCode errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public AdErrorCode getErrorCode() {
    return errorCode;
  }
}
