// Stand-in for ExoPlayer 2.10 (not served by any registry): the helpers the callers use.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import com.google.android.exoplayer2.C;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public final class Util {
  private Util() {}

  public static final int SDK_INT = Build.VERSION.SDK_INT;

  /** The HLS content type (same value as C.TYPE_HLS). */
  public static final int TYPE_HLS = C.TYPE_HLS;

  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      versionName = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      versionName = "?";
    }
    return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
        + ") ExoPlayerLib/2.10.8";
  }

  public static int inferContentType(Uri uri) {
    String path = uri.getPath();
    return path == null ? C.TYPE_OTHER : inferContentType(path);
  }

  public static int inferContentType(Uri uri, String overrideExtension) {
    return overrideExtension == null || overrideExtension.isEmpty() ? inferContentType(uri)
        : inferContentType("." + overrideExtension);
  }

  public static int inferContentType(String fileName) {
    fileName = fileName.toLowerCase(Locale.US);
    if (fileName.endsWith(".mpd")) {
      return C.TYPE_DASH;
    } else if (fileName.endsWith(".m3u8")) {
      return C.TYPE_HLS;
    } else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
      return C.TYPE_SS;
    }
    return C.TYPE_OTHER;
  }

  public static UUID getDrmUuid(String drmScheme) {
    switch (drmScheme.toLowerCase(Locale.US)) {
      case "widevine":
        return C.WIDEVINE_UUID;
      case "playready":
        return C.PLAYREADY_UUID;
      case "clearkey":
        return C.CLEARKEY_UUID;
      default:
        try {
          return UUID.fromString(drmScheme);
        } catch (RuntimeException e) {
          return null;
        }
    }
  }

  public static byte[] getUtf8Bytes(String value) {
    return value.getBytes(StandardCharsets.UTF_8);
  }

  public static String fromUtf8Bytes(byte[] bytes) {
    return new String(bytes, StandardCharsets.UTF_8);
  }

  /** Equal, or both null. */
  public static boolean areEqual(Object o1, Object o2) {
    return o1 == null ? o2 == null : o1.equals(o2);
  }

  public static long constrainValue(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }
}
