/*
 * A static map keeps one ManagerHelper per service class, so manager events outlive any one
 * service instance and reach whichever instance is attached. onStartCommand turns each intent into
 * one manager call. After every command the restart schedule is set or cancelled from the
 * manager's unmet requirements. A main-thread handler drives the notification refresh loop.
 */
package jp.co.cyteria.rtvexoplayer;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wrapper's download service: the app's DownloadManager is driven through intents that the
 * static send methods build (add, remove, stop reason, resume, pause). While downloads run in the
 * foreground its notification is refreshed at the given interval; when the requirements are not
 * met the scheduler restarts the service later; an idle service stops itself.
 */
public abstract class RTVCustomDownloadService extends Service {
  /**
   * Actions onStartCommand switches on. ACTION_RESTART is also what the scheduler is given, and a
   * null intent is treated as it.
   */
  public static final String ACTION_INIT = "com.google.android.exoplayer.downloadService.action.INIT";
  public static final String ACTION_RESTART = "com.google.android.exoplayer.downloadService.action.RESTART";
  public static final String ACTION_ADD_DOWNLOAD = "com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD";
  public static final String ACTION_REMOVE_DOWNLOAD = "com.google.android.exoplayer.downloadService.action.REMOVE_DOWNLOAD";
  public static final String ACTION_RESUME_DOWNLOADS = "com.google.android.exoplayer.downloadService.action.RESUME_DOWNLOADS";
  public static final String ACTION_PAUSE_DOWNLOADS = "com.google.android.exoplayer.downloadService.action.PAUSE_DOWNLOADS";
  public static final String ACTION_SET_STOP_REASON = "com.google.android.exoplayer.downloadService.action.SET_STOP_REASON";
  /**
   * Extra keys: the request parcelable, the content id, the stop reason int, and whether the
   * sender started the service in the foreground.
   */
  public static final String KEY_DOWNLOAD_REQUEST = "download_request";
  public static final String KEY_CONTENT_ID = "content_id";
  public static final String KEY_STOP_REASON = "stop_reason";
  public static final String KEY_FOREGROUND = "foreground";

  /** The manager of each service class, with the listener that forwards its events. */
  private static final Map<Class<? extends RTVCustomDownloadService>, ManagerHelper> helpers =
      new HashMap<>();

  /**
   * Values from the subclass constructor: the notification id and refresh period in ms, and the
   * channel that onCreate creates when channelId isn't null.
   */
  private final int foregroundNotificationId;
  private final long foregroundNotificationUpdateInterval;
  private final String channelId;
  private final int channelNameResourceId;
  /**
   * Main-looper handler that reruns updateForegroundNotification every
   * foregroundNotificationUpdateInterval while something downloads.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable notificationUpdater = this::updateForegroundNotification;
  /**
   * Set in onCreate. While it is null, every command stops the service at once.
   */
  private DownloadManager downloadManager;
  /**
   * startedInForeground means a command asked for the foreground, so the notification shows even
   * with nothing downloading. notificationShown means startForeground was called. stop clears
   * both.
   */
  private boolean startedInForeground;
  private boolean notificationShown;
  /**
   * The latest startId. stop passes it so stopSelf doesn't end the service while a newer command
   * is pending.
   */
  private int lastStartId;
  private boolean taskRemoved;

  protected RTVCustomDownloadService(int foregroundNotificationId,
      long foregroundNotificationUpdateInterval, String channelId, int channelNameResourceId) {
    this.foregroundNotificationId = foregroundNotificationId;
    this.foregroundNotificationUpdateInterval = foregroundNotificationUpdateInterval;
    this.channelId = channelId;
    this.channelNameResourceId = channelNameResourceId;
  }

  // Intents.

  private static Intent intent(Context context, Class<? extends RTVCustomDownloadService> clazz,
      String action, boolean foreground) {
    // Every intent carries KEY_FOREGROUND so onStartCommand knows whether to call startForeground.
    return new Intent(context, clazz).setAction(action).putExtra(KEY_FOREGROUND, foreground);
  }

  private static void start(Context context, Intent intent, boolean foreground) {
    // From API 26, a foreground start must go through startForegroundService, which obliges the
    // service to call startForeground soon after.
    if (foreground && Util.SDK_INT >= 26) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
  }

  public static void sendAddDownload(Context context,
      Class<? extends RTVCustomDownloadService> clazz, DownloadRequest downloadRequest,
      boolean foreground) {
    // Uses STOP_REASON_NONE, so the download may start as soon as requirements allow.
    sendAddDownload(context, clazz, downloadRequest, Download.STOP_REASON_NONE, foreground);
  }

