// Stand-in for Google Play services' availability check (not served by any registry): services
// are missing here.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
  public static int isGooglePlayServicesAvailable(Context context) {
    return 1;
  }
}
