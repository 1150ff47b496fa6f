// Stand-in for Google Play services' advertising id client (not served by any registry): no Play
// services here, so asking for the id fails as it does on a device without them.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {
  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    // Fails on every thread here; the real client also throws IllegalStateException when called on
    // the main thread.
    throw new IOException("Google Play services not available");
  }

  public static final class Info {
    private final String id;
    private final boolean limitAdTracking;

    public Info(String id, boolean limitAdTracking) {
      this.id = id;
      this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTracking;
    }
  }
}
