/*
 * Tracks download-and-play downloads as tasks keyed by a random UUID and answers cache queries
 * through CacheManager. startDownload picks a format-specific loader and context, wraps the
 * caller's CacheListener so task state follows the callbacks, and registers a
 * DownloadAndPlayHelper that prepareDownload later starts. download wraps the content's listener
 * so every global listener also hears its events, then opens the content on a worker thread and
 * waits for the outcome through an Exchanger. Task map access goes through one ReentrantLock, the
 * map is created on first registration, and after shutdown most public methods throw
 * IllegalStateException.
 */
package com.obmelia.drmagent.internal.cache2;

import static com.obmelia.drmagent.internal.DrmAgentUtils.requireNonNull;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.obmelia.drmagent.DRMAgent;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMCacheInfo;
import com.obmelia.drmagent.DRMCacheState;
import com.obmelia.drmagent.DRMCacheStatus;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.download.DownloadManager;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.PlayerType;
import com.obmelia.drmagent.internal.cache.CacheIndex;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache.CachedMediaInfo;
import com.obmelia.drmagent.internal.cache.hls.HlsMediaPreparer;
import com.obmelia.drmagent.internal.cache.hls.HlsVariantContext;
import com.obmelia.drmagent.internal.cache.mp4.Mp4CacheDownloader;
import com.obmelia.drmagent.internal.cache.mp4.Mp4Context;
import com.obmelia.drmagent.internal.cache.mp4.Mp4MediaPreparer;
import com.obmelia.drmagent.internal.download.smoothstreaming.SmoothStreamingContext;
import com.obmelia.drmagent.internal.download.smoothstreaming.SmoothStreamingDownloadHelper;
import com.obmelia.drmagent.internal.dash.tracks.DashManifestRequest;
import com.obmelia.drmagent.internal.dash.tracks.DashTrackBuilder;
import com.obmelia.drmagent.internal.dash.loader.DashManifestWrapper;
import com.obmelia.drmagent.internal.media.ManifestLoader;
import com.obmelia.drmagent.internal.streaming.hls.HlsManifest;
import com.obmelia.drmagent.internal.nativeplayer.ConfigurationHelper;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Exchanger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class DownloadManagerImpl implements DownloadManager {

  /**
   * Null until the first startDownload registers a task, so every reader checks for null. It is a
   * ConcurrentHashMap because the wrapped listeners in download remove entries without taking the
   * lock.
   */
  private Map<UUID, DownloadTask> tasks;
  private Lock lock;
  /**
   * Set once, under the lock, by shutdown and never cleared again.
   */
  private boolean shutdown;
  /**
   * Copy-on-write so the wrapped listeners can iterate it while listeners are added or removed; as
   * a set, adding the same listener twice returns false.
   */
  private Set<DownloadEventListener> globalListeners;

  public DownloadManagerImpl() {
    shutdown = false;
    lock = new ReentrantLock();
    globalListeners = new CopyOnWriteArraySet<DownloadEventListener>();
  }

  /**
   * Several callers run this check both before taking the lock and again inside it, so a shutdown
   * that happens in between is still caught.
   */
  private void checkNotShutdown() {
    if (shutdown) {
      throw new IllegalStateException("Download manager is shutdown which usually hints at DRMAgent also being released.  " +
                                          "Please check for possible threading issues");
    }
  }

  @Override
  public boolean addGlobalDownloadEventListener(DownloadEventListener downloadEventListener) {
    return globalListeners.add(downloadEventListener);

  }

  @Override
  public int cancelAllPendingDownloads() {
    checkNotShutdown();
    // Passing false keeps the shutdown check; the result is the number of tasks stopped, or 0 when
    // nothing is registered.
    return cancelTasks(false);
  }

  @Override
  public boolean cancelDownload(UUID uuid) {
    requireNonNull("uuid", uuid);
    lock.lock();
    try {
      checkNotShutdown();
      if (tasks == null || !tasks.containsKey(uuid)) {
        // Unknown UUIDs, and calls made before any task exists, report false rather than throwing.
        return false;
      }

      // The entry leaves the map before the stop, so lookups made after this point no longer see
      // the task.
      DownloadTask downloadTask = tasks.remove(uuid);
      downloadTask.controller.stop();
      // join waits for the helper to finish after stop; the lock is still held, so other locked
      // calls block until then.
      downloadTask.controller.join();
      downloadTask.controller = null;
      // the content itself is not released here
      downloadTask.content = null;
    }
    finally {
      lock.unlock();
    }

    return true;
  }

  @Override
  public boolean clearCachedData(URI uri) {
    requireNonNull("uri", uri);
    // isDownloading compares each task's original content URI, and it also throws once the manager
    // is shut down.
    if (isDownloading(uri)) {
      throw new DRMAgentException(
          "Content located at " + uri + " is being actively downloaded, make sure you cancel the download for the URL first",
          DRMError.INVALID_STATE);
    }

    String cacheKey = CacheManager.cacheKey(uri.toString());
    if (!CacheManager.exists(cacheKey)) {
      return false;
    }

    // Reached only when an entry exists for the key built from the URI string; otherwise the
    // method reports false without touching the cache.
    CacheManager.evict(cacheKey, true);
    return true;
  }

  @Override
  public UUID download(DRMContent drmContent) {
    // Validation runs before the shutdown check, so invalid content gets a DRMAgentException even
    // after shutdown.
    validateDownloadAndPlay(drmContent);
    checkNotShutdown();

    // Content in either downloading state is rejected; every other state falls through to the open
    // below.
    switch (drmContent.getDRMContentState()) {
      case DOWNLOADING:
      case OPEN_AND_DOWNLOADING:
        throw new DRMAgentException(
            "Content located at " + drmContent.getOriginalContentURI() + " is already being actively downloaded, make " +
                "sure you cancel the download first",
            DRMError.INVALID_STATE);

    }

    // The content's existing listener is captured so the replacement can call it first and then
    // each global listener, in that order, for every event.
    final DownloadEventListener previous = drmContent.getDownloadEventListener();
    drmContent.setDownloadEventListener(
        new DownloadEventListener() {
          @Override
          public void segmentDownloaded(DRMContent content, int id, int totalDownloaded, int totalSegments,
                                        int segmentDownloaded) {
            if (previous != null) {
              previous.segmentDownloaded(content, id, totalDownloaded, totalSegments, segmentDownloaded);
            }
            for (DownloadEventListener downloadEventListener : globalListeners) {
              downloadEventListener.segmentDownloaded(content, id, totalDownloaded, totalSegments, segmentDownloaded);
            }
          }

          @Override
          public void complete(DRMContent content, int totalDownloaded, int segmentDownloaded) {
            if (previous != null) {
              previous.complete(content, totalDownloaded, segmentDownloaded);
            }
            for (DownloadEventListener downloadEventListener : globalListeners) {
              downloadEventListener.complete(content, totalDownloaded, segmentDownloaded);
            }
          }

          @Override
          public void stopped(DRMContent content, int reason, int segment, int totalBytesDownloaded) {
            if (previous != null) {
              previous.stopped(content, reason, segment, totalBytesDownloaded);
            }
            for (DownloadEventListener downloadEventListener : globalListeners) {
              downloadEventListener.stopped(content, reason, segment, totalBytesDownloaded);
            }

            // drop the task but keep the cached data
            tasks.remove(content.getDownloadAndPlayIdentifier());
          }

          @Override
          public void started(DRMContent content, int segment, int totalBytesDownloaded, int totalSegments) {
            if (previous != null) {
              previous.started(content, segment, totalBytesDownloaded, totalSegments);
            }
            for (DownloadEventListener downloadEventListener : globalListeners) {
              downloadEventListener.started(content, segment, totalBytesDownloaded, totalSegments);
            }
          }

          @Override
          public void error(DRMContent content, DRMError reason) {
            if (previous != null) {
              previous.error(content, reason);
            }
            for (DownloadEventListener downloadEventListener : globalListeners) {
              downloadEventListener.error(content, reason);
            }
            // As in stopped, the task is removed by the content's download-and-play identifier
            // once every listener has been told of the error.
            tasks.remove(content.getDownloadAndPlayIdentifier());
          }
        }
    );

    // open the content on a separate thread & marshal any error to the calling thread.
    final Exchanger<Exception> exchanger = new Exchanger<Exception>();
    // The worker thread passes null to the Exchanger on success, or the caught exception on
    // failure after releasing the content, so the caller always gets exactly one result.
    new Thread(
        new Runnable() {
          @Override
          public void run() {
            Exception error = null;
            try {
              ((DRMContentImpl) drmContent).openInternal();
            } catch (Exception e) {
              drmContent.release();
              error = e;
            }

            try {
              // Blocks until the calling thread reaches its own exchange below; an interrupt here
              // is swallowed.
              exchanger.exchange(error);
            } catch (InterruptedException ignore) {
            }
          }
        }
    ).start();

    try {
      // The caller blocks until openInternal has finished on the worker thread; the null it sends
      // is discarded.
      final Exception error = exchanger.exchange(null);
      if (error != null) {
        // DRMAgentException is rethrown as is; any other exception is wrapped as
        // UNEXPECTED_CONTENT_ERROR with its message and cause.
        if (error instanceof DRMAgentException) {
          throw (DRMAgentException) error;
        }
        throw new DRMAgentException(error.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, error);
      }
    } catch (InterruptedException e1) {
      // Interruption of the calling thread while waiting is reported as INVALID_STATE.
      throw new DRMAgentException("Interrupted while waiting to exchange", DRMError.INVALID_STATE);
    }

    return drmContent.getDownloadAndPlayIdentifier();
  }

  @Override
  public DRMCacheState getCacheState(URI uri) {
    requireNonNull("uri", uri);

    checkNotShutdown();

    checkNotShutdown();

    final String cacheKey = CacheManager.cacheKey(uri.toString());
    if (!CacheManager.exists(cacheKey)) {
      return DRMCacheState.NONE;
    }

    // Any existing entry counts: COMPLETE when the cached media info reports completion, PARTIAL
    // otherwise.
    final CachedMediaInfo mediaInfo = CacheManager.getMediaInfo(cacheKey);
    return mediaInfo.isComplete() ? DRMCacheState.COMPLETE : DRMCacheState.PARTIAL;
  }

  @Override
  public DRMContent loadDRMContentForDownload(URI uri, DRMContentFormat drmContentFormat, DRMScheme drmScheme) {
    checkNotShutdown();

    requireNonNull("uri", uri);

    DRMCacheState cacheState = getCacheState(uri);
    switch (cacheState) {
      case COMPLETE:
      case PARTIAL:
        // Both cached states are served alike; findCachedInfo scans the index for an entry whose
        // URI equals the request and throws RESOURCE_NOT_FOUND if none matches.
        DRMCacheInfo cachedInfo = findCachedInfo(uri);
        // A fresh content object is built from the cached URI with the caller's format and scheme,
        // then given the stored download-and-play request so the same tracks are selected again.
        DRMContent drmContent = DRMAgent.DRMAgentFactory.getInstance()
            .getDRMContent(cachedInfo.getURI(), drmContentFormat, drmScheme);
        drmContent.enableDownloadAndPlay(cachedInfo.getDownloadAndPlayRequest());
        return drmContent;
      default:
        throw new DRMAgentException("No cached content available", DRMError.RESOURCE_NOT_FOUND);
    }
  }

  @Override
  public boolean removeGlobalDownloadEventListener(DownloadEventListener downloadEventListener) {
    return globalListeners.remove(downloadEventListener);
  }

  @Override
  public List<DRMCacheInfo> retrieveDRMCacheInfo() {
    checkNotShutdown();

    try {
      checkNotShutdown();

      // get index name
      CacheIndex index = CacheManager.loadIndex();
      ArrayList<DRMCacheInfo> cacheNames = new ArrayList<DRMCacheInfo>();
      // if we have the index, iterate through all of the keys it tracks to build a list
      if (index != null && index.mCacheNames != null) {
        // Iterates a copy of the index's name list, so the loop does not walk the index's own
        // list; keys that no longer exist or have no cache info are skipped.
        for (String key : new ArrayList<String>(index.mCacheNames)) {
          if (CacheManager.exists(key)) {
            // cached data found, add it to the list
            DRMCacheInfo cacheInfo = CacheManager.getCacheInfo(key);
            if (cacheInfo != null) {
              cacheNames.add(cacheInfo);
            }
          }
        }
      }

      return cacheNames;
    }
    catch (Exception e) {
      throw new DRMAgentException("Error loading cache index data: " + e.getMessage(), DRMError.INVALID_STATE, e);
    }
  }

  @Override
  public DRMCacheStatus retrieveDRMCacheStatus() {
    checkNotShutdown();

    checkNotShutdown();

    long totalSize = 0;
    int cacheCount = 0;
    // get index name
    CacheIndex index = CacheManager.loadIndex();
    // Without an index the status is zero bytes in zero entries. Otherwise only keys that still
    // exist count: names a, b, c where only a (100 bytes) and c (250 bytes) exist give a size of
    // 350 and a count of 2.
    if (index == null) {
      return new DRMCacheStatus(0, 0);
    }

    for (String key : index.mCacheNames) {
      if (CacheManager.exists(key)) {
        ++cacheCount;
        totalSize += CacheManager.sizeOf(key);
      }
    }

    return new DRMCacheStatus(totalSize, cacheCount);
  }

  @Override
  public List<DRMContent> retrieveDownloadingDRMContent() {
    checkNotShutdown();
    List<DRMContent> downloads;
    lock.lock();
    try {
      checkNotShutdown();
      // With no task map the immutable empty list is returned; otherwise a new list snapshot,
      // taken under the lock, holds each task's content.
      if (tasks == null) {
        downloads = Collections.emptyList();
      } else {
        downloads = new ArrayList<DRMContent>();
        for (DownloadTask downloadTask : tasks.values()) {
          downloads.add(downloadTask.content);
        }
      }
    }
    finally {
      lock.unlock();
    }

    return downloads;
  }

  @Override
  public void setMaxBitrate(UUID downloadUuid, long maxBitrateBytesPerSecond) {
    lock.lock();
    try {
      checkNotShutdown();
      // An unknown UUID, or no map yet, is ignored silently; otherwise the value goes unchanged to
      // the task controller's setDeadline.
      if (tasks != null) {
        if (tasks.containsKey(downloadUuid)) {
          tasks.get(downloadUuid).controller.setDeadline(maxBitrateBytesPerSecond);
        }
      }
    }
    finally {
      lock.unlock();
    }
  }

  public final UUID startDownload(
      DRMContent.DownloadAndPlayRequest downloadAndPlayRequest,
      final DRMContentImpl drmContent,
      final CacheListener nativeDownloadNotificationListener) {

    requireNonNull("downloadAndPlayRequest", downloadAndPlayRequest);
    requireNonNull("nativeDownloadNotificationListener", nativeDownloadNotificationListener);
    requireNonNull("drmContent", drmContent);

    validateDownloadAndPlay(drmContent);
    checkNotShutdown();

    // Only one task per original content URI is allowed; the check and the later registration take
    // the lock separately.
    if (isDownloading(drmContent.getOriginalContentURI())) {
      throw new DRMAgentException(
          "Content located at " + drmContent.getOriginalContentURI() + " is being actively downloaded, make" +
              " sure you cancel the download first",
          DRMError.INVALID_STATE);
    }

    try {
      TrackSet tracks = new TrackSet();

      // The requested video level and the audio and subtitle track lists are copied into the
      // TrackSet that each format's context is built from.
      tracks.videoLevel = downloadAndPlayRequest.mVideoQualityLevel;
      tracks.audioTracks = downloadAndPlayRequest.mAudioTracks;
      tracks.subtitleTracks = downloadAndPlayRequest.mSubtitleTracks;

      DownloadAndPlayHelper downloadController = null;

      DRMContentFormat drmContentFormat = drmContent.getDRMContentFormat();

      BaseLoader downloader = null;
      TrackSet ctx = null;

      // Each case yields a loader and a context; the contexts are TrackSet types. A manifest of a
      // different type than the case expects throws ClassCastException, which the outer catch
      // wraps as GENERAL_DRM_ERROR.
      switch (drmContentFormat) {

        case PIFF:
          // mp4
          Mp4Context mp4ctx = new Mp4Context(tracks, (MP4Manifest) ((ManifestLoader) drmContent.getMediaManifest()).getSelf());
          downloader = new Mp4MediaPreparer(new Mp4CacheDownloader(mp4ctx));
          ctx = mp4ctx;
          break;
        case MPEG_DASH:
          downloader = new DashTrackBuilder(new CachingTask());
          DashManifest manifest = ((DashManifestWrapper) drmContent.getMediaManifest()).getManifest();
          ctx = new DashManifestRequest(tracks, manifest, drmContent.getOriginalContentURI().toString());
          break;

        case HTTP_LIVE_STREAMING:
          // hls
          final HlsManifest hlsManifest = (HlsManifest) drmContent.getMediaManifest();
          downloader = new HlsMediaPreparer(new CachingTask());
          ctx = new HlsVariantContext(tracks, hlsManifest.getPlaylist());
          break;

        case SMOOTH_STREAMING:

          final SmoothStreamingDownloadHelper helper = new SmoothStreamingDownloadHelper(new CachingTask());
          ClientManifest clientManifest = (ClientManifest) ((ManifestLoader) drmContent.getMediaManifest()).getSelf();

          // create a context for the downloader.
          SmoothStreamingContext smoothStreamingContext = new SmoothStreamingContext(tracks, clientManifest);
          ctx = smoothStreamingContext;

          // ExoPlayer forces one thread; any other player uses the configured maximum thread
          // count.
          Integer threads;
          if (DrmAgentUtils.getState() == PlayerType.EXOPLAYER) {
            threads = 1;
          } else {
            threads = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ThreadKeys.MAX_THREADS);
          }

          double duration;
          // The video playlist duration is used when the manifest has video levels or the request
          // asks for the audio-only video level; otherwise the audio playlist's. Durations under
          // 0.1 become 2, which also keeps the division below from using zero.
          if (clientManifest.hasVideoLevels()
              || downloadAndPlayRequest.mVideoQualityLevel == DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL) {
            duration = clientManifest.getVideoPlaylist().getTotalDuration();
          } else {
            duration = clientManifest.getAudioPlaylist().getTotalDuration();
          }
          if (duration < 0.1D) {
            duration = 2d;
          }


          // The value is round(threads / duration), stored as qualityLevel with a floor of 1. For
          // example, 4 threads over 600 seconds gives 0.0067, which rounds to 0 and becomes 1; 1
          // thread over the default 2 gives 0.5, which rounds up to 1.
          int segmentsPerThread = (int) Math.round((float) threads / duration);
          smoothStreamingContext.qualityLevel = segmentsPerThread > 0 ? segmentsPerThread : 1;

          downloader = helper;
          break;
        default:
          throw new DRMAgentException("Unsupported DRM content format: " + drmContentFormat, DRMError.NOT_SUPPORTED);
      }

      // Each callback reaches the caller's listener first, then sets task state: onProgress marks
      // the task READY, while onSegment, onStart and onError mark it IDLE; onComplete leaves the
      // state alone.
      CacheListener listener = new CacheListener() {

        @Override
        public void onComplete(URL url, int segment, int totalDownloaded, int totalSegments, int resultOfTask) {
          nativeDownloadNotificationListener.onComplete(url, segment, totalDownloaded, totalSegments, resultOfTask);
        }

        @Override
        public void onProgress(URL url, int nextSegment, int segmentAtThreadStart, int totalSegments) {
          nativeDownloadNotificationListener.onProgress(url, nextSegment, segmentAtThreadStart, totalSegments);
          setTaskState(DownloadManagerImpl.this, DownloadState.READY, drmContent);
        }

        @Override
        public void onSegment(URL url, int currentSegment, int downloadStatus, int totalBytesDownloaded) {
          nativeDownloadNotificationListener.onSegment(url, currentSegment, downloadStatus, totalBytesDownloaded);
          setTaskState(DownloadManagerImpl.this, DownloadState.IDLE, drmContent);
        }

        @Override
        public void onStart(URL url, int segmentsAlreadyDownloaded, int downloadSourceEnum) {
          nativeDownloadNotificationListener.onStart(url, segmentsAlreadyDownloaded, downloadSourceEnum);
          setTaskState(DownloadManagerImpl.this, DownloadState.IDLE, drmContent);
        }

        @Override
        public void onError(DRMError error) {
          nativeDownloadNotificationListener.onError(error);
          setTaskState(DownloadManagerImpl.this, DownloadState.IDLE, drmContent);
        }
      };

      // Download settings are read from configuration once per call and handed to the helper's
      // constructor; the three setters below apply the remaining settings before the task is
      // registered.
      Integer threadCount = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.DownloadKeys.THREAD_COUNT);
      Integer requestTimeout = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.DownloadKeys.REQUEST_TIMEOUT);
      Integer checkInterval = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.DownloadKeys.CHECK_INTERVAL);
      Boolean useExternalStorage = (Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.DownloadKeys.USE_EXTERNAL_STORAGE);

      downloadController =
          new DownloadAndPlayHelper(
              drmContentFormat, downloader, ctx, listener, threadCount, requestTimeout, checkInterval,
              useExternalStorage);
      downloadController.setCheckInterval((Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.DownloadKeys.CONTROLLER_CHECK_INTERVAL));
      downloadController.setBackoffEnabled((Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.DownloadKeys.BACKOFF_ENABLED));
      downloadController.setPollRate((Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.DownloadKeys.POLL_RATE));


      // This UUID is the handle that prepareDownload, cancelDownload and setMaxBitrate look tasks
      // up by.
      final UUID uuid = UUID.randomUUID();

      DownloadTask downloadTask = new DownloadTask();
      downloadTask.controller = downloadController;
      downloadTask.downloadUuid = uuid;
      downloadTask.content = drmContent;
      // A new task starts IDLE, so the first prepareDownload starts its controller; the controller
      // is not started here.
      downloadTask.state = DownloadState.IDLE;

      // The check is repeated inside the lock because shutdown sets its flag under the same lock,
      // so no task can be added after shutdown has cancelled the existing ones.
      checkNotShutdown();
      lock.lock();
      try {
        checkNotShutdown();
        if (tasks == null) {
          tasks = new ConcurrentHashMap<UUID, DownloadTask>();
        }
        tasks.put(uuid, downloadTask);
      } finally {
        lock.unlock();
      }
      
      return uuid;
    } catch (DRMAgentException e) {
      throw e;
    } catch (Exception cause) {
      throw new DRMAgentException(cause.getMessage(), DRMError.GENERAL_DRM_ERROR, cause);
    }
  }

  @Override
  public DRMCacheInfo retrieveDRMCacheInfo(URI uri) {
    checkNotShutdown();

    DRMCacheState cacheState = getCacheState(uri);
    switch (cacheState) {
      case COMPLETE:
      case PARTIAL:
        return findCachedInfo(uri);
      default:
        throw new DRMAgentException("No cached content available", DRMError.RESOURCE_NOT_FOUND);
    }
  }

  public final void prepareDownload(UUID downloadUuid) {
    requireNonNull("uuid", downloadUuid);

    lock.lock();
    try {
      checkNotShutdown();
      // An empty or missing map and an unknown UUID both give IllegalArgumentException.
      if (tasks == null || tasks.isEmpty()) {
        throw new IllegalArgumentException("No prepared downloads found for " + downloadUuid);
      }

      DownloadTask task = tasks.get(downloadUuid);
      if (task == null) {
        throw new IllegalArgumentException("No prepared downloads found for " + downloadUuid);
      }

      // Only a task not already READY has start called, so repeated calls do not start it twice. A
      // task that a listener callback has set back to IDLE would have start called again.
      if (task.state != DownloadState.READY) {
        task.controller.start();
        task.state = DownloadState.READY;
      }
    }
    finally {
      lock.unlock();
    }

  }

  private int cancelTasks(boolean isShuttingDown) {
    int cancelledDownloads = 0;

    lock.lock();
    try {
      if (!isShuttingDown) {
        checkNotShutdown();
      }

      // The shutdown check is skipped when shutdown itself calls in, because the flag is already
      // set; the lock is reentrant, so shutdown can call in while holding it.
      if (tasks == null || tasks.isEmpty()) {
        return 0;
      }

      // The map is copied and then cleared, so it is already empty while each controller is
      // stopped and joined.
      HashMap<UUID, DownloadTask> downloadTasks = new HashMap<UUID, DownloadTask>(tasks);

      tasks.clear();

      // Unlike cancelDownload, each cancelled task's content is also released before its
      // references are cleared.
      for (DownloadTask task : downloadTasks.values()) {
        task.controller.stop();
        task.controller.join();
        task.content.release();
        task.controller = null;
        task.content = null;
        cancelledDownloads++;

      }

      downloadTasks.clear();
    }
    finally {
      lock.unlock();
    }

    return cancelledDownloads;
  }

  private static DRMCacheInfo findCachedInfo(URI uri) {
    // get index name
    CacheIndex index = CacheManager.loadIndex();
    ArrayList<DRMCacheInfo> cacheNames = new ArrayList<DRMCacheInfo>();
    // if we have the index, look through all of the keys it tracks for the uri
    if (index != null && index.mCacheNames != null) {
      // A linear scan over a copy of the index names; the first existing entry whose URI equals
      // the argument wins.
      for (String key : new ArrayList<String>(index.mCacheNames)) {
        if (CacheManager.exists(key)) {
          // cached data found, check whether it belongs to the uri
          DRMCacheInfo cacheInfo = CacheManager.getCacheInfo(key);
          if (cacheInfo.getURI().equals(uri)) {
            return cacheInfo;
          }
        }
      }
    }            

    // Reached when there is no index or no entry matches.
    throw new DRMAgentException("No cached content available", DRMError.RESOURCE_NOT_FOUND);
  }

  private boolean isDownloading(URI uri) {
    lock.lock();
    try {
      checkNotShutdown();
      if (tasks == null) {
        return false;
      }

      // A linear match on each task's original content URI, made under the lock.
      for (DownloadTask downloadTask : tasks.values()) {
        if (uri.equals(downloadTask.content.getOriginalContentURI())) {
          return true;
        }
      }

      return false;
    }
    finally {
      lock.unlock();
    }
  }


  /*
   * Validate that this content both exists and is configured for 'download & play'.  It is not supported
   * outside of HLS/Smooth/PIFF/DASH, so for any other format a not supported error is thrown.
   */
  private static void validateDownloadAndPlay(DRMContent drmContent) {
    requireNonNull("drmContent", drmContent);
    // Content not enabled for download and play is rejected before its format is checked.
    if (!drmContent.isDownloadAndPlay()) {
      throw new DRMAgentException("Only 'download & play' enabled content may be registered to complete download",
                                  DRMError.INVALID_STATE);
    }

    switch (drmContent.getDRMContentFormat()) {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case PIFF:
      case MPEG_DASH:
        break;
      default:
        throw new DRMAgentException(
            "'Download & Play' is only supported for PIFF, " +
            "HTTP_LIVE_STREAMING, SMOOTH_STREAMING and " +
            "MPEG-DASH content formats",
            DRMError.NOT_SUPPORTED);

    }
  }


  public final void shutdown() {
    lock.lock();
    try {
      // Idempotent: the flag is set first, then every task is cancelled and released, then all
      // global listeners are dropped.
      if (!shutdown) {
        shutdown = true;
        cancelTasks(true);
        globalListeners.clear();
      }
    }
    finally {
      lock.unlock();
    }
  }

  // update task state
  public static void setTaskState(DownloadManagerImpl m, int state, final DRMContent drmContent) {
    // Within this class it is called only from the listener built in startDownload; it takes no
    // lock and ignores content with no task under its download-and-play identifier.
    final DownloadTask task = m.tasks.get(drmContent.getDownloadAndPlayIdentifier());
    if (task != null) {
      task.state = state;
    }
  }

  
  
  /**
   * Holds the controller and content for one download; cancelDownload clears both, and cancelTasks
   * also releases the content.
   */
  public static final class DownloadTask {
    public DRMContent content;
    public UUID downloadUuid;
    public DownloadAndPlayHelper controller;
    /**
     * Volatile because listener callbacks write it while prepareDownload reads it under the lock.
     */
    public volatile int state;
  }

  /**
   * Plain int constants for DownloadTask.state: prepareDownload starts only tasks that are not
   * READY.
   */
  public static final class DownloadState {
    public static final int IDLE = 1;
    public static final int READY = 2;
  }
}