  public static void sendAddDownload(Context context,
      Class<? extends RTVCustomDownloadService> clazz, DownloadRequest downloadRequest,
      int stopReason, boolean foreground) {
    Intent intent = intent(context, clazz, ACTION_ADD_DOWNLOAD, foreground)
        .putExtra(KEY_DOWNLOAD_REQUEST, downloadRequest)
        .putExtra(KEY_STOP_REASON, stopReason);
    start(context, intent, foreground);
  }

  public static void sendRemoveDownload(Context context,
      Class<? extends RTVCustomDownloadService> clazz, String id, boolean foreground) {
    // If id is null, onStartCommand reads back null and skips the removal.
    start(context, intent(context, clazz, ACTION_REMOVE_DOWNLOAD, foreground)
        .putExtra(KEY_CONTENT_ID, id), foreground);
  }

  public static void sendResumeDownloads(Context context,
      Class<? extends RTVCustomDownloadService> clazz, boolean foreground) {
    start(context, intent(context, clazz, ACTION_RESUME_DOWNLOADS, foreground), foreground);
  }

  /** Sets the stop reason of one download, or of all downloads when id is null. */
  public static void sendSetStopReason(Context context,
      Class<? extends RTVCustomDownloadService> clazz, String id, int stopReason,
      boolean foreground) {
    // The stop reason is always put, so intents built here pass the hasExtra check in
    // onStartCommand.
    start(context, intent(context, clazz, ACTION_SET_STOP_REASON, foreground)
        .putExtra(KEY_CONTENT_ID, id).putExtra(KEY_STOP_REASON, stopReason), foreground);
  }

  /** Detaches every service class from its manager (the app releases its managers). */
  public static void clearDownloadManagerListeners() {
    // Each helper's listener is removed from its manager before the map is dropped, so old
    // managers stop calling into services. The next onCreate builds a fresh helper.
    for (ManagerHelper helper : helpers.values()) helper.detach();
    helpers.clear();
  }

  // Service.

