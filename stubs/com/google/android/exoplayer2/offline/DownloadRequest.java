// Stand-in for ExoPlayer 2.10 (not served by any registry): what to download.
package com.google.android.exoplayer2.offline;

import android.net.Uri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadRequest {
  public static final String TYPE_PROGRESSIVE = "progressive";
  public static final String TYPE_DASH = "dash";
  public static final String TYPE_HLS = "hls";
  public static final String TYPE_SS = "ss";

  public final String id;
  public final String type;
  public final Uri uri;
  public final List<StreamKey> streamKeys;
  public final String customCacheKey;
  public final byte[] data;

  public DownloadRequest(String id, String type, Uri uri, List<StreamKey> streamKeys,
      String customCacheKey, byte[] data) {
    this.id = id;
    this.type = type;
    this.uri = uri;
    List<StreamKey> keys = new ArrayList<>(streamKeys);
    Collections.sort(keys);
    this.streamKeys = Collections.unmodifiableList(keys);
    this.customCacheKey = customCacheKey;
    this.data = data != null ? data : new byte[0];
  }

  /** This request with the stream keys of both (an empty list means all streams). */
  public DownloadRequest copyWithMergedRequest(DownloadRequest newRequest) {
    List<StreamKey> merged;
    if (streamKeys.isEmpty() || newRequest.streamKeys.isEmpty()) {
      merged = new ArrayList<>();
    } else {
      merged = new ArrayList<>(streamKeys);
      for (StreamKey key : newRequest.streamKeys) if (!merged.contains(key)) merged.add(key);
    }
    return new DownloadRequest(id, type, newRequest.uri, merged, newRequest.customCacheKey,
        newRequest.data);
  }
}
