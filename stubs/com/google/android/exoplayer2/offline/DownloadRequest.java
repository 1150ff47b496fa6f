// Stand-in for ExoPlayer 2.10 (not served by any registry): what to download.
package com.google.android.exoplayer2.offline;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DownloadRequest implements Parcelable {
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

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(type);
    dest.writeString(uri.toString());
    dest.writeInt(streamKeys.size());
    for (StreamKey key : streamKeys) {
      dest.writeInt(key.periodIndex);
      dest.writeInt(key.groupIndex);
      dest.writeInt(key.trackIndex);
    }
    dest.writeString(customCacheKey);
    dest.writeByteArray(data);
  }

  public static final Parcelable.Creator<DownloadRequest> CREATOR =
      new Parcelable.Creator<DownloadRequest>() {
        @Override
        public DownloadRequest createFromParcel(Parcel in) {
          String id = in.readString();
          String type = in.readString();
          Uri uri = Uri.parse(in.readString());
          int count = in.readInt();
          List<StreamKey> keys = new ArrayList<>();
          for (int i = 0; i < count; i++) keys.add(new StreamKey(in.readInt(), in.readInt(), in.readInt()));
          String customCacheKey = in.readString();
          byte[] data = in.createByteArray();
          return new DownloadRequest(id, type, uri, keys, customCacheKey, data);
        }

        @Override
        public DownloadRequest[] newArray(int size) {
          return new DownloadRequest[size];
        }
      };

  /** This request with the stream keys of both (an empty list means all streams). */
  public DownloadRequest copyWithMergedRequest(DownloadRequest newRequest) {
    List<StreamKey> merged;
    if (streamKeys.isEmpty() || newRequest.streamKeys.isEmpty()) {
      merged = new ArrayList<>();
    } else {
      merged = new ArrayList<>(streamKeys);
      for (StreamKey key : newRequest.streamKeys) if (!merged.contains(key)) merged.add(key);
    }
    // In this stub the ids and types of the two requests are never compared; ExoPlayer throws
    // IllegalArgumentException when they differ.
    return new DownloadRequest(id, type, newRequest.uri, merged, newRequest.customCacheKey,
        newRequest.data);
  }
}
