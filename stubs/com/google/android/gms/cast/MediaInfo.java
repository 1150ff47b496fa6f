// Stand-in for the Google Cast SDK (not served by any registry): the media loaded on a receiver.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaInfo {
  public static final int STREAM_TYPE_INVALID = -1;
  public static final int STREAM_TYPE_NONE = 0;
  public static final int STREAM_TYPE_BUFFERED = 1;
  public static final int STREAM_TYPE_LIVE = 2;
  public static final long UNKNOWN_DURATION = -1L;

  private final String contentId;
  private String contentUrl;
  private String contentType;
  private int streamType = STREAM_TYPE_INVALID;
  private long streamDuration = UNKNOWN_DURATION;
  private MediaMetadata metadata;
  private JSONObject customData;

  MediaInfo(String contentId) {
    this.contentId = contentId;
  }

  public String getContentId() {
    return contentId;
  }

  public String getContentUrl() {
    return contentUrl;
  }

  public String getContentType() {
    return contentType;
  }

  public int getStreamType() {
    return streamType;
  }

  public long getStreamDuration() {
    return streamDuration;
  }

  public MediaMetadata getMetadata() {
    return metadata;
  }

  public JSONObject getCustomData() {
    return customData;
  }

  public static class Builder {
    private final MediaInfo info;

    public Builder(String contentId) {
      if (contentId == null) throw new IllegalArgumentException("contentId cannot be null");
      info = new MediaInfo(contentId);
    }

    public Builder setContentUrl(String contentUrl) {
      info.contentUrl = contentUrl;
      return this;
    }

    public Builder setContentType(String contentType) {
      info.contentType = contentType;
      return this;
    }

    public Builder setStreamType(int streamType) {
      if (streamType < STREAM_TYPE_INVALID || streamType > STREAM_TYPE_LIVE) {
        throw new IllegalArgumentException("invalid stream type");
      }
      info.streamType = streamType;
      return this;
    }

    public Builder setStreamDuration(long duration) {
      // Any duration is taken here, whereas the Cast SDK rejects a negative one other than
      // UNKNOWN_DURATION.
      info.streamDuration = duration;
      return this;
    }

    public Builder setMetadata(MediaMetadata metadata) {
      info.metadata = metadata;
      return this;
    }

    public Builder setCustomData(JSONObject customData) {
      info.customData = customData;
      return this;
    }

    public MediaInfo build() {
      return info;
    }
  }
}
