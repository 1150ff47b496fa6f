// Stand-in for the Google Cast SDK (not served by any registry): a cast receiver device.
package com.google.android.gms.cast;

public final class CastDevice {
  private final String deviceId;
  private final String friendlyName;

  /**
   * Public here, whereas the Cast SDK's CastDevice has no public constructor.
   */
  public CastDevice(String deviceId, String friendlyName) {
    this.deviceId = deviceId;
    this.friendlyName = friendlyName;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getFriendlyName() {
    return friendlyName;
  }
}
