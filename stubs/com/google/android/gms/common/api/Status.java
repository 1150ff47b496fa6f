// Stand-in for Google Play services (not served by any registry): a status code with its message.
package com.google.android.gms.common.api;

public final class Status implements Result {
  public static final int CODE_SUCCESS = 0;
  public static final int CODE_INTERNAL_ERROR = 8;
  public static final Status SUCCESS = new Status(CODE_SUCCESS, null);

  private final int statusCode;
  private final String statusMessage;

  public Status(int statusCode, String statusMessage) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
  }

  public boolean isSuccess() {
    return statusCode <= CODE_SUCCESS;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusMessage() {
    return statusMessage;
  }

  @Override
  public Status getStatus() {
    return this;
  }
}
