// Stand-in for ExoPlayer 2.10 (not served by any registry): keeps downloads in a download index and
// runs them (up to maxParallelDownloads at a time, when not stopped, not paused and the requirements
// hold) with the factory's Downloaders on worker threads. State changes happen on the thread that
// made the manager; listeners hear of each change there.
package com.google.android.exoplayer2.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.util.Log;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DownloadManager {
  private static final String TAG = "DownloadManager";
  public static final int DEFAULT_MAX_PARALLEL_DOWNLOADS = 3;
  public static final Requirements DEFAULT_REQUIREMENTS = new Requirements(Requirements.NETWORK);

  public interface Listener {
    default void onInitialized(DownloadManager downloadManager) {}

    default void onDownloadChanged(DownloadManager downloadManager, Download download) {}

    default void onDownloadRemoved(DownloadManager downloadManager, Download download) {}

    default void onIdle(DownloadManager downloadManager) {}

    default void onRequirementsStateChanged(DownloadManager downloadManager,
        Requirements requirements, int notMetRequirements) {}
  }

  private final Context context;
  private final WritableDownloadIndex downloadIndex;
  private final DownloaderFactory downloaderFactory;
  private final Handler handler;
  private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
  private final List<Download> downloads = new ArrayList<>();
  private final Map<String, Task> tasks = new HashMap<>();
  private int maxParallelDownloads = DEFAULT_MAX_PARALLEL_DOWNLOADS;
  private Requirements requirements = DEFAULT_REQUIREMENTS;
  private int notMetRequirements;
  private boolean downloadsPaused;
  private boolean initialized;
  private boolean released;

  public DownloadManager(Context context, WritableDownloadIndex downloadIndex,
      DownloaderFactory downloaderFactory) {
    this.context = context.getApplicationContext();
    this.downloadIndex = downloadIndex;
    this.downloaderFactory = downloaderFactory;
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    handler = new Handler(looper);
    // In this stub the download index is read synchronously in the constructor, on the calling
    // thread, and every later index write in put and onTaskStopped also runs on that thread;
    // ExoPlayer instead does this index input and output on the manager's own internal background
    // thread.
    try (DownloadCursor cursor = downloadIndex.getDownloads(Download.STATE_QUEUED,
        Download.STATE_STOPPED, Download.STATE_DOWNLOADING, Download.STATE_REMOVING,
        Download.STATE_RESTARTING)) {
      while (cursor.moveToNext()) {
        Download d = cursor.getDownload();
        if (d.state == Download.STATE_DOWNLOADING) {
          d = d.with(Download.STATE_QUEUED, d.stopReason, d.failureReason, d.updateTimeMs);
        }
        downloads.add(d);
      }
    } catch (IOException e) {
      Log.e(TAG, "Failed to load index.", e);
    }
    notMetRequirements = requirements.getNotMetRequirements(this.context);
    handler.post(() -> {
      if (released) return;
      initialized = true;
      for (Listener l : listeners) l.onInitialized(this);
      syncTasks();
    });
  }

  public boolean isInitialized() {
    return initialized;
  }

  public boolean isIdle() {
    return initialized && tasks.isEmpty();
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  public Requirements getRequirements() {
    return requirements;
  }

  public void setRequirements(Requirements requirements) {
    if (requirements.equals(this.requirements)) return;
    this.requirements = requirements;
    onRequirementsChanged();
  }

  /** Checks the requirements again (the service calls this when the network changes). */
  public void onRequirementsChanged() {
    int notMet = requirements.getNotMetRequirements(context);
    if (notMet != notMetRequirements) {
      notMetRequirements = notMet;
      for (Listener l : listeners) l.onRequirementsStateChanged(this, requirements, notMet);
    }
    syncTasks();
  }

  public int getNotMetRequirements() {
    return notMetRequirements;
  }

  public int getMaxParallelDownloads() {
    return maxParallelDownloads;
  }

  public void setMaxParallelDownloads(int maxParallelDownloads) {
    if (maxParallelDownloads <= 0) throw new IllegalArgumentException();
    this.maxParallelDownloads = maxParallelDownloads;
    syncTasks();
  }

  public DownloadIndex getDownloadIndex() {
    return downloadIndex;
  }

  public List<Download> getCurrentDownloads() {
    return Collections.unmodifiableList(new ArrayList<>(downloads));
  }

  public void resumeDownloads() {
    downloadsPaused = false;
    syncTasks();
  }

  public void pauseDownloads() {
    downloadsPaused = true;
    syncTasks();
  }

  public void addDownload(DownloadRequest request) {
    addDownload(request, Download.STOP_REASON_NONE);
  }

  public void addDownload(DownloadRequest request, int stopReason) {
    long now = System.currentTimeMillis();
    Download existing = find(request.id);
    Download download;
    if (existing != null) {
      int state = stopReason != Download.STOP_REASON_NONE ? Download.STATE_STOPPED
          : (existing.state == Download.STATE_REMOVING ? Download.STATE_RESTARTING
              : Download.STATE_QUEUED);
      download = new Download(existing.request.copyWithMergedRequest(request), state,
          existing.isTerminalState() ? now : existing.startTimeMs, now, C.LENGTH_UNSET, stopReason,
          Download.FAILURE_REASON_NONE, 0, C.PERCENTAGE_UNSET);
    } else {
      download = new Download(request, stopReason != Download.STOP_REASON_NONE
          ? Download.STATE_STOPPED : Download.STATE_QUEUED, now, now, C.LENGTH_UNSET, stopReason,
          Download.FAILURE_REASON_NONE, 0, C.PERCENTAGE_UNSET);
    }
    put(download);
    syncTasks();
  }

  public void removeDownload(String id) {
    Download download = find(id);
    if (download == null) {
      Log.e(TAG, "Failed to remove nonexistent download: " + id);
      return;
    }
    put(download.with(Download.STATE_REMOVING, download.stopReason, Download.FAILURE_REASON_NONE,
        System.currentTimeMillis()));
    syncTasks();
  }

  /** Sets the stop reason of one download, or of all when id is null. */
  public void setStopReason(String id, int stopReason) {
    if (id == null) {
      for (Download d : new ArrayList<>(downloads)) applyStopReason(d, stopReason);
      try {
        downloadIndex.setStopReason(stopReason);
      } catch (IOException e) {
        Log.e(TAG, "Failed to set stop reason", e);
      }
    } else {
      Download d = findInMemory(id);
      if (d != null) {
        applyStopReason(d, stopReason);
      } else {
        try {
          downloadIndex.setStopReason(id, stopReason);
        } catch (IOException e) {
          Log.e(TAG, "Failed to set stop reason: " + id, e);
        }
      }
    }
    syncTasks();
  }

  private void applyStopReason(Download d, int stopReason) {
    if (d.stopReason == stopReason) return;
    int state = d.state;
    if (state == Download.STATE_QUEUED || state == Download.STATE_DOWNLOADING
        || state == Download.STATE_STOPPED) {
      state = stopReason == Download.STOP_REASON_NONE ? Download.STATE_QUEUED
          : Download.STATE_STOPPED;
    }
    put(d.with(state, stopReason, d.failureReason, System.currentTimeMillis()));
  }

  public void release() {
    released = true;
    for (Task task : tasks.values()) task.cancel();
    tasks.clear();
    handler.removeCallbacksAndMessages(null);
    listeners.clear();
  }

  private Download findInMemory(String id) {
    for (Download d : downloads) if (d.request.id.equals(id)) return d;
    return null;
  }

  private Download find(String id) {
    Download d = findInMemory(id);
    if (d != null) return d;
    try {
      return downloadIndex.getDownload(id);
    } catch (IOException e) {
      Log.e(TAG, "Failed to load download: " + id, e);
      return null;
    }
  }

  /** Stores the download, keeps the non-terminal ones in memory and tells the listeners. */
  private void put(Download download) {
    int index = -1;
    for (int i = 0; i < downloads.size(); i++) {
      if (downloads.get(i).request.id.equals(download.request.id)) index = i;
    }
    if (download.isTerminalState()) {
      if (index >= 0) downloads.remove(index);
    } else if (index >= 0) {
      downloads.set(index, download);
    } else {
      downloads.add(download);
    }
    try {
      downloadIndex.putDownload(download);
    } catch (IOException e) {
      Log.e(TAG, "Failed to update index.", e);
    }
    for (Listener l : listeners) l.onDownloadChanged(this, download);
  }

  private void syncTasks() {
    if (!initialized || released) return;
    int running = 0;
    for (Task t : tasks.values()) if (!t.isRemove) running++;
    for (Download d : new ArrayList<>(downloads)) {
      Task task = tasks.get(d.request.id);
      boolean canRun = d.stopReason == Download.STOP_REASON_NONE && !downloadsPaused
          && notMetRequirements == 0;
      switch (d.state) {
        case Download.STATE_QUEUED:
        case Download.STATE_DOWNLOADING:
          if (task != null && !canRun && !task.isRemove) {
            task.cancel();
            tasks.remove(d.request.id);
            running--;
            if (d.state == Download.STATE_DOWNLOADING) {
              put(d.with(Download.STATE_QUEUED, d.stopReason, d.failureReason,
                  System.currentTimeMillis()));
            }
          } else if (task == null && canRun && running < maxParallelDownloads) {
            running++;
            start(d.with(Download.STATE_DOWNLOADING, d.stopReason, d.failureReason,
                System.currentTimeMillis()), false);
          }
          break;
        case Download.STATE_STOPPED:
          if (task != null && !task.isRemove) {
            task.cancel();
            tasks.remove(d.request.id);
            running--;
          }
          break;
        case Download.STATE_REMOVING:
        case Download.STATE_RESTARTING:
          if (task != null && !task.isRemove) {
            task.cancel();
            tasks.remove(d.request.id);
            running--;
            task = null;
          }
          if (task == null) start(d, true);
          break;
        default:
          break;
      }
    }
    if (tasks.isEmpty()) {
      for (Listener l : listeners) l.onIdle(this);
    }
  }

  private void start(Download download, boolean isRemove) {
    if (!isRemove) put(download);
    Task task = new Task(download.request, downloaderFactory.createDownloader(download.request),
        isRemove);
    tasks.put(download.request.id, task);
    task.start();
  }

  private void onTaskProgress(Task task, long contentLength, long bytes, float percent) {
    if (tasks.get(task.request.id) != task) return;
    Download d = findInMemory(task.request.id);
    if (d == null) return;
    int index = downloads.indexOf(d);
    downloads.set(index, d.withProgress(contentLength, bytes, percent, System.currentTimeMillis()));
  }

  private void onTaskStopped(Task task, Exception error) {
    if (tasks.get(task.request.id) != task) return;
    tasks.remove(task.request.id);
    Download d = findInMemory(task.request.id);
    if (d != null) {
      long now = System.currentTimeMillis();
      if (task.isRemove) {
        if (d.state == Download.STATE_RESTARTING) {
          put(d.with(d.stopReason == Download.STOP_REASON_NONE ? Download.STATE_QUEUED
              : Download.STATE_STOPPED, d.stopReason, Download.FAILURE_REASON_NONE, now));
        } else {
          downloads.remove(d);
          try {
            downloadIndex.removeDownload(d.request.id);
          } catch (IOException e) {
            Log.e(TAG, "Failed to remove from database", e);
          }
          for (Listener l : listeners) l.onDownloadRemoved(this, d);
        }
      } else if (error != null) {
        Log.e(TAG, "Task failed: " + task.request.id, error);
        put(d.with(Download.STATE_FAILED, d.stopReason, Download.FAILURE_REASON_UNKNOWN, now));
      } else {
        put(d.withProgress(d.getBytesDownloaded(), d.getBytesDownloaded(), 100f, now)
            .with(Download.STATE_COMPLETED, d.stopReason, Download.FAILURE_REASON_NONE, now));
      }
    }
    syncTasks();
  }

  private final class Task extends Thread {
    final DownloadRequest request;
    final Downloader downloader;
    final boolean isRemove;
    volatile boolean canceled;

    Task(DownloadRequest request, Downloader downloader, boolean isRemove) {
      super("ExoPlayer:Download " + request.id);
      this.request = request;
      this.downloader = downloader;
      this.isRemove = isRemove;
    }

    void cancel() {
      canceled = true;
      downloader.cancel();
      interrupt();
    }

    @Override
    public void run() {
      Exception error = null;
      // In this stub any error other than a cancel ends the task after one attempt, and the
      // download then becomes failed; ExoPlayer instead retries a failing download, sleeping
      // between attempts, and only marks it failed after a minimum number of retries.
      try {
        if (isRemove) {
          downloader.remove();
        } else {
          downloader.download((contentLength, bytes, percent) -> handler.post(
              () -> onTaskProgress(this, contentLength, bytes, percent)));
        }
      } catch (InterruptedException e) {
        if (!canceled) error = e;
      } catch (Exception e) {
        error = e;
      }
      if (canceled) return;
      final Exception finalError = error;
      handler.post(() -> onTaskStopped(this, finalError));
    }
  }
}
