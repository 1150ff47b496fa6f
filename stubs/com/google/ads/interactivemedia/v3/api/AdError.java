// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: an ad error.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
  public enum AdErrorType { LOAD, PLAY }

  public enum AdErrorCode { INTERNAL_ERROR, FAILED_TO_REQUEST_ADS, STREAM_INITIALIZATION_FAILED, VAST_LOAD_TIMEOUT }

  private final AdErrorType errorType;
  private final AdErrorCode errorCode;

  public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
    super(message);
    this.errorType = errorType;
    this.errorCode = errorCode;
  }

  public AdErrorType getErrorType() {
    return errorType;
  }

  public AdErrorCode getErrorCode() {
    return errorCode;
  }
}
