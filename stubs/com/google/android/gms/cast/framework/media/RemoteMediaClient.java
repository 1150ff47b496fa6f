// Stand-in for the Google Cast SDK (not served by any registry): the sender side of a receiver's
// media channel. The receiver is simulated here: load takes the media (LOADING/BUFFERING, then
// PLAYING or PAUSED), the position follows the clock while playing, up to the stream's duration
// (the sender's, else read from the content's stream on the content server of the app's api.server
// setting, as a receiver opens what it plays; then
// IDLE/FINISHED and the next queue item with autoplay); play, pause, seek, stop and the queue work
// on that state, and callbacks hear of each change on the main thread.
package com.google.android.gms.cast.framework.media;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class RemoteMediaClient {
  /**
   * Only status, metadata and queue changes are reported here. The real Callback also has
   * onPreloadStatusUpdated, onSendingRemoteMediaRequest and onAdBreakStatusUpdated, which this one
   * lacks and which so never fire.
   */
  public abstract static class Callback {
    public void onStatusUpdated() {}

    public void onMetadataUpdated() {}

    public void onQueueStatusUpdated() {}
  }

  public interface MediaChannelResult extends Result {
    JSONObject getCustomData();
  }

  private final CastSession session;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
  private final List<MediaQueueItem> queue = new ArrayList<>();
  private final MediaQueue mediaQueue = new MediaQueue(this);
  private final Runnable endRunnable = this::onReachedEnd;
  private MediaInfo mediaInfo;
  private JSONObject loadCustomData;
  private int currentItemId = MediaQueueItem.INVALID_ITEM_ID;
  private int nextItemId = 1;
  private int playerState = MediaStatus.PLAYER_STATE_IDLE;
  private int idleReason = MediaStatus.IDLE_REASON_NONE;
  private boolean hasStatus;
  private long positionBaseMs;
  private long anchorMs;
  private long streamDurationMs = MediaInfo.UNKNOWN_DURATION;

  public RemoteMediaClient(CastSession session) {
    this.session = session;
  }

  /**
   * Nothing in this class checks the calling thread, and the real RemoteMediaClient requires its
   * methods to be called on the main thread.
   */
  public void registerCallback(Callback callback) {
    if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
  }

  public void unregisterCallback(Callback callback) {
    callbacks.remove(callback);
  }

  /**
   * Every request here completes at once with success or INTERNAL_ERROR, and its custom data is
   * always null. Real results complete only when the receiver answers and can carry the custom
   * data it sent.
   */
  private PendingResult<MediaChannelResult> result(boolean ok) {
    final Status status = ok && session.isConnected() ? Status.RESULT_SUCCESS
        : new Status(CommonStatusCodes.INTERNAL_ERROR, "No media session");
    return PendingResults.immediatePendingResult((MediaChannelResult) new MediaChannelResult() {
      @Override
      public JSONObject getCustomData() {
        return null;
      }

      @Override
      public Status getStatus() {
        return status;
      }
    });
  }

  private void notifyStatus(boolean metadata) {
    handler.post(() -> {
      for (Callback c : callbacks) c.onStatusUpdated();
      if (metadata) for (Callback c : callbacks) c.onMetadataUpdated();
    });
  }

  private void freeze() {
    positionBaseMs = getApproximateStreamPosition();
    anchorMs = SystemClock.elapsedRealtime();
  }

  private void setState(int state, int reason) {
    freeze();
    playerState = state;
    idleReason = reason;
    handler.removeCallbacks(endRunnable);
    long duration = getStreamDuration();
    if (state == MediaStatus.PLAYER_STATE_PLAYING && duration > 0) {
      handler.postDelayed(endRunnable, Math.max(0, duration - positionBaseMs));
    }
  }

  public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo,
      MediaLoadOptions loadOptions) {
    if (!session.isConnected()) return result(false);
    MediaQueueItem item = new MediaQueueItem.Builder(mediaInfo)
        .setAutoplay(loadOptions.getAutoplay()).build();
    item.setItemId(nextItemId++);
    queue.clear();
    queue.add(item);
    start(item, loadOptions.getPlayPosition(), loadOptions.getAutoplay());
    loadCustomData = loadOptions.getCustomData();
    return result(true);
  }

  private void start(MediaQueueItem item, long position, boolean autoplay) {
    mediaInfo = item.getMedia();
    currentItemId = item.getItemId();
    streamDurationMs = mediaInfo.getStreamDuration();
    openStream(mediaInfo, currentItemId);
    hasStatus = true;
    positionBaseMs = Math.max(0, position);
    anchorMs = SystemClock.elapsedRealtime();
    playerState = MediaStatus.PLAYER_STATE_LOADING;
    setState(MediaStatus.PLAYER_STATE_BUFFERING, MediaStatus.IDLE_REASON_NONE);
    notifyStatus(true);
    final int itemId = currentItemId;
    handler.post(() -> {
      if (currentItemId != itemId || playerState != MediaStatus.PLAYER_STATE_BUFFERING) return;
      setState(autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED,
          MediaStatus.IDLE_REASON_NONE);
      notifyStatus(false);
    });
  }

  /** Reads the length of a buffered content's stream (its DASH manifest) when the sender gave none. */
  private void openStream(MediaInfo media, int itemId) {
    String server = System.getProperty("api.server");
    if (streamDurationMs > 0 || server == null || media.getStreamType() == MediaInfo.STREAM_TYPE_LIVE) return;
    Uri uri = Uri.parse(server + "media/" + media.getContentId() + "/manifest.mpd");
    new Thread(() -> {
      try (InputStream in = new URL(uri.toString()).openStream()) {
        long duration = new DashManifestParser().parse(uri, in).durationMs;
        handler.post(() -> {
          if (currentItemId != itemId || duration == C.TIME_UNSET) return;
          streamDurationMs = duration;
          setState(playerState, idleReason);
          notifyStatus(true);
        });
      } catch (IOException e) {
        // the stream can't be opened: its length stays unknown
      }
    }).start();
  }

  private void onReachedEnd() {
    long duration = getStreamDuration();
    if (duration <= 0) return;
    positionBaseMs = duration;
    anchorMs = SystemClock.elapsedRealtime();
    playerState = MediaStatus.PLAYER_STATE_IDLE;
    idleReason = MediaStatus.IDLE_REASON_FINISHED;
    int index = indexOf(currentItemId);
    if (index >= 0 && index + 1 < queue.size() && queue.get(index + 1).getAutoplay()) {
      start(queue.get(index + 1), 0, true);
    } else {
      notifyStatus(false);
    }
  }

  private int indexOf(int itemId) {
    for (int i = 0; i < queue.size(); i++) if (queue.get(i).getItemId() == itemId) return i;
    return -1;
  }

  int[] queueItemIds() {
    int[] ids = new int[queue.size()];
    for (int i = 0; i < ids.length; i++) ids[i] = queue.get(i).getItemId();
    return ids;
  }

  public PendingResult<MediaChannelResult> play() {
    if (!hasMediaSession()) return result(false);
    setState(MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE);
    notifyStatus(false);
    return result(true);
  }

  public PendingResult<MediaChannelResult> pause() {
    if (!hasMediaSession()) return result(false);
    setState(MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
    notifyStatus(false);
    return result(true);
  }

  public void togglePlayback() {
    if (isPlaying()) pause(); else play();
  }

  public PendingResult<MediaChannelResult> stop() {
    if (!hasMediaSession()) return result(false);
    setState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_CANCELED);
    notifyStatus(false);
    return result(true);
  }

  public PendingResult<MediaChannelResult> seek(long position) {
    if (!hasMediaSession()) return result(false);
    positionBaseMs = Math.max(0, position);
    anchorMs = SystemClock.elapsedRealtime();
    setState(playerState, idleReason);
    notifyStatus(false);
    return result(true);
  }

  /**
   * An empty array is accepted here and only posts a queue update. The real queueInsertItems
   * throws IllegalArgumentException when given no items to insert.
   */
  public PendingResult<MediaChannelResult> queueInsertItems(MediaQueueItem[] itemsToInsert,
      int insertBeforeItemId, JSONObject customData) {
    if (!hasMediaSession()) return result(false);
    int index = insertBeforeItemId == MediaQueueItem.INVALID_ITEM_ID ? queue.size()
        : indexOf(insertBeforeItemId);
    if (index < 0) return result(false);
    for (MediaQueueItem item : itemsToInsert) {
      item.setItemId(nextItemId++);
      queue.add(index++, item);
    }
    handler.post(() -> {
      for (Callback c : callbacks) c.onQueueStatusUpdated();
    });
    return result(true);
  }

  public PendingResult<MediaChannelResult> queueRemoveItems(int[] itemIdsToRemove,
      JSONObject customData) {
    if (!hasMediaSession()) return result(false);
    for (int id : itemIdsToRemove) {
      int index = indexOf(id);
      if (index >= 0 && id != currentItemId) queue.remove(index);
    }
    handler.post(() -> {
      for (Callback c : callbacks) c.onQueueStatusUpdated();
    });
    return result(true);
  }

  public MediaQueue getMediaQueue() {
    return mediaQueue;
  }

  public MediaQueueItem getCurrentItem() {
    int index = indexOf(currentItemId);
    return index < 0 ? null : queue.get(index);
  }

  /** Stand-in: the item the receiver is still loading (buffering before it plays), else null. */
  public MediaQueueItem getLoadingItem() {
    return playerState == MediaStatus.PLAYER_STATE_BUFFERING
        || playerState == MediaStatus.PLAYER_STATE_LOADING ? getCurrentItem() : null;
  }

  public boolean hasMediaSession() {
    return session.isConnected() && hasStatus;
  }

  public MediaStatus getMediaStatus() {
    return hasStatus ? new MediaStatus(mediaInfo, playerState, idleReason,
        getApproximateStreamPosition()) : null;
  }

  public MediaInfo getMediaInfo() {
    return hasStatus ? mediaInfo : null;
  }

  /** Stand-in: the custom data the sender passed with the last load. */
  public JSONObject getLoadCustomData() {
    return loadCustomData;
  }

  public int getPlayerState() {
    return playerState;
  }

  public int getIdleReason() {
    return idleReason;
  }

  public boolean isPlaying() {
    return hasStatus && playerState == MediaStatus.PLAYER_STATE_PLAYING;
  }

  public boolean isPaused() {
    return hasStatus && playerState == MediaStatus.PLAYER_STATE_PAUSED;
  }

  public boolean isBuffering() {
    return hasStatus && (playerState == MediaStatus.PLAYER_STATE_BUFFERING
        || playerState == MediaStatus.PLAYER_STATE_LOADING);
  }

  public boolean isLiveStream() {
    return mediaInfo != null && mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
  }

  public long getStreamDuration() {
    return mediaInfo == null ? MediaInfo.UNKNOWN_DURATION : streamDurationMs;
  }

  public long getApproximateStreamPosition() {
    long position = positionBaseMs;
    if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
      position += SystemClock.elapsedRealtime() - anchorMs;
    }
    long duration = getStreamDuration();
    return duration > 0 ? Math.min(position, duration) : position;
  }

  public long getApproximateLiveSeekableRangeEnd() {
    return isLiveStream() ? getApproximateStreamPosition() : getStreamDuration();
  }
}
