// Stand-in for ExoPlayer 2.10 (not served by any registry): describes one data request.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import com.google.android.exoplayer2.C;

public final class DataSpec {
  public static final int HTTP_METHOD_GET = 1;
  public static final int HTTP_METHOD_POST = 2;
  public static final int HTTP_METHOD_HEAD = 3;

  public Uri uri;
  public final int httpMethod;
  public final byte[] httpBody;
  public final long position;
  public final long length;
  public final String key;
  public final int flags;

  public DataSpec(Uri uri) {
    this(uri, null, 0, C.LENGTH_UNSET, null, 0);
  }

  public DataSpec(Uri uri, long position, long length, String key) {
    this(uri, null, position, length, key, 0);
  }

  /**
   * This accepts any position and length; ExoPlayer rejects a negative position and a length below
   * 1 other than C.LENGTH_UNSET.
   */
  public DataSpec(Uri uri, byte[] httpBody, long position, long length, String key, int flags) {
    this.uri = uri;
    this.httpBody = httpBody;
    this.httpMethod = httpBody != null ? HTTP_METHOD_POST : HTTP_METHOD_GET;
    this.position = position;
    this.length = length;
    this.key = key;
    this.flags = flags;
  }

  public String getHttpMethodString() {
    switch (httpMethod) {
      case HTTP_METHOD_POST:
        return "POST";
      case HTTP_METHOD_HEAD:
        return "HEAD";
      default:
        return "GET";
    }
  }

  @Override
  public String toString() {
    return "DataSpec[" + getHttpMethodString() + " " + uri + ", " + position + ", " + length + "]";
  }
}
