// Stand-in for the Google Cast SDK (not served by any registry): an item of a receiver's queue.
package com.google.android.gms.cast;

public class MediaQueueItem {
  public static final int INVALID_ITEM_ID = 0;

  private final MediaInfo media;
  private int itemId = INVALID_ITEM_ID;
  private boolean autoplay = true;

  MediaQueueItem(MediaInfo media) {
    this.media = media;
  }

  public MediaInfo getMedia() {
    return media;
  }

  public int getItemId() {
    return itemId;
  }

  /** Stand-in: the receiver gives the item its id when it queues it. */
  public void setItemId(int itemId) {
    this.itemId = itemId;
  }

  public boolean getAutoplay() {
    return autoplay;
  }

  public static class Builder {
    private final MediaQueueItem item;

    public Builder(MediaInfo media) {
      if (media == null) throw new IllegalArgumentException("media cannot be null");
      item = new MediaQueueItem(media);
    }

    public Builder setAutoplay(boolean autoplay) {
      item.autoplay = autoplay;
      return this;
    }

    public Builder setPreloadTime(double preloadTime) {
      if (preloadTime < 0) throw new IllegalArgumentException("preloadTime cannot be negative");
      // The preload time is checked but not kept here, so the item carries none, unlike the Cast
      // SDK's item, which stores it.
      return this;
    }

    public MediaQueueItem build() {
      return item;
    }
  }
}
