// Stand-in for ExoPlayer 2.10 (not served by any registry): audio usage attributes.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.C;

/**
 * Unlike ExoPlayer's class, this stub has no equals or hashCode, so attributes compare only by
 * identity.
 */
public final class AudioAttributes {
  public static final AudioAttributes DEFAULT = new Builder().build();

  public final int contentType;
  public final int flags;
  public final int usage;

  private AudioAttributes(int contentType, int flags, int usage) {
    this.contentType = contentType;
    this.flags = flags;
    this.usage = usage;
  }

  public static final class Builder {
    private int contentType = C.CONTENT_TYPE_UNKNOWN;
    private int flags;
    private int usage = C.USAGE_MEDIA;

    public Builder setContentType(int contentType) {
      this.contentType = contentType;
      return this;
    }

    public Builder setFlags(int flags) {
      this.flags = flags;
      return this;
    }

    public Builder setUsage(int usage) {
      this.usage = usage;
      return this;
    }

    public AudioAttributes build() {
      return new AudioAttributes(contentType, flags, usage);
    }
  }
}