  @Override
  public void onCreate() {
    // Android needs a notification channel before a foreground notification can use channelId.
    if (channelId != null) {
      NotificationUtil.createNotificationChannel(this, channelId, channelNameResourceId,
          NotificationUtil.IMPORTANCE_LOW);
    }
    Class<? extends RTVCustomDownloadService> clazz = getClass();
    ManagerHelper helper = helpers.get(clazz);
    DownloadManager manager = getDownloadManager();
    // A helper bound to a different manager instance is detached and rebuilt, so events come only
    // from the current manager.
    if (helper != null && helper.manager != manager) {
      helper.detach();
      helper = null;
    }
    // With no manager no helper is made, and onStartCommand then stops the service.
    if (helper == null && manager != null) {
      helper = new ManagerHelper(manager);
      helpers.put(clazz, helper);
    }
    downloadManager = manager;
    // Points the helper's events at this instance; a newer instance of the same class takes over
    // from it.
    if (helper != null) helper.attachService(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Recorded first so any stop in this call uses this id.
    lastStartId = startId;
    taskRemoved = false;
    // A null intent means the system restarted the sticky service and counts as ACTION_RESTART. An
    // intent with no action counts as ACTION_INIT.
    String action = intent == null ? ACTION_RESTART : intent.getAction();
    if (action == null) action = ACTION_INIT;
    // Marks the foreground request and shows the notification from the current downloads before
    // the command runs.
    if (intent != null && intent.getBooleanExtra(KEY_FOREGROUND, false)) {
      startedInForeground = true;
      updateForegroundNotification();
    }
    DownloadManager manager = downloadManager;
    // Without a manager nothing can run: stop this start and don't ask to be restarted.
    if (manager == null) {
      stopSelf(startId);
      return START_NOT_STICKY;
    }
    switch (action) {
      case ACTION_ADD_DOWNLOAD:
        // The intent is non-null in these branches, since a null intent becomes ACTION_RESTART. A
        // missing request is ignored.
        DownloadRequest request = intent.getParcelableExtra(KEY_DOWNLOAD_REQUEST);
        if (request != null) {
          manager.addDownload(request, intent.getIntExtra(KEY_STOP_REASON, Download.STOP_REASON_NONE));
        }
        break;
      case ACTION_REMOVE_DOWNLOAD:
        String id = intent.getStringExtra(KEY_CONTENT_ID);
        if (id != null) manager.removeDownload(id);
        break;
      case ACTION_RESUME_DOWNLOADS:
        manager.resumeDownloads();
        break;
      case ACTION_PAUSE_DOWNLOADS:
        manager.pauseDownloads();
        break;
      case ACTION_SET_STOP_REASON:
        // Without a stop reason extra the command is skipped. A null content id goes to the
        // manager unchanged.
        if (intent.hasExtra(KEY_STOP_REASON)) {
          manager.setStopReason(intent.getStringExtra(KEY_CONTENT_ID),
              intent.getIntExtra(KEY_STOP_REASON, Download.STOP_REASON_NONE));
        }
        break;
      default:
        // INIT and RESTART only bring the service up.
        break;
    }
    // After every command the manager rechecks its requirements, the restart schedule is set or
    // cancelled, and the service stops if the manager is idle.
    manager.onRequirementsChanged();
    scheduleOrCancel(manager);
    if (manager.isIdle()) stop();
    // START_STICKY makes the system restart a killed service with a null intent, handled above as
    // ACTION_RESTART.
    return START_STICKY;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    taskRemoved = true;
  }

  @Override
  public void onDestroy() {
    // Stops the refresh loop. The helper detaches only if this instance is still its service, so a
    // newer instance stays attached.
    handler.removeCallbacks(notificationUpdater);
    ManagerHelper helper = helpers.get(getClass());
    if (helper != null) helper.detachService(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Start-only service: binding always throws.
    throw new UnsupportedOperationException();
  }

  // Subclass hooks.

  protected abstract DownloadManager getDownloadManager();

  /**
   * May return null, and then no restart is ever scheduled or cancelled.
   */
  protected abstract Scheduler getScheduler();

  /**
   * Called with the manager's current downloads each time the notification is shown or refreshed.
   */
  protected abstract Notification getForegroundNotification(List<Download> downloads);

  /**
   * These hooks run from the helper's listener, and only while an instance is attached.
   */
  protected void onDownloadChanged(Download download) {}

  protected void onDownloadRemoved(Download download) {}

  // Internals.

  private void scheduleOrCancel(DownloadManager manager) {
    // With no scheduler, restarts are left alone.
    Scheduler scheduler = getScheduler();
    if (scheduler == null) return;
    Requirements requirements = manager.getRequirements();
    // Schedules a restart only when some requirement is unmet and downloads are still pending;
    // otherwise any schedule is cancelled. Two queued downloads with a required network absent
    // schedule a restart; all requirements met cancels it.
    if (manager.getNotMetRequirements() != 0 && !manager.getCurrentDownloads().isEmpty()) {
      scheduler.schedule(requirements, getPackageName(), ACTION_RESTART);
    } else {
      scheduler.cancel();
    }
  }

  private void updateForegroundNotification() {
    DownloadManager manager = downloadManager;
    if (manager == null) return;
    List<Download> downloads = manager.getCurrentDownloads();
    boolean downloading = false;
    // True if any current download is in STATE_DOWNLOADING.
    for (Download d : downloads) downloading |= d.state == Download.STATE_DOWNLOADING;
    // Shows the notification while downloading, or after a foreground start even when nothing
    // downloads.
    if (downloading || startedInForeground) {
      startForeground(foregroundNotificationId, getForegroundNotification(downloads));
      notificationShown = true;
    }
    // Any queued refresh is dropped first, so at most one is pending. A new one is posted only
    // while something downloads, so the loop ends on its own.
    handler.removeCallbacks(notificationUpdater);
    if (downloading) handler.postDelayed(notificationUpdater, foregroundNotificationUpdateInterval);
  }

  private void onManagerDownloadChanged(Download download) {
    onDownloadChanged(download);
    // A change that isn't to STATE_DOWNLOADING refreshes the notification only after a foreground
    // start, so a finished download still updates what is shown.
    if (download.state == Download.STATE_DOWNLOADING || startedInForeground) {
      updateForegroundNotification();
    }
  }

  private void onManagerIdle() {
    stop();
  }

  /**
   * stopSelf with the last start id leaves the service running if a newer command has arrived.
   */
  private void stop() {
    handler.removeCallbacks(notificationUpdater);
    // stopForeground(true) removes the notification; it is called only when one was shown or
    // requested.
    if (notificationShown || startedInForeground) {
      stopForeground(true);
      notificationShown = false;
      startedInForeground = false;
    }
    stopSelf(lastStartId);
  }

  /** Forwards a manager's events to the service of one class while it runs. */
  private static final class ManagerHelper implements DownloadManager.Listener {
    /**
     * The listener is added once in the constructor and removed by detach. service is the instance
     * receiving events; while it is null, events are dropped.
     */
    final DownloadManager manager;
    RTVCustomDownloadService service;

    ManagerHelper(DownloadManager manager) {
      this.manager = manager;
      manager.addListener(this);
    }

    void attachService(RTVCustomDownloadService service) {
      this.service = service;
    }

    void detachService(RTVCustomDownloadService service) {
      // Clears only if the leaving instance is still the attached one, so a newer instance isn't
      // cut off.
      if (this.service == service) this.service = null;
    }

    void detach() {
      manager.removeListener(this);
      service = null;
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download) {
      if (service != null) service.onManagerDownloadChanged(download);
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
      if (service != null) service.onDownloadRemoved(download);
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
      if (service != null) service.onManagerIdle();
    }
  }
}
