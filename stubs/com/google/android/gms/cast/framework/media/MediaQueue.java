// Stand-in for the Google Cast SDK (not served by any registry): the item ids of the receiver queue.
package com.google.android.gms.cast.framework.media;

public class MediaQueue {
  private final RemoteMediaClient client;

  MediaQueue(RemoteMediaClient client) {
    this.client = client;
  }

  public int[] getItemIds() {
    return client.queueItemIds();
  }

  public int getItemCount() {
    return client.queueItemIds().length;
  }
}
