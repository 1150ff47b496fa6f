// Stand-in for ExoPlayer 2.10 (not served by any registry): DRM initialization data of a stream.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.C;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class DrmInitData {
  public static final class SchemeData {
    public final UUID uuid;
    public final String licenseServerUrl;
    public final String mimeType;
    public final byte[] data;

    public SchemeData(UUID uuid, String mimeType, byte[] data) {
      this(uuid, null, mimeType, data);
    }

    public SchemeData(UUID uuid, String licenseServerUrl, String mimeType, byte[] data) {
      this.uuid = uuid;
      this.licenseServerUrl = licenseServerUrl;
      this.mimeType = mimeType;
      this.data = data;
    }

    public boolean matches(UUID schemeUuid) {
      return C.UUID_NIL.equals(uuid) || schemeUuid.equals(uuid);
    }

    public boolean hasData() {
      return data != null;
    }
  }

  private final SchemeData[] schemeDatas;
  public final String schemeType;
  public final int schemeDataCount;

  public DrmInitData(List<SchemeData> schemeDatas) {
    this(null, schemeDatas.toArray(new SchemeData[0]));
  }

  public DrmInitData(SchemeData... schemeDatas) {
    this(null, schemeDatas);
  }

  public DrmInitData(String schemeType, SchemeData... schemeDatas) {
    this.schemeType = schemeType;
    this.schemeDatas = schemeDatas;
    this.schemeDataCount = schemeDatas.length;
  }

  public SchemeData get(int index) {
    return schemeDatas[index];
  }

  @Override
  public boolean equals(Object o) {
    // This compares scheme datas by identity, since this stub's SchemeData has no equals, and
    // ignores schemeType; ExoPlayer compares both by value.
    return o instanceof DrmInitData && Arrays.equals(schemeDatas, ((DrmInitData) o).schemeDatas);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(schemeDatas);
  }
}
