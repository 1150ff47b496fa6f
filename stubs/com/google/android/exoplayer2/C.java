// Stand-in for ExoPlayer 2.10 (not served by any registry): constants the callers use.
package com.google.android.exoplayer2;

import java.util.UUID;

public final class C {
  private C() {}

  public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;
  public static final int INDEX_UNSET = -1;
  public static final int POSITION_UNSET = -1;
  public static final int LENGTH_UNSET = -1;
  public static final int PERCENTAGE_UNSET = -1;

  public static final int DATA_TYPE_UNKNOWN = 0;
  public static final int DATA_TYPE_MEDIA = 1;
  public static final int DATA_TYPE_MEDIA_INITIALIZATION = 2;
  public static final int DATA_TYPE_DRM = 3;
  public static final int DATA_TYPE_MANIFEST = 4;

  public static final int TYPE_DASH = 0;
  public static final int TYPE_SS = 1;
  public static final int TYPE_HLS = 2;
  public static final int TYPE_OTHER = 3;

  public static final int TRACK_TYPE_UNKNOWN = -1;
  public static final int TRACK_TYPE_DEFAULT = 0;
  public static final int TRACK_TYPE_AUDIO = 1;
  public static final int TRACK_TYPE_VIDEO = 2;
  public static final int TRACK_TYPE_TEXT = 3;
  public static final int TRACK_TYPE_METADATA = 4;
  public static final int TRACK_TYPE_NONE = 6;

  public static final int RESULT_END_OF_INPUT = -1;
  public static final int RESULT_NOTHING_READ = -3;

  public static final int USAGE_MEDIA = 1;
  public static final int CONTENT_TYPE_UNKNOWN = 0;
  public static final int CONTENT_TYPE_MOVIE = 3;

  public static final int BUFFER_FLAG_KEY_FRAME = 1;
  public static final int BUFFER_FLAG_ENCRYPTED = 0x40000000;
  public static final int CRYPTO_MODE_UNENCRYPTED = 0;
  public static final int CRYPTO_MODE_AES_CTR = 1;
  public static final int CRYPTO_MODE_AES_CBC = 2;

  public static final String CENC_TYPE_cenc = "cenc";
  public static final String CENC_TYPE_cbc1 = "cbc1";
  public static final String CENC_TYPE_cens = "cens";
  public static final String CENC_TYPE_cbcs = "cbcs";

  public static final UUID UUID_NIL = new UUID(0L, 0L);
  public static final UUID COMMON_PSSH_UUID = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);
  public static final UUID CLEARKEY_UUID = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
  public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
  public static final UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);

  public static long usToMs(long timeUs) {
    return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : (timeUs / 1000);
  }

  public static long msToUs(long timeMs) {
    return (timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE) ? timeMs : (timeMs * 1000);
  }
}
