/*
 * Represents one content item for the DRM agent: its URI, its format, its DRM headers per scheme,
 * the native handles bound to those headers, and playback through a native player or an
 * ExoPlayer-family wrapper. initialize binds headers and counts opens in openCount. releaseHandle
 * undoes one count and unbinds at zero or on a reset, while WIDEVINE handles stay bound until a
 * reset. initialize, releaseHandle, openNative, release, stopPlayback and retrieveMediaPlayer take
 * the static GLOBAL_LOCK, which all instances share. Async methods run the sync call on a new
 * single-thread executor and post results to the main looper.
 */
package com.obmelia.drmagent.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMCacheInfo;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMContentListener;
import com.obmelia.drmagent.DRMContentState;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMPermission;
import com.obmelia.drmagent.DRMRights;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.MediaManifest;
import com.obmelia.drmagent.SecureDeviceResult;
import com.obmelia.drmagent.async.DRMCacheInfoRetrievingListener;
import com.obmelia.drmagent.async.DRMContentOpenListener;
import com.obmelia.drmagent.async.DRMContentRetrievingPlayerListener;
import com.obmelia.drmagent.download.DownloadManager;
import com.obmelia.drmagent.entitlements.EntitlementDelegate;
import com.obmelia.drmagent.internal.analytics.AnalyticsPreferences;
import com.obmelia.drmagent.internal.analytics.AnalyticsReporter;
import com.obmelia.drmagent.internal.analytics.ApiMethod;
import com.obmelia.drmagent.internal.analytics.event.PlaybackEvent;
import com.obmelia.drmagent.internal.analytics.reporting.EventReporter;
import com.obmelia.drmagent.internal.analytics.sail.AnalyticsSail;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.cache2.CacheListener;
import com.obmelia.drmagent.internal.cache2.DownloadManagerImpl;
import com.obmelia.drmagent.internal.exoplayer.ExoPlayerWrapper;
import com.obmelia.drmagent.internal.exoplayer.drm.MediaDRMSessionHelper;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionInformation;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.internal.license.LicenseAcquisitionHelper;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.media.ManifestLoader;
import com.obmelia.drmagent.internal.media.SubtitleCollection;
import com.obmelia.drmagent.internal.streaming.hls.HlsManifest;
import com.obmelia.drmagent.internal.nativeplayer.ConfigurationHelper;
import com.obmelia.drmagent.internal.nativeplayer.MediaPlayerHelper;
import com.obmelia.drmagent.internal.subtitles.SubtitleManagerImpl;
import com.obmelia.drmagent.internal.utils.Assertions;
import com.obmelia.drmagent.internal.utils.MainThreadUtils;
import com.obmelia.drmagent.mediaplayer.MediaPlayer;
import com.obmelia.drmagent.subtitles.SideloadedSubtitleManager;
import com.obmelia.drmagent.utils.AudioTrackHelper;
import com.obmelia.drmagent.utils.Base64;
import com.obmelia.drmagent.utils.SubtitleTrackHelper;
import com.obmelia.drmagent.utils.VideoQualityLevelHelper;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class DRMContentImpl implements DRMContent {
  /**
   * Scheme and format pairs for which isHardwareDRMSupported can return true. There are four
   * pairs, and android.util.Pair compares by value, so a new Pair of the current scheme and format
   * matches an entry.
   */
  private static final List<Pair<DRMScheme, DRMContentFormat>> SUPPORTED_SCHEME_FORMATS;

  /**
   * Reentrant lock shared by every instance. acquireLock takes it and each caller frees it in a
   * finally block. Reentrancy lets a locked method such as retrieveMediaPlayer call initialize and
   * openNative, which lock again.
   */
  private static final Lock GLOBAL_LOCK;

  /**
   * Number of native content handles open across all instances. initialize raises it only when it
   * creates a new handle, not when a header reuses the handle of a same key id header.
   * unbindHeaders lowers it once per handle.
   */
  private static final AtomicInteger openHandleCount;

  static {
    SUPPORTED_SCHEME_FORMATS = Arrays.asList(new Pair<>(DRMScheme.PLAYREADY, DRMContentFormat.SMOOTH_STREAMING), new Pair<>(DRMScheme.PLAYREADY, DRMContentFormat.MPEG_DASH), new Pair<>(DRMScheme.WIDEVINE, DRMContentFormat.MPEG_DASH), new Pair<>(DRMScheme.WIDEVINE, DRMContentFormat.HTTP_LIVE_STREAMING));
    // The true argument makes the lock fair, so waiting threads get it in the order they asked.
    GLOBAL_LOCK = new ReentrantLock(true);
    openHandleCount = new AtomicInteger();
  }

  private AcquireRightsContext acquireRightsContext;
  private DownloadAndPlayRequest downloadAndPlayRequest;
  private DRMContentListener contentListener;
  private MediaManifest.MediaManifestUpdateListener manifestUpdateListener;
  private DownloadManager.DownloadEventListener downloadEventListener;
  private EntitlementDelegate entitlementDelegate;
  private DRMAgentImpl agent;
  private ExoPlayerWrapper mediaPlayer;
  private ManifestLoader mediaManifest;
  private SubtitleCollection.PlayerAdapter subtitleTrackListener;
  private SubtitleCollection subtitleTrackManager;
  private SubtitleManagerImpl sideloadedSubtitleManager;
  private KeyExtensionManager keyExtensionManager;
  /**
   * Cached answer of isBound; null means not yet computed. initialize and releaseHandle set it
   * back to null whenever they bind or unbind headers.
   */
  private Boolean boundCache;
  /**
   * When set, getLicenseAcquisitionURL returns it instead of the header value. It is also passed
   * to the native challenge generator for schemes other than PLAYREADY.
   */
  public String licenseAcquisitionURL;
  /**
   * Passed to nativeSetContent as a string, so it must be non-null before a native player opens
   * protected content. It is also part of equals and hashCode.
   */
  public UUID sessionID;
  private boolean downloadAndPlayEnabled;
  private String customData;
  /**
   * Set by openNative for the ExoPlayer family and cleared by release. getPlayableURI refuses to
   * answer for that family while it is null.
   */
  public URI playerURI;
  /**
   * Created on first use by getDRMContentSessionStore, which returns the same map from then on.
   */
  private Map<String, Object> sessionStore;
  private UUID downloadAndPlayIdentifier;
  private List<VideoQualityLevel> selectedVideoQualityLevels;
  /**
   * nativeContentSet records that nativeSetContent succeeded and is passed to the next
   * nativeUninitialize. hardwareDRM makes initialize and releaseHandle skip all native handle
   * work.
   */
  private boolean nativeContentSet, hardwareDRM;
  private List<DRMScheme> drmSchemes = new ArrayList<>();
  /**
   * Header lists keyed by scheme. Native work reads only the list of selectedScheme, so that entry
   * must exist before initialize, isBound or getFirstNativeHandle run.
   */
  private Map<DRMScheme, List<DRMHeaderInfo>> drmHeaderInfosByScheme = new HashMap<>();
  public PlayerType playerMode = PlayerType.NEXPLAYER;
  /**
   * Written without a lock in several places, such as the download callbacks and setContentState,
   * as well as under GLOBAL_LOCK.
   */
  private DRMContentState contentState = DRMContentState.CLOSED;
  private DRMRights cachedRights = null;
  /**
   * Guards mediaPlayer and the releasables set. retrieveMediaPlayer takes it after GLOBAL_LOCK.
   */
  private Lock playerLock = new ReentrantLock();
  /**
   * Number of initialize calls not yet matched by releaseHandle. Example for PLAYREADY: open
   * raises it to 1, getContentID raises it to 2 and lowers it back to 1, so the handle stays
   * bound.
   */
  private int openCount = 0;
  private String unusedString = null;
  private AudioTrack audioTrack = DEFAULT_AUDIO_TRACK;
  private SubtitleTrack subtitleTrack = NO_SUBTITLE_TRACK;
  private boolean persistentWidevineSession = false;
  /**
   * lastErrorTimeMillis and lastError hold the last reported error and when it was reported or
   * last suppressed. notifyError reads and writes them under errorLock to drop repeats.
   */
  private long lastErrorTimeMillis = System.currentTimeMillis();
  private DRMError lastError = null;
  private Lock errorLock = new ReentrantLock();
  /**
   * Set while acquireRightsAsync runs LicenseAcquisitionHelper. copyWithHeader hands the same
   * object to the copy, so an original and its copies cannot run acquisitions at the same time.
   */
  public AtomicBoolean acquireRightsPending = new AtomicBoolean(false);
  /**
   * Objects run by invokeReleasables. release clears the set without running them.
   */
  private Set<Releasable> releasables = new HashSet<>();
  /**
   * Scheme whose header list all native work uses. It starts as the first or only scheme and can
   * change only through selectDRMScheme, for MPEG_DASH.
   */
  private DRMScheme selectedScheme;
  private DRMContentFormat contentFormat;

  /**
   * Bound to the main looper, so listener callbacks run on the UI thread whatever thread calls
   * into this object.
   */
  private final Handler mainHandler;

  public URI originalURI;

  /**
   * Constructor to be used internally.
   */
  private DRMContentImpl(DRMScheme drmScheme, DRMContentFormat drmContentFormat) {
    // Checks format and scheme for null and makes the scheme both the only entry of drmSchemes and
    // the selected one. The header map is left empty for the calling constructor to fill.
    DrmAgentUtils.requireNonNull("drmContentFormat", drmContentFormat);
    DrmAgentUtils.requireNonNull("drmScheme", drmScheme);
    this.drmSchemes.add(drmScheme);
    this.selectedScheme = drmScheme;
    this.contentFormat = drmContentFormat;

    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Adds a required original URI on top of the scheme and format checks.
   */
  private DRMContentImpl(URI originalURI, DRMScheme drmScheme, DRMContentFormat drmContentFormat) {
    this(drmScheme, drmContentFormat);
    DrmAgentUtils.requireNonNull("uri", originalURI);
    this.originalURI = originalURI;
  }

  /**
   * Constructor to be used internally.
   */
  public DRMContentImpl(URI uri, DRMScheme drmScheme, DRMContentFormat drmContentFormat, List<DRMHeaderInfo> drmHeaderInfos) {
    this(uri, drmScheme, drmContentFormat);
    DrmAgentUtils.requireNonNull("drmHeaderInfos", drmHeaderInfos);
    // The caller's list is stored as given, not copied, so later changes to that list are seen
    // here.
    this.drmHeaderInfosByScheme.put(selectedScheme, drmHeaderInfos);
  }

  /**
   * Constructor to be used internally.
   */
  public DRMContentImpl(DRMContentFormat drmContentFormat, DRMScheme drmScheme, byte[] headerByteArray) {
    this(drmScheme, drmContentFormat);

    DrmAgentUtils.requireNonNull("drmheader", headerByteArray);

    // Wraps the raw header bytes in one DRMHeaderInfo. Arrays.asList gives a fixed-size list, so
    // nothing can be added to this scheme's headers afterwards.
    DRMHeaderInfo drmHeaderInfo = new DRMHeaderInfo(headerByteArray);
    this.drmHeaderInfosByScheme.put(selectedScheme, Arrays.asList(drmHeaderInfo));
  }

  /**
   * Constructor to be used internally.
   */
  public DRMContentImpl(URI originalURI, DRMContentFormat drmContentFormat, List<DRMScheme> drmSchemes, Map<DRMScheme, List<DRMHeaderInfo>> drmHeaderInfosByScheme) {
    // Checks all four arguments before assigning any of them. This constructor does not chain to
    // another, so it also creates the main handler itself.
    DrmAgentUtils.requireNonNull("uri", originalURI);
    DrmAgentUtils.requireNonNull("drmContentFormat", drmContentFormat);
    DrmAgentUtils.requireNonNull("drmSchemes", drmSchemes);
    DrmAgentUtils.requireNonNull("drmHeaderInfos", drmHeaderInfosByScheme);

    this.originalURI = originalURI;
    this.contentFormat = drmContentFormat;
    // The scheme list and the header map are stored as given, not copied.
    this.drmSchemes = drmSchemes;
    // The first scheme becomes the selected one; an empty list makes get(0) throw
    // IndexOutOfBoundsException.
    this.selectedScheme = drmSchemes.get(0);
    this.drmHeaderInfosByScheme = drmHeaderInfosByScheme;

    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Static entry point to the private position lookup for callers that only hold the instance.
   */
  public static long getPlaybackPositionOf(DRMContentImpl contentImpl) {
    return contentImpl.getPlaybackPosition();
  }

  /**
   * Returns the player's current position, or 0 in four cases: there is no player, it is not
   * playing, playerLock is not free within 5 seconds, or the query throws.
   */
  private long getPlaybackPosition() {
    long position = 0;
    try {
      // The timed tryLock keeps a position query from blocking for good behind a thread that holds
      // the player lock.
      if (playerLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
        try {
          if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            position = mediaPlayer.getCurrentPosition();
          }
        }
        finally {
          playerLock.unlock();
        }
      }
    } catch (Exception e) {
      // position stays 0 when the player can not be queried
    }
    return position;
  }

  /**
   * Assertions rejects null. The set is a HashSet, so an object equal to one already added is kept
   * once.
   */
  public void addReleasable(Releasable releasable) {
    Assertions.checkArgument(releasable != null);

    releasables.add(releasable);
  }

  /**
   * Runs release on each registered object while holding playerLock. The set is not cleared here,
   * so a second call runs them again.
   */
  public void invokeReleasables() {
    playerLock.lock();
    try {
      for (Releasable releasable : releasables) {
        releasable.release();
      }
    } finally {
      playerLock.unlock();
    }
  }

  @Override
  public void release() {
    // Holds GLOBAL_LOCK for the whole teardown. Once the state is RELEASED, later calls do
    // nothing.
    acquireLock();
    try {
      if (contentState != DRMContentState.RELEASED) {
        // RELEASING is set first. RELEASED is reached only inside the branch below, which runs for
        // protected content or for the ExoPlayer family.
        contentState = DRMContentState.RELEASING;

        releasables.clear();

        // The Download & Play download is cancelled only if enableDownloadAndPlay stored an
        // identifier and the agent still reports itself initialized.
        if (downloadAndPlayEnabled && !DrmAgentUtils.initialized && downloadAndPlayIdentifier != null) {
          DRMAgentImpl drmAgentImpl = agent;
          if (drmAgentImpl.isInitialized()) {
            ((DownloadManagerImpl) drmAgentImpl.getDownloadManager()).cancelDownload(downloadAndPlayIdentifier);
          }
        }
        if (selectedScheme != DRMScheme.CLEARTEXT || PlayerType.isExoPlayerFamily(playerMode)) {
          if (subtitleTrackManager != null) {
            // The subtitle worker is stopped before the handles are released.
            subtitleTrackManager.stopThread();
          }
          // A configuration flag decides whether a live manifest is prepared once more before
          // release. Any exception there is swallowed so the rest of the teardown still runs.
          if ((Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.LiveManifest.REFRESH_ON_RELEASE)) {
            try {
              MediaManifest manifest = mediaManifest;
              if (manifest != null && manifest.isLive()) {
                mediaManifest.prepare();
              }
            } catch (Exception e) {
              // a failed final refresh does not stop the release
            }
          }
          if (mediaManifest != null) {
            mediaManifest.refresh();
          }

          // reset=true unbinds every header of the selected scheme whatever openCount is. This
          // also covers WIDEVINE handles, which releaseHandle otherwise keeps.
          releaseHandle(true);
          playerURI = null;
          // The native cleanup and the HDMI receiver unregistering run before the state becomes
          // RELEASED.
          DRMAgentNativeBridge.systemShakedown();
          agent.unregisterHdmiReceiver();
          contentState = DRMContentState.RELEASED;
        }
      }
    } finally {
      GLOBAL_LOCK.unlock();
    }
  }

  /**
   * Works only for the ExoPlayer family; the API call is counted first. Under GLOBAL_LOCK and then
   * playerLock it returns the existing player, or opens the content and creates a player through
   * MediaPlayerHelper. Any failure after initialize releases the handle again. A DRMAgentException
   * is rethrown; other exceptions become MEDIA_PLAYER_PREPARATION_ERROR.
   */
  @Override
  public MediaPlayer retrieveMediaPlayer(Context context) throws DRMAgentException {
    recordApiCall(ApiMethod.DRMCONTENT_RETRIEVE_MEDIA_PLAYER);
    if (!PlayerType.isExoPlayerFamily(playerMode)) {
      throw new DRMAgentException("Not using media player: " + playerMode, DRMError.INVALID_STATE);
    }

    acquireLock();
    try {
      // initialize(false) returns quietly for CLEARTEXT content instead of throwing, so
      // unprotected content can still get a player.
      initialize(false);
      playerLock.lock();
      try {
        if (mediaPlayer != null) {
          return mediaPlayer;
        }

        // openNative(true) sets playerURI to the original URI for this player family and sets the
        // content state before the player is built.
        openNative(true);

        mediaPlayer = MediaPlayerHelper.createPlayer(context, this);
        return mediaPlayer;
      } catch (DRMAgentException e) {
        releaseHandle(false);
        throw e;
      } catch (Exception e) {
        releaseHandle(false);
        throw new DRMAgentException("Error while initializing media player: " + e.getMessage(), DRMError.MEDIA_PLAYER_PREPARATION_ERROR);
      } finally {
        playerLock.unlock();
      }
    } finally {
      GLOBAL_LOCK.unlock();
    }
  }

  /**
   * Runs retrieveMediaPlayer on a new single-thread executor. A DRMAgentException is posted to
   * listener.error on the main looper and also rethrown, so the Future fails with it. Other
   * exceptions only fail the Future.
   */
  @Override
  public Future<MediaPlayer> retrieveMediaPlayerAsync(final Context context, final DRMContentRetrievingPlayerListener listener) {
    return Executors.newSingleThreadExecutor().submit(new Callable<MediaPlayer>() {
      @Override
      public MediaPlayer call() throws Exception {
        try {
          MediaPlayer player = retrieveMediaPlayer(context);
          postPlayer(DRMContentImpl.this, player, listener);
          return player;
        } catch (DRMAgentException e) {
          postPlayerError(DRMContentImpl.this, e, listener);
          throw e;
        }
      }
    });
  }

  /**
   * Gives back the handle count taken for the player and forgets the player, so the next
   * retrieveMediaPlayer builds a new one. releaseHandle(false) leaves WIDEVINE handles open.
   */
  public void releaseMediaPlayer() {
    playerLock.lock();
    try {
      releaseHandle(false);
      mediaPlayer = null;
    } finally {
      playerLock.unlock();
    }
  }

  @Override
  public UUID getSessionID() {
    return sessionID;
  }

  @Override
  public void setSessionID(UUID uuid) {
    DrmAgentUtils.requireNonNull("uuid", uuid);
    this.sessionID = uuid;
  }

  @Override
  public DRMScheme getSelectedDRMScheme() {
    return selectedScheme;
  }

  @Override
  public DRMContentFormat getDRMContentFormat() {
    return contentFormat;
  }

  /**
   * Prepares the manifest if one is loaded, then evicts the cache entry whose key is derived from
   * the original URI. The method returns true whenever it does not throw.
   */
  @Override
  public boolean clearCachedData() {
    if (mediaManifest != null) {
      mediaManifest.prepare();
    }
    CacheManager.evict(CacheManager.cacheKey(originalURI.toString()), true);
    return true;
  }

  /**
   * Returns null when no cache entry exists for the key derived from the original URI.
   * enableDownloadAndPlay checks hasCachedData before calling it.
   */
  @Override
  public DRMCacheInfo getDRMCacheInfo() {
    String cacheKey = CacheManager.cacheKey(originalURI.toString());
    if (!CacheManager.exists(cacheKey)) {
      return null;
    }
    return CacheManager.getCacheInfo(cacheKey);
  }

  /**
   * Same executor and posting pattern as retrieveMediaPlayerAsync, applied to getDRMCacheInfo.
   */
  @Override
  public Future<DRMCacheInfo> getDRMCacheInfoAsync(final DRMCacheInfoRetrievingListener listener) {
    return Executors.newSingleThreadExecutor().submit(new Callable<DRMCacheInfo>() {
      @Override
      public DRMCacheInfo call() throws Exception {
        try {
          DRMCacheInfo cacheInfo = getDRMCacheInfo();
          postCacheInfo(DRMContentImpl.this, cacheInfo, listener);
          return cacheInfo;
        } catch (DRMAgentException e) {
          postCacheInfoError(DRMContentImpl.this, e, listener);
          throw e;
        }
      }
    });
  }

  @Override
  public List<DRMScheme> getDRMSchemes() {
    return drmSchemes;
  }

  /**
   * Initializes only when no header of the selected scheme is bound. Because it passes
   * throwException=true, CLEARTEXT content throws here.
   */
  public void bindIfNeeded() {
    if (!isBound()) {
      initialize(true);
    }
  }

  public boolean isVDCAnalyticsEnabled() {
    return agent.isVDCAnalyticsEnabled();
  }

  /**
   * Uses the same URI-derived cache key as getDRMCacheInfo and clearCachedData.
   */
  @Override
  public boolean hasCachedData() {
    return CacheManager.exists(CacheManager.cacheKey(originalURI.toString()));
  }

  /**
   * repair is passed through unchanged; the result is what CacheManager.syncMediaInfo reports for
   * this URI's entry.
   */
  @Override
  public boolean performCacheIntegrityCheck(boolean repair) {
    return CacheManager.syncMediaInfo(CacheManager.cacheKey(originalURI.toString()), repair);
  }

  @Override
  public void setCustomData(String customData) {
    this.customData = customData;
  }

  public String getCustomData() {
    return this.customData;
  }

  /**
   * Returns without locking when the content is already closed or being released. Otherwise
   * Download & Play content in OPEN_AND_DOWNLOADING goes back to DOWNLOADING, keeping the
   * download's state, and everything else becomes CLOSED.
   */
  @Override
  public void stopPlayback() {
    if (contentState == DRMContentState.CLOSED || contentState == DRMContentState.CLOSING
            || contentState == DRMContentState.RELEASED || contentState == DRMContentState.RELEASING) {
      return;
    }

    acquireLock();
    try {
      if (downloadAndPlayEnabled && contentState == DRMContentState.OPEN_AND_DOWNLOADING) {
        contentState = DRMContentState.DOWNLOADING;
      } else {
        contentState = DRMContentState.CLOSED;
      }
    } finally {
      GLOBAL_LOCK.unlock();
    }
  }

  @Override
  public DRMContentState getDRMContentState() {
    return contentState;
  }

  @Override
  public byte[] retrieveChallenge() {
    return retrieveChallenge(null);
  }

  /**
   * Uses the first header of the selected scheme. With no headers it passes null, whose use inside
   * generateLicenseChallenge ends as ENTITLEMENT_PREPARATION_ERROR.
   */
  @Override
  public byte[] retrieveChallenge(String keyID) {
    DRMHeaderInfo drmHeaderInfo = drmHeaderInfosByScheme.get(selectedScheme).isEmpty() ? null : (drmHeaderInfosByScheme.get(selectedScheme).get(0));
    return generateLicenseChallenge(drmHeaderInfo, keyID);
  }

  /**
   * Binds the headers, asks the native layer for a challenge and releases the handle in finally.
   * initialize(true) throws for CLEARTEXT before the try is entered. Any failure inside the try,
   * including the null-result exception thrown there, is caught and rethrown as
   * ENTITLEMENT_PREPARATION_ERROR with the cause attached.
   */
  public byte[] generateLicenseChallenge(DRMHeaderInfo drmHeaderInfo, String keyID) {
    initialize(true);
    try {
      if (getSelectedDRMScheme() == DRMScheme.CLEARTEXT) {
        throw new DRMAgentException(getSelectedDRMScheme() + " does not support challenge generation", DRMError.INVALID_STATE);
      }

      // The challenge type is 1 for PLAYREADY and 2 for any other scheme. The license URL set on
      // this content reaches the native call only for schemes other than PLAYREADY.
      byte[] licenseChallenge = nativeGenerateLicenseChallenge(agent.getNativeHandle(), drmHeaderInfo.getNativeHandlePointer(), keyID,
          selectedScheme == DRMScheme.PLAYREADY ? 1 : 2, selectedScheme == DRMScheme.PLAYREADY ? null : licenseAcquisitionURL);

      if (licenseChallenge == null) {
        throw new DRMAgentException("Generating challenge failed", DRMError.ENTITLEMENT_PREPARATION_ERROR);
      }
      return licenseChallenge;
    } catch (Exception e) {
      throw new DRMAgentException("Generating challenge failed: " + e.getMessage(), DRMError.ENTITLEMENT_PREPARATION_ERROR, e);
    } finally {
      releaseHandle(false);
    }
  }

  /**
   * True as soon as any one header of the selected scheme is bound.
   */
  private boolean isBound() {
    // The result is cached until initialize binds a header or releaseHandle unbinds them, which
    // both reset it.
    if (boundCache == null) {
      Boolean temp = Boolean.FALSE;
      for (DRMHeaderInfo drmHeaderInfo : drmHeaderInfosByScheme.get(selectedScheme)) {
        if (drmHeaderInfo.isBound()) {
          temp = Boolean.TRUE;
          break;
        }
      }
      boundCache = temp;
    }
    return boundCache;
  }

  /**
   * Looks for a bound header with the same key id and returns its native handle, so headers
   * sharing a key id share one handle. It returns 0 when the key id is null or no match is bound,
   * which tells initialize to open a new handle.
   */
  private static long findBoundHandle(List<DRMHeaderInfo> drmHeaderInfos, String keyId) {
    if (keyId == null) {
      return 0;
    } else {
      for (DRMHeaderInfo info : drmHeaderInfos) {
        if (info.keyId != null && info.keyId.equals(keyId) && info.isBound()) {
          return info.getNativeHandlePointer();
        }
      }
    }
    return 0;
  }

  /**
   * For each bound header, unbinds every header with the same key id, then uninitializes their
   * shared handle once and lowers openHandleCount once. Example: headers A and B with key id k
   * both sit on handle h. Visiting A unbinds A and B and frees h, and B is then skipped because it
   * is unbound.
   */
  private void unbindHeaders(List<DRMHeaderInfo> drmHeaderInfos) {
    for (DRMHeaderInfo unbindTarget : drmHeaderInfos) {
      if (unbindTarget.isBound()) {
        long handle = unbindTarget.getNativeHandlePointer();

        // Headers sharing the key id share the native handle as well
        String targetKeyId = unbindTarget.keyId;
        for (DRMHeaderInfo drmHeaderInfo : drmHeaderInfos) {
          if (targetKeyId != null && targetKeyId.equals(drmHeaderInfo.keyId) && drmHeaderInfo.isBound()) {
            drmHeaderInfo.unbind();
          }
        }

        openHandleCount.decrementAndGet();
        nativeUninitialize(agent.getNativeHandle(), handle, nativeContentSet);
        // Only the first handle freed after nativeSetContent is told that content was set.
        nativeContentSet = false;
        unbindTarget.unbind();
      }
    }
  }

  /**
   * Binds every unbound header of the selected scheme to a native handle and counts the call in
   * openCount. With throwException=false, CLEARTEXT returns silently. Hardware DRM returns without
   * native work. WIDEVINE returns once an earlier call has counted, so it holds at most one count
   * until a reset. On success the state becomes INITIALIZED whatever it was before.
   */
  public void initialize(boolean throwException) {
    if (selectedScheme == DRMScheme.CLEARTEXT) {
      if (throwException) {
        throw new DRMAgentException("Content is not DRM protected, operation is not supported", DRMError.INVALID_STATE);
      }
      return;
    }
    if (hardwareDRM) {
      // No native handle is opened when using hardware DRM
      return;
    }
    if (selectedScheme == DRMScheme.WIDEVINE && openCount > 0) {
      // Widevine handles stay open until the content is released
      return;
    }

    // The lock is taken only after the early returns, so CLEARTEXT, hardware and repeat WIDEVINE
    // calls never wait for it.
    acquireLock();
    try {
      // For non-live headless HLS the header list is first filled from the key extension data, so
      // the loop below has headers to bind.
      if (contentFormat == DRMContentFormat.HTTP_LIVE_STREAMING && !isLive()) {
        if (isHeadlessHLS()) {
          loadKeyExtensionData();
        }
      }

      for (DRMHeaderInfo drmHeaderInfo : drmHeaderInfosByScheme.get(selectedScheme)) {
        long binaryHandle;

        // Headers that are already bound are skipped, but the call is still counted in openCount
        // below.
        if (drmHeaderInfo.isBound()) {
          continue;
        }

        // A header whose key id matches a bound header reuses that handle instead of opening a new
        // one.
        binaryHandle = findBoundHandle(drmHeaderInfosByScheme.get(selectedScheme), drmHeaderInfo.keyId);

        if (binaryHandle == 0) {
          byte[] drmHeader = drmHeaderInfo.headerData;
          // The global counter rises only when a new native handle is opened, matching the single
          // decrement per handle in unbindHeaders.
          openHandleCount.incrementAndGet();

          // PlayReady never uses persistent sessions
          boolean persistent = false;
          if (selectedScheme != DRMScheme.PLAYREADY) {
            // The persistence setting must be chosen before binding, because it is read only here
            // when the handle is opened.
            persistent = persistentWidevineSession;
          }
          binaryHandle = nativeInitializeFromBytes(agent.getNativeHandle(),
              drmHeader, persistent);
        }

        // 0 and -1 both mean the native open failed. Native error -13 gets its own message and any
        // other code is reported with its number, both as INVALID_PARAMETER.
        if (binaryHandle == 0 || binaryHandle == -1) {
          int error = DRMAgentNativeBridge.getLastError();

          if (error != -13) {
            throw new DRMAgentException("Could not open content: " + error, DRMError.INVALID_PARAMETER);
          }
          if (selectedScheme != null) {
            throw new DRMAgentException("Cannot initialize the content because the input file is not DRM protected", DRMError.INVALID_PARAMETER);
          }
        }

        // Binding resets boundCache so isBound recomputes. The key id read from the handle fills
        // only headers that had none, using metadata tag 1 for PLAYREADY and 16 otherwise, the
        // same choice getContentID makes.
        drmHeaderInfo.bind(binaryHandle);
        boundCache = null;
        String keyId = getMetaDataString(binaryHandle, selectedScheme == DRMScheme.PLAYREADY ? 1 : 16);
        if (drmHeaderInfo.keyId == null) {
          drmHeaderInfo.keyId = keyId;
        }
      }
      // One increment per call, not per header.
      this.openCount++;
      contentState = DRMContentState.INITIALIZED;
    } finally {
      GLOBAL_LOCK.unlock();
    }
  }

  /**
   * Undoes one initialize. It skips CLEARTEXT and hardware DRM, and for WIDEVINE it acts only when
   * reset is true. A reset unbinds whatever the count is; otherwise headers are unbound only when
   * openCount reaches 0. Example for PLAYREADY: a count of 2 falls to 1 and the handle stays, and
   * the next call from 1 to 0 unbinds it.
   */
  private void releaseHandle(boolean reset) {
    if (selectedScheme == DRMScheme.CLEARTEXT) {
      return;
    }

    if (hardwareDRM) {
      return;
    }

    if (selectedScheme == DRMScheme.WIDEVINE && !reset) {
      // Widevine handles are only released on reset
      return;
    }

    acquireLock();
    try {
      this.openCount--;
      // Outside a reset the count must not go negative, which would mean more releases than
      // initializes.
      Assertions.checkArgument(reset || openCount >= 0);
      if (reset || this.openCount == 0) {
        unbindHeaders(drmHeaderInfosByScheme.get(selectedScheme));
        boundCache = null;
      }
    } finally {
      GLOBAL_LOCK.unlock();
    }
  }

  /**
   * Waits up to 30 seconds for GLOBAL_LOCK and turns a timeout or an interrupt into
   * DRMAgentException with INVALID_STATE. Callers invoke it before their try block, so when it
   * throws they do not unlock a lock they never got.
   */
  private static void acquireLock() {
    try {
      if (!GLOBAL_LOCK.tryLock(30000, TimeUnit.MILLISECONDS)) {
        throw new DRMAgentException("Could not acquire lock after 30 seconds of waiting", DRMError.INVALID_STATE);
      }
    } catch (InterruptedException e2) {
      throw new DRMAgentException("Error while acquiring lock, interrupted", DRMError.INVALID_STATE);
    }
  }

  /**
   * Reads one metadata string from a native handle; the tag number selects which value is read.
   */
  private String getMetaDataString(long binaryHandle, int type) {
    return nativeGetMetaData(agent.getNativeHandle(), binaryHandle, type);
  }

  /**
   * Only PLAYREADY headers are read, with metadata tag 14, inside an initialize and releaseHandle
   * bracket. Hardware DRM and every other scheme give null.
   */
  private String getLicenseAcquisitionURLFromHeader() {
    if (hardwareDRM) {
      return null;
    }
    switch (selectedScheme) {
      case PLAYREADY:
        initialize(true);
        try {
          if (drmHeaderInfosByScheme.size() == 0) {
            return null;
          }
          return getMetaDataString(getFirstNativeHandle(), 14);
        } finally {
          releaseHandle(false);
        }
      default:
        return null;
    }
  }

  // Set drm agent member
  public void setAgent(DRMAgentImpl drmAgentImpl) {
    this.agent = drmAgentImpl;
  }

  public DRMAgentImpl getAgent() {
    return agent;
  }

  public DRMContent.DownloadAndPlayRequest getDownloadAndPlayRequest() {
    return this.downloadAndPlayRequest;
  }

  // Key extension manager
  public void setKeyExtensionManager(KeyExtensionManager keyExtensionManager) {
    this.keyExtensionManager = keyExtensionManager;
  }

  public KeyExtensionManager getKeyExtensionManager() {
    return this.keyExtensionManager;
  }

  /**
   * Fills the selected scheme's empty header list from the key extension attribute of the HLS
   * media playlist, one header per key. It runs only for non-live content and casts the manifest
   * to HlsManifest. A missing attribute leaves the list empty. The list is changed in place, so
   * the map entry must be a list that can grow.
   */
  private void loadKeyExtensionData() {
    if ((drmHeaderInfosByScheme.get(selectedScheme).isEmpty())
            && !isLive()) {
      Map<?, KeyExtensionInformation.KeyData> headerData =
              (Map<?, KeyExtensionInformation.KeyData>) ((HlsManifest) mediaManifest)
                      .getMediaPlaylist().getAttribute("KEY_EXTENSIONS_KEY_DATA");
      if (headerData != null) {
        for (Map.Entry<?, KeyExtensionInformation.KeyData> entry : headerData.entrySet()) {
          drmHeaderInfosByScheme.get(selectedScheme).add(new DRMHeaderInfo(entry.getValue().key));
        }
      }
    }
  }

  /**
   * Throws NOT_SUPPORTED unless the current player mode is one of those given.
   */
  private void checkPlayerMode(PlayerType... types) {
    for (PlayerType type : types) {
      if (type == playerMode) {
        return;
      }
    }
    throw new DRMAgentException("Player does not support this mode (" + playerMode + ")", DRMError.NOT_SUPPORTED);
  }

  private void ensureSubtitleTrackManager() {
    if (subtitleTrackManager == null) {
      subtitleTrackManager = new SubtitleCollection();
    }
  }

  /**
   * The sideloaded manager wraps the subtitle collection, so the collection is created first.
   */
  private void ensureSideloadedSubtitleManager() {
    if (sideloadedSubtitleManager == null) {
      ensureSubtitleTrackManager();
      sideloadedSubtitleManager = new SubtitleManagerImpl(subtitleTrackManager);
    }
  }

  /**
   * Does nothing until a subtitle collection exists. true sets the collection's clear request;
   * false resets it and interrupts the collection's thread.
   */
  public void setSubtitleHelperEnabled(boolean pause) {
    if (subtitleTrackManager != null) {
      subtitleTrackManager.setClearRequested(pause);
      if (!pause) {
        subtitleTrackManager.interruptThread();
      }
    }
  }

  private boolean hasSubtitleTrackManager() {
    return subtitleTrackManager != null;
  }

  public SubtitleCollection getSubtitleTrackManager() {
    ensureSubtitleTrackManager();
    return subtitleTrackManager;
  }

  /**
   * Returns a playable URI for the currently selected content.
   */
  private URI getPlayableURI() {
    // Non-ExoPlayer players play from the original URI directly; the ExoPlayer family needs
    // openNative to have set playerURI first.
    if (!PlayerType.isExoPlayerFamily(playerMode)) {
      return originalURI;
    }
    if (playerURI == null) {
      throw new DRMAgentException("Native player in use, please use 'open' to prepare for play before retrieving the content URI", DRMError.INVALID_STATE);
    }
    return playerURI;
  }

  /**
   * Returns 0 when the selected scheme has no headers. Otherwise it returns the first header's
   * handle, which has meaning only while that header is bound.
   */
  public long getFirstNativeHandle() {
    return drmHeaderInfosByScheme.get(selectedScheme).isEmpty() ? 0 : drmHeaderInfosByScheme.get(selectedScheme).get(0).getNativeHandlePointer();
  }

  /**
   * Under GLOBAL_LOCK, validates state in the native layer, registers the HDMI receiver, prepares
   * any Download & Play download and, for native players with protected content, hands all headers
   * to nativeSetContent. setContent=false stops after setting the state and returns null.
   * setContent=true goes on to the analytics event and returns the playable URI.
   */
  private URI openNative(boolean setContent) {
    if (DRMAgentLogger.isLoggableD()) {
      DRMAgentNativeBridge.printVersionInfo(null);
      getVideoQualityLevels();
      getSelectedVideoQualityLevels();
      getAudioTracks();
      getSubtitleTracks();
      DRMAgentNativeBridge.printMiscellaneousInfo();
    }

    acquireLock();
    try {
      // A NativeLayerException from this validation or from later native calls is caught below and
      // turned into DRMAgentException with its DRM error.
      nativeValidateState(agent.getNativeHandle(), contentFormat.getInternalOrdinal(), originalURI.toString(),
              playerMode.getId(),
              isLive(), isProtected());
      agent.registerHdmiReceiver();

      if (downloadAndPlayEnabled && !DrmAgentUtils.initialized) {
        ((DownloadManagerImpl) (agent.getDownloadManager())).prepareDownload(downloadAndPlayIdentifier);
      }

      // The ExoPlayer family plays the original URI through playerURI. No native content is set
      // for it, so nativeContentSet stays false.
      if (PlayerType.isExoPlayerFamily(playerMode)) {
        if (setContent) {
          playerURI = originalURI;
        }
      } else if (setContent && selectedScheme != DRMScheme.CLEARTEXT) {
        // Passes every header of the selected scheme with the format, scheme ordinal, URI, session
        // id and Download & Play flag; sessionID must be non-null here.
        int ret = nativeSetContent(agent.getNativeHandle(), drmHeaderInfosByScheme.get(selectedScheme).toArray(new DRMHeaderInfo[drmHeaderInfosByScheme.get(selectedScheme).size()]), contentFormat.getInternalOrdinal(),
                selectedScheme.ordinal(), originalURI.toString(), sessionID.toString(), downloadAndPlayEnabled);

        // The return code is mapped to a DRMError. Three errors get their own messages, and any
        // other failure also carries the native last error code.
        DRMError error = NativeErrorCode.toDrmError(ret);
        if (error != DRMError.SUCCESS) {
          switch (error) {
            case PLAYER_VERIFICATION_FAILED:
              throw new DRMAgentException("Player verification failed", error);
            case NOT_SUPPORTED:
              throw new DRMAgentException("Feature not supported", error);
            case RAD_PARSE_ERROR:
              throw new DRMAgentException("Error parsing RAD", error);
            default:
              int lastError = DRMAgentNativeBridge.getLastError();
              throw new DRMAgentException("Error while initializing player: " + ret + "(" + lastError + ")", error);
          }
        }

        nativeContentSet = true;
      }

      // Example: with Download & Play, setContent=true gives OPEN_AND_DOWNLOADING and false gives
      // DOWNLOADING; without Download & Play both give OPEN.
      contentState = downloadAndPlayEnabled ? (setContent ? DRMContentState.OPEN_AND_DOWNLOADING : DRMContentState.DOWNLOADING) : DRMContentState.OPEN;
      if (!setContent) {
        return null;
      }

      // Unless analytics is disabled, a background task builds one playback event; opening does
      // not wait for it.
      if (!agent.isAnalyticsDisabled()) {
        Executors.newSingleThreadExecutor().submit(new Runnable() {
          @Override
          public void run() {
            SecureDeviceResult secureDeviceResult = null;
            try {
              // The secure device check gets 30 seconds. If it fails or times out, the event is
              // sent with a null result.
              Future<SecureDeviceResult> future = getAgentOf(DRMContentImpl.this).performSecureDeviceCheck(false, null);
              secureDeviceResult = future.get(30, TimeUnit.SECONDS);
            } catch (Exception e) {
              // the event is sent without a secure device result
            }

            Context context = getAgentOf(DRMContentImpl.this).getContext();
            DRMScheme scheme = getSelectedScheme(DRMContentImpl.this);
            Map<String, String> additionalParameters = getAgentOf(DRMContentImpl.this).getAdditionalEventParameters();

            // Returns without sending when the preference check for this content's category,
            // unprotected for CLEARTEXT and protected otherwise, reports true.
            if (scheme == DRMScheme.CLEARTEXT) {
              if (AnalyticsPreferences.isMonthlyUnprotectedPlaybackEventSent(context)) {
                return;
              }
            } else if (AnalyticsPreferences.isMonthlyProtectedPlaybackEventSent(context)) {
              return;
            }

            PlaybackEvent.Builder builder = new PlaybackEvent.Builder(
                    Version.AGENT_VERSION,
                    DrmAgentUtils.getState()
            )
                    .setSecureDeviceResult(secureDeviceResult)
                    .setRootCheckReport(Base64.encodeBytes(DRMAgentNativeBridge.nativeGenerateReport()))
                    .setScheme(scheme);

            // For each API method the usage sent is the total count minus the count already sent
            // for this category, cast to int. Example: total 12 and sent 9 adds 3.
            for (ApiMethod api : ApiMethod.values()) {
              long total = AnalyticsPreferences.getApiCounterTotal(context, api);
              long sent = AnalyticsPreferences.getApiCounter(
                      context,
                      api,
                      scheme != DRMScheme.CLEARTEXT
              );

              builder.addApiUsage(api, (int) (total - sent));
            }

            for (String key : additionalParameters.keySet()) {
              builder.putParameter(key, additionalParameters.get(key));
            }

            PlaybackEvent playbackEvent = builder.build();

            // The same event goes to both EventReporter and AnalyticsSail.
            EventReporter.getInstance(context).reportPlayback(playbackEvent);

            AnalyticsSail.getInstance(context).sendPlaybackEvent(playbackEvent);
          }
        });
      }

      // For native players this is the original URI; for the ExoPlayer family it is playerURI.
      return getPlayableURI();
    } catch (NativeLayerException e) {
      // A NativeLayerException keeps its DRM error, an existing DRMAgentException passes through
      // unchanged, and anything else becomes UNEXPECTED_CONTENT_ERROR.
      throw new DRMAgentException("Error occurred while opening content", e.getDRMError());
    } catch (DRMAgentException exception) {
      throw exception;
    } catch (Exception e) {
      throw new DRMAgentException("Error while opening content: " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
    } finally {
      GLOBAL_LOCK.unlock();
    }
  }

  /**
   * Notifies the content listener of an error, unless the same error was reported
   * within the configured ignore period.
   *
   * @param drmError the error to report.
   * @param throwable cause of the error.
   * @return true if the listener was notified, false if the error was ignored.
   */
  private boolean notifyError(final DRMError drmError, final Throwable throwable) {
    errorLock.lock();
    try {
      long time = System.currentTimeMillis();

      if (lastError != null && lastError == drmError) {
        // A suppressed error also refreshes the timestamp, so a steady stream of the same error
        // stays silent. Example with a 5-second window: errors at 0, 3, 7 and 13 seconds are
        // reported at 0, dropped at 3 and at 7 (4 seconds after 3), and reported at 13.
        if ((time - lastErrorTimeMillis) < (agent.getDRMAgentConfiguration().getNumSecondsToIgnoreSameError() * 1000)) {
          lastErrorTimeMillis = time;
          return false;
        }
      }

      // A different error, or the first one, is always recorded and starts a new window.
      lastError = drmError;
      lastErrorTimeMillis = time;
    } finally {
      errorLock.unlock();
    }

    // The listener is read once, after the dedupe lock is released, so the task handed to
    // runOnMainThread uses the listener present now.
    final DRMContentListener listener = contentListener;
    if (listener != null) {
      MainThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          if (listener != null) {
            DRMContentListener.DRMErrorReport report = new DRMContentListener.DRMErrorReport(drmError);
            report.mThrowable = throwable;
            listener.error(DRMContentImpl.this, report);
          }
        }
      }, mainHandler);
    }
    return true;
  }

  /**
   * Maps a native error code to a DRMError. -8 becomes IO_HTTP_ERROR for http or https URIs and
   * IO_ERROR otherwise; -14 becomes NO_RIGHTS, -20 UNTRUSTED_TIME and -22 POLICY_CHECK_FAILURE;
   * any other code becomes GENERAL_DRM_ERROR.
   */
  public void nativeSignalError(int error) {
    DRMError drmError;
    switch (error) {
      case -8:
        if (DrmAgentUtils.isHttpOrHttps(originalURI)) {
          drmError = DRMError.IO_HTTP_ERROR;
        }
        else {
          drmError = DRMError.IO_ERROR;
        }
        break;
      case -14:
        drmError = DRMError.NO_RIGHTS;
        break;
      case -20:
        drmError = DRMError.UNTRUSTED_TIME;
        break;
      case -22:
        drmError = DRMError.POLICY_CHECK_FAILURE;
        break;
      default:
        drmError = DRMError.GENERAL_DRM_ERROR;
        break;
    }
    signalError(drmError, null);
  }

  /**
   * NO_RIGHTS starts a rights acquisition, but only when notifyError actually reported it, so a
   * suppressed repeat does not trigger another acquisition.
   */
  public void signalError(DRMError drmError, Throwable cause) {
    switch (drmError) {
      case NO_RIGHTS:
        if (notifyError(drmError, cause)) {
          acquireRightsIfNeeded();
        }
        break;
      default:
        notifyError(drmError, cause);
        break;
    }
  }

  @Override
  public AcquireRightsContext getAcquireRightsContext() {
    return acquireRightsContext;
  }

  @Override
  public void setAcquireRightsContext(
          AcquireRightsContext acquireRightsContext) {
    this.acquireRightsContext = acquireRightsContext;
  }

  /**
   * Synchronized, and skipped while an acquisition is pending. It starts one only when a delegate
   * is set here or on the agent. It waits up to 30 seconds only when DrmAgentUtils.getState() is
   * NEXPLAYER, and ignores failures of that wait.
   */
  private synchronized void acquireRightsIfNeeded() {
    if (acquireRightsPending.get()) {
      return;
    }
    if (entitlementDelegate != null || agent.getEntitlementDelegate() != null) {
      Future<AcquireRightsResult> future = acquireRightsAsync(null);
      if (DrmAgentUtils.getState() == PlayerType.NEXPLAYER) {
        try {
          future.get(30, TimeUnit.SECONDS);
        } catch (InterruptedException | TimeoutException | ExecutionException e) {
          // waiting for the result is best effort
        }
      }
    }
  }

  @Override
  public void setDRMContentListener(DRMContentListener listener) {
    this.contentListener = listener;
  }

  @Override
  public DRMContentListener getDRMContentListener() {
    return contentListener;
  }

  /**
   * Output holder for nativeGetConstraint. Each numeric field starts at -1, which getDRMRights
   * treats as not set.
   */
  public static class DRMConstraint {
    private int nativeRightsStatus = -1;
    private DRMRights.DRMRightsType rightsStatus = DRMRights.DRMRightsType.UNKNOWN;
    private long count = -1;
    private long startDate = -1;
    private long endDate = -1;
    private long interval = -1;

    /**
     * Maps the native status 1 to 6 onto rights types, and any other value to UNKNOWN. It must run
     * after the native call has filled nativeRightsStatus.
     */
    private void setRightsStatus() {
      switch (nativeRightsStatus) {
        case 1:
          rightsStatus = DRMRights.DRMRightsType.NO_RIGHTS;
          break;
        case 2:
          rightsStatus = DRMRights.DRMRightsType.VALID;
          break;
        case 3:
          rightsStatus = DRMRights.DRMRightsType.RIGHTS_IN_FUTURE;
          break;
        case 4:
          rightsStatus = DRMRights.DRMRightsType.EXPIRED;
          break;
        case 5:
          rightsStatus = DRMRights.DRMRightsType.UNTRUSTED_TIME;
          break;
        case 6:
          rightsStatus = DRMRights.DRMRightsType.RIGHTS_ON_DEMAND;
          break;
        default:
          rightsStatus = DRMRights.DRMRightsType.UNKNOWN;
          break;
      }
    }
  }

  private native int nativeDeleteRights(long agentHandle, long contentHandle);

  private native long nativeInitializeFromBytes(long drmAgentHandle, byte[] header, boolean persistent);

  /**
   * isOpen receives nativeContentSet from unbindHeaders.
   */
  private native int nativeUninitialize(long drmAgentHandle, long contentHandle, boolean isOpen);

  /**
   * getDRMRights treats a return value of 0 as success and only then reads the constraint.
   */
  private native int nativeGetConstraint(long agentHandle, long contentHandle, int permission,
                                         DRMConstraint constraint);

  /**
   * The third argument receives the key id given to generateLicenseChallenge.
   */
  private native byte[] nativeGenerateLicenseChallenge(long agentHandle, long contentHandle, String challenge,
                                                       int challengeTypeOrdinal, String licenseAcquisitionURL);

  private native int nativeSetContent(long agentHandle, DRMHeaderInfo[] drmHeaderInfo, int contentFormat,
                                      int selectedScheme, String originalURI, String sessionID, boolean downloadAndPlayEnabled);

  private native String nativeGetMetaData(long agentHandle, long contentHandle, int tagId);

  /**
   * Builds a DRMRights and caches it for getCachedDRMRights. CLEARTEXT is VALID. Hardware DRM
   * returns RIGHTS_ON_DEMAND for PLAYREADY and WIDEVINE without touching the cache, and throws
   * NOT_SUPPORTED for other schemes. Otherwise the PLAY constraint is read from the first header's
   * handle inside an initialize and releaseHandle bracket.
   */
  @Override
  public DRMRights getDRMRights() {
    DRMRights.DRMRightsType type;
    Date startDate = null;
    Date endDate = null;
    boolean endLimited = false;
    long period = 0;

    if (selectedScheme == DRMScheme.CLEARTEXT) {
      type = DRMRights.DRMRightsType.VALID;
    } else if (hardwareDRM) {
      switch (selectedScheme) {
        case PLAYREADY:
          return new DRMRightsImpl(DRMRights.DRMRightsType.RIGHTS_ON_DEMAND);
        case WIDEVINE:
          if (persistentWidevineSession) {
            return new DRMRightsImpl(DRMRights.DRMRightsType.RIGHTS_ON_DEMAND);
          }
          return new DRMRightsImpl(DRMRights.DRMRightsType.RIGHTS_ON_DEMAND);
        default:
          throw new DRMAgentException("Unsupported DRM scheme: " + selectedScheme, DRMError.NOT_SUPPORTED);
      }
    } else {
      DRMConstraint constraint = null;
      initialize(true);
      try {
        DRMAgentNativeBridge.systemShakedown();
        DRMPermission permission = DRMPermission.PLAY;
        // Headless HLS without key extensions has no constraint to query
        if (!isHeadlessHLS() || getKeyExtensions().size() != 0) {
          constraint = new DRMConstraint();
          // The permission is passed as its ordinal plus one. A nonzero return discards the
          // constraint, which gives UNKNOWN below.
          if (nativeGetConstraint(agent.getNativeHandle(), getFirstNativeHandle(), permission.ordinal() + 1, constraint) == 0) {
            constraint.setRightsStatus();
          } else {
            constraint = null;
          }
        }
      } finally {
        releaseHandle(false);
      }
      if (constraint != null) {
        type = constraint.rightsStatus;
        // Example: startDate -1 with endDate set gives only an end date. A set interval marks the
        // rights as end-limited with that period.
        if (constraint.startDate != -1) {
          startDate = new Date(constraint.startDate);
        }
        if (constraint.endDate != -1) {
          endDate = new Date(constraint.endDate);
        }
        if (constraint.interval != -1) {
          endLimited = true;
          period = constraint.interval;
        }
      } else {
        type = DRMRights.DRMRightsType.UNKNOWN;
      }
      // Headless HLS is reported as RIGHTS_ON_DEMAND whatever the constraint said.
      if (contentFormat == DRMContentFormat.HTTP_LIVE_STREAMING && isHeadlessHLS()) {
        type = DRMRights.DRMRightsType.RIGHTS_ON_DEMAND;
      }
    }
    cachedRights = new DRMRightsImpl(type, startDate, endDate, endLimited, period);
    return cachedRights;
  }

  /**
   * Computes the rights only while the cache is empty. deleteRights and each acquisition that
   * returns a result empty it again.
   */
  @Override
  public DRMRights getCachedDRMRights() {
    return cachedRights == null ? getDRMRights() : cachedRights;
  }

  @Override
  public Map<String, Object> getDRMContentSessionStore() {
    if (sessionStore == null) {
      sessionStore = new HashMap<String, Object>();
    }
    return sessionStore;
  }

  /**
   * Runs deleteRights on a new single-thread executor and posts its result to the callback on the
   * main thread; the Future holds the same error.
   */
  @Override
  public Future<DRMError> deleteRightsAsync(final DeleteRightsCallback callback) {
    return Executors.newSingleThreadExecutor().submit(new Callable<DRMError>() {
      @Override
      public DRMError call() throws Exception {
        DRMError error = deleteRights();
        postDeleteRightsResult(DRMContentImpl.this, callback, error);
        return error;
      }
    });
  }

  /**
   * Non-persistent WIDEVINE content has its handle reset and reopened instead of a native delete,
   * and the reopened handle stays bound. All other content deletes rights header by header. The
   * first nonzero native result returns DRM_OPERATION_FAILURE, and on that path the cached rights
   * are kept.
   */
  private DRMError deleteRights() {
    if (selectedScheme == DRMScheme.WIDEVINE && !persistentWidevineSession) {
      releaseHandle(true);
      initialize(true);
    } else {
      initialize(true);
      try {
        for (DRMHeaderInfo drmHeaderInfo : drmHeaderInfosByScheme.get(selectedScheme)) {
          if (nativeDeleteRights(agent.getNativeHandle(), drmHeaderInfo.getNativeHandlePointer()) != 0) {
            return DRMError.DRM_OPERATION_FAILURE;
          }
        }
      } finally {
        releaseHandle(false);
      }
    }
    cachedRights = null;
    return DRMError.SUCCESS;
  }

  /**
   * Counts the call only when an agent is set and analytics is not disabled.
   */
  private void recordApiCall(ApiMethod api) {
    if (agent != null) {
      if (agent.isAnalyticsDisabled()) {
        return;
      }
      AnalyticsReporter.recordApiCall(agent.getContext(), api);
    }
  }

  /**
   * Works only for native players. When the content is already OPEN or OPEN_AND_DOWNLOADING the
   * stored URI is returned without native work. Otherwise initialize and openNative run, and a
   * failure releases the handle again; exceptions other than DRMAgentException become
   * MEDIA_PLAYER_PREPARATION_ERROR.
   */
  @Override
  public URI open() {
    recordApiCall(ApiMethod.DRMCONTENT_OPEN);

    if (PlayerType.isExoPlayerFamily(playerMode)) {
      throw new DRMAgentException("Native player is in use, please use the DRMAgent#retrieveMediaPlayer(...) method instead",
              DRMError.INVALID_STATE);
    }
    switch (contentState) {
      case OPEN:
      case OPEN_AND_DOWNLOADING:
        // .open call was already done, playable uri is resolved and returned
        return getPlayableURI();
      default:
        // initialize(false) lets CLEARTEXT content open without native handles.
        initialize(false);
        try {
          return openNative(true);
        } catch (DRMAgentException e) {
          releaseHandle(false);
          throw e;
        } catch (Exception e) {
          releaseHandle(false);
          throw new DRMAgentException("Error while initializing media player: " +
                  e.getMessage(),
                  DRMError.MEDIA_PLAYER_PREPARATION_ERROR);
        }
    }
  }

  /**
   * Same executor and posting pattern as retrieveMediaPlayerAsync, applied to open.
   */
  @Override
  public Future<URI> openAsync(final DRMContentOpenListener listener) {
    return Executors.newSingleThreadExecutor().submit(new Callable<URI>() {
      @Override
      public URI call() throws Exception {
        try {
          URI uri = open();
          postOpenURI(DRMContentImpl.this, uri, listener);
          return uri;
        } catch (DRMAgentException e) {
          postOpenError(DRMContentImpl.this, e, listener);
          throw e;
        }
      }
    });
  }

  /**
   * Reads the id from the first header's handle, with tag 1 for PLAYREADY and 16 otherwise, inside
   * an initialize and releaseHandle bracket. Hardware DRM has no handle and gives null, and
   * CLEARTEXT throws from initialize.
   */
  @Override
  public String getContentID() {

    if (hardwareDRM) {
      return null;
    }

    initialize(true);
    try {
      return getMetaDataString(getFirstNativeHandle(), selectedScheme != DRMScheme.PLAYREADY ? 16 : 1);
    } finally {
      releaseHandle(false);
    }
  }

  /**
   * A URL set through setLicenseAcquisitionURL takes precedence over the one read from the header.
   */
  @Override
  public String getLicenseAcquisitionURL() {
    if (licenseAcquisitionURL != null) {
      return licenseAcquisitionURL;
    }
    return getLicenseAcquisitionURLFromHeader();
  }

  @Override
  public void setLicenseAcquisitionURL(String licenseAcquisitionURL) {
    this.licenseAcquisitionURL = licenseAcquisitionURL;
  }

  /**
   * Enabling requires support, no bound header and no persistent WIDEVINE session, because once it
   * is on, initialize and releaseHandle skip native handles. Disabling is not checked.
   */
  @Override
  public void enableHardwareDRM(boolean enabled) {
    if (enabled) {
      if (!isHardwareDRMSupported()) {
        throw new DRMAgentException("Enabling hardware support for " + selectedScheme + " while it is not supported",
                DRMError.NOT_SUPPORTED);
      }
      Assertions.checkState(!isBound(), "Already bound, can not enable hardware DRM now");
      Assertions.checkState(!persistentWidevineSession, "Persistent Widevine session are not supported when using hardware DRM");
    }
    this.hardwareDRM = enabled;
  }

  /**
   * Ignored for schemes other than WIDEVINE. It must be set before any header is bound, because
   * initialize reads it when it opens a handle. Under hardware DRM only false is accepted.
   */
  @Override
  public void enablePersistentWidevineSession(boolean persist) {
    if (selectedScheme == DRMScheme.WIDEVINE) {
      if (hardwareDRM) {
        Assertions.checkState(!persist, "Persistent Widevine sessions are not supported when using hardware DRM");
      }
      Assertions.checkState(!isBound(), "Already bound, can not enable persistent sessions now");
      this.persistentWidevineSession = persist;
    }
  }

  /**
   * Checks the request against the player, format, liveness, URI and the tracks and levels the
   * content offers. It then resolves placeholders into concrete choices, checks them against any
   * existing cache, restricts the content to the chosen level and starts the download. The handle
   * is held for the duration and released in finally.
   */
  @Override
  public UUID enableDownloadAndPlay(DownloadAndPlayRequest request) throws DRMAgentException {
    DrmAgentUtils.requireNonNull("downloadAndPlayRequest", request);

    if (downloadAndPlayEnabled) {
      throw new DRMAgentException("'Download & Play' is already initialized for this content", DRMError.INVALID_STATE);
    }

    // Only the NEXPLAYER and EXOPLAYER modes pass; any other mode, including other
    // ExoPlayer-family modes, is rejected here.
    checkPlayerMode(PlayerType.NEXPLAYER, PlayerType.EXOPLAYER);

    nativeVerifyDownloadFeature(agent.getNativeHandle(), contentFormat.getInternalOrdinal());
    // The ExoPlayer family accepts four formats; other players accept only HLS and Smooth
    // Streaming.
    if (PlayerType.isExoPlayerFamily(playerMode)) {
      switch (contentFormat) {
        case HTTP_LIVE_STREAMING:
        case SMOOTH_STREAMING:
        case PIFF:
        case MPEG_DASH:
          break;
        default:
          throw new DRMAgentException("Unsupported DRM content format: " + contentFormat, DRMError.NOT_SUPPORTED);
      }
    } else {
      switch (contentFormat) {
        case HTTP_LIVE_STREAMING:
        case SMOOTH_STREAMING:
          break;
        default:
          throw new DRMAgentException("Unsupported DRM content format: " + contentFormat, DRMError.NOT_SUPPORTED);
      }
    }

    // Live streams are refused for the adaptive formats; PIFF needs no liveness check.
    switch (contentFormat) {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case MPEG_DASH:
        if (isLive()) {
          throw new DRMAgentException("'Download & Play' is not supported for live streams", DRMError.NOT_SUPPORTED);
        }
        break;
      case PIFF:
        break;
      default:
        throw new DRMAgentException("'Download & Play' is only supported for HTTP_LIVE_STREAMING, SMOOTH_STREAMING, MPEG_DASH and progressively downloaded PIFF content", DRMError.NOT_SUPPORTED);
    }

    if (!DrmAgentUtils.isHttpOrHttps(originalURI)) {
      throw new DRMAgentException("'Download & Play' is not supported for local streams", DRMError.NOT_SUPPORTED);
    }

    VideoQualityLevel level = request.mVideoQualityLevel;
    // A null level, the audio-only level or any level the content lists passes this check.
    if (!getVideoQualityLevels().contains(level) && level != null && !level.equals(AUDIO_ONLY_VIDEO_QUALITY_LEVEL)) {
      throw new DRMAgentException("DRM content does not support requested video quality level", DRMError.UNEXPECTED_CONTENT_ERROR);
    }

    List<AudioTrack> tracks = request.mAudioTracks;
    // Passes when every requested track is one the content lists, or when the request is exactly
    // one SINGLE_AUDIO_TRACK or DEFAULT_AUDIO_TRACK placeholder. Example: [DEFAULT_AUDIO_TRACK]
    // passes even though the content lists only concrete tracks.
    if (!getAudioTracks().containsAll(tracks) && (tracks == null || tracks.size() != 1 || (!tracks.contains(SINGLE_AUDIO_TRACK) && !tracks.contains(DEFAULT_AUDIO_TRACK)))) {
      throw new DRMAgentException("DRM content does not support requested audio tracks", DRMError.UNEXPECTED_CONTENT_ERROR);
    }

    List<SubtitleTrack> subtitleTracks = request.mSubtitleTracks;
    // Same rule for subtitles, with NO_SUBTITLE_TRACK and DEFAULT_SUBTITLE_TRACK as the accepted
    // single placeholders.
    if (!getSubtitleTracks().containsAll(subtitleTracks) && (subtitleTracks == null || subtitleTracks.size() != 1 || (!subtitleTracks.contains(NO_SUBTITLE_TRACK) && !subtitleTracks.contains(DEFAULT_SUBTITLE_TRACK)))) {
      throw new DRMAgentException("DRM content does not support requested subtitle tracks", DRMError.UNEXPECTED_CONTENT_ERROR);
    }

    initialize(false);
    try {
      // A copy of the request is built so placeholders can be replaced without changing the
      // caller's object; downloadAndPlayRequest below still stores the caller's request.
      final DownloadAndPlayRequest requestCopy = new DownloadAndPlayRequest();

      final List<AudioTrack> audioTracks = new ArrayList<>();

      if (request.mAudioTracks.isEmpty()) {
        // No audio tracks requested, use the currently selected audio track
        audioTracks.add(getAudioTrack());
      } else if (request.mAudioTracks.size() == 1 && request.mAudioTracks.get(0).equals(DEFAULT_AUDIO_TRACK)) {
        // Default audio track requested, use the first audio track of the content
        audioTracks.add(getAudioTracks().get(0));
      } else if (request.mAudioTracks.size() == 1 && request.mAudioTracks.get(0).equals(SINGLE_AUDIO_TRACK)) {
        // Single audio track specified by client, use it
        audioTracks.add(request.mAudioTracks.get(0));
      } else {
        // List of audio tracks specified by client, use it
        audioTracks.addAll(request.mAudioTracks);
      }

      requestCopy.mAudioTracks = audioTracks;
      requestCopy.mVideoQualityLevel = request.mVideoQualityLevel;
      requestCopy.mSubtitleTracks = request.mSubtitleTracks;

      // Only the adaptive formats resolve and restrict the quality level; PIFF keeps whatever
      // level the request carried.
      if (getDRMContentFormat() == DRMContentFormat.SMOOTH_STREAMING ||
              getDRMContentFormat() == DRMContentFormat.HTTP_LIVE_STREAMING ||
              getDRMContentFormat() == DRMContentFormat.MPEG_DASH) {

        List<VideoQualityLevel> videoLevels = getVideoQualityLevels();
        VideoQualityLevel videoQualityLevel = requestCopy.mVideoQualityLevel;
        if (videoQualityLevel == null || VideoQualityLevelHelper.isSameVideoQualityLevel(videoQualityLevel, SINGLE_VIDEO_QUALITY_LEVEL)) {
          // No video quality level specified by client, use the first one
          List<VideoQualityLevel> availableLevels = getVideoQualityLevels();
          videoQualityLevel = (availableLevels.isEmpty() ? null : availableLevels.get(0));
        } else if (VideoQualityLevelHelper.isSameVideoQualityLevel(videoQualityLevel, DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL)) {
          // The audio-only level passes through unchanged for Smooth Streaming and DASH; HLS
          // refuses it.
          if (contentFormat == DRMContentFormat.HTTP_LIVE_STREAMING) {
            throw new DRMAgentException("Can not request the audio-only track for HTTP Live Streaming", DRMError.INVALID_PARAMETER);
          }
        } else {
          // Any other level must match one the content lists under isSameVideoQualityLevel.
          boolean match = false;
          for (VideoQualityLevel videoLevel : videoLevels) {
            if (VideoQualityLevelHelper.isSameVideoQualityLevel(videoLevel, videoQualityLevel)) {
              match = true;
              break;
            }
          }
          if (!match) {
            throw new DRMAgentException("Requested video quality level is not a valid quality level for the content", DRMError.INVALID_PARAMETER);
          }
        }

        requestCopy.mVideoQualityLevel = videoQualityLevel;

        // Existing cache
        if (hasCachedData()) {
          // An existing cache fixes the selection. The level must equal the cached one unless
          // audio-only is requested, and the audio and subtitle lists must match the cached lists.
          DRMCacheInfo cacheInfo = getDRMCacheInfo();
          VideoQualityLevel cachedQualityLevel = cacheInfo.getCachedVideoQualityLevel();
          List<AudioTrack> cachedAudioTracks = cacheInfo.getCachedAudioTracks();
          List<SubtitleTrack> cachedSubtitleTracks = cacheInfo.getCachedSubtitleTracks();

          // Validate video quality level against what is available from cache
          if (!VideoQualityLevelHelper.isSameVideoQualityLevel(cachedQualityLevel, videoQualityLevel) && !VideoQualityLevelHelper.isSameVideoQualityLevel(videoQualityLevel, AUDIO_ONLY_VIDEO_QUALITY_LEVEL)) {
            throw new DRMAgentException("The requested video quality level " + videoQualityLevel.mBitRate + " does not match the cached data video quality level " + cachedQualityLevel.mBitRate + ". " + "Please remove the cached files and restart the download", DRMError.CONTENT_DOWNLOAD_PLAY_BITRATE_MISMATCH);
          }

          // Validate audio track(s) against what is available from cache
          List<AudioTrack> requestedCachedAudioTracks = new ArrayList<AudioTrack>(cachedAudioTracks);
          // Tracks are compared as lists of equal size: each cached track is removed when some
          // requested track matches it, and any leftover means a mismatch. Example: cached [en,
          // fr] against requested [en, de] leaves fr and throws.
          if (requestedCachedAudioTracks.size() != requestCopy.mAudioTracks.size()) {
            throw new DRMAgentException("Mismatch in the number of audio tracks: " + requestedCachedAudioTracks.size() + " vs " + requestCopy.mAudioTracks.size(), DRMError.CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH);
          }
          for (Iterator<AudioTrack> iterator = requestedCachedAudioTracks.iterator(); iterator.hasNext(); ) {
            AudioTrack cachedAudioTrack = iterator.next();
            for (AudioTrack audioTrackInRequest : requestCopy.mAudioTracks) {
              if (AudioTrackHelper.isSame(audioTrackInRequest, cachedAudioTrack)) {
                iterator.remove();
                break;
              }
            }
          }
          if (!requestedCachedAudioTracks.isEmpty()) {
            throw new DRMAgentException("Previously cached audio tracks does not match currently requested list of audio tracks: " + requestedCachedAudioTracks + ":" + cachedAudioTracks, DRMError.CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH);
          }

          // Validate subtitle track(s) against what is available from cache
          List<SubtitleTrack> requestedCachedSubtitleTracks = new ArrayList<SubtitleTrack>(cachedSubtitleTracks);
          // Subtitle tracks go through the same size-then-match check. A size difference fails
          // with CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH; a leftover cached track fails with
          // CONTENT_DOWNLOAD_PLAY_SUBTITLE_TRACK_MISMATCH.
          if (requestedCachedSubtitleTracks.size() != requestCopy.mSubtitleTracks.size()) {
            throw new DRMAgentException("Mismatch in the number of subtitle tracks: " + requestedCachedSubtitleTracks.size() + " vs " + requestCopy.mSubtitleTracks.size(), DRMError.CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH);
          }
          for (Iterator<SubtitleTrack> iterator = requestedCachedSubtitleTracks.iterator(); iterator.hasNext(); ) {
            SubtitleTrack cachedSubtitleTrack = iterator.next();
            for (SubtitleTrack subtitleTrackInRequest : requestCopy.mSubtitleTracks) {
              if (SubtitleTrackHelper.isSame(subtitleTrackInRequest, cachedSubtitleTrack)) {
                iterator.remove();
                break;
              }
            }
          }
          if (!requestedCachedSubtitleTracks.isEmpty()) {
            throw new DRMAgentException("Previously cached subtitle tracks does not match currently requested list of subtitle tracks: " + requestedCachedSubtitleTracks, DRMError.CONTENT_DOWNLOAD_PLAY_SUBTITLE_TRACK_MISMATCH);
          }
        }

        // A null level here means the content listed no quality levels at all.
        if (videoQualityLevel == null) {
          throw new DRMAgentException("Could not enable Download & Play: no video quality level found.", DRMError.MEDIA_NO_STREAMS_AVAILABLE);
        } else {
          // Restrict the content to the selected quality level
          setVideoQualityLevels(Collections.singletonList(videoQualityLevel));
        }
      }

      try {
        // The flag is set before the download starts so the failure paths can reset it; a failed
        // start leaves Download & Play disabled and rethrows.
        downloadAndPlayEnabled = true;
        if (!DrmAgentUtils.initialized) {
          // The forwarder relays download callbacks to this content's listeners on the main
          // thread.
          downloadAndPlayIdentifier = ((DownloadManagerImpl) agent.getDownloadManager())
                  .startDownload(requestCopy, this, new DownloadEventForwarder());
        }

        downloadAndPlayRequest = request;
      } catch (DRMAgentException e) {
        downloadAndPlayEnabled = false;
        throw e;
      } catch (Exception e) {
        downloadAndPlayEnabled = false;
        throw new DRMAgentException("Error setting up content " + e.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, e);
      }

      return downloadAndPlayIdentifier;
    } finally {
      releaseHandle(false);
    }
  }

  @Override
  public UUID getDownloadAndPlayIdentifier() {
    return this.downloadAndPlayIdentifier;
  }

  @Override
  public void setDownloadEventListener(DownloadManager.DownloadEventListener listener) {
    this.downloadEventListener = listener;
  }

  @Override
  public DownloadManager.DownloadEventListener getDownloadEventListener() {
    return downloadEventListener;
  }

  @Override
  public boolean isDownloadAndPlay() {
    return downloadAndPlayEnabled;
  }

  @Override
  public boolean isAquireRightsPending() {
    return acquireRightsPending.get();
  }

  /**
   * Refused for NEXPLAYER; otherwise the manager is created on first use and reused.
   */
  @Override
  public SideloadedSubtitleManager getSideloadedSubtitleManager() {
    if (playerMode == PlayerType.NEXPLAYER) {
      throw new DRMAgentException("Nexstreaming player in use, not possible to retrieve SideloadedSubtitleManager",
              DRMError.NOT_SUPPORTED);
    }
    ensureSideloadedSubtitleManager();
    return sideloadedSubtitleManager;
  }

  /**
   * While sideloaded subtitle tracks are active, the selection comes from the sideloaded manager.
   * Otherwise it is the track last set here, which starts as NO_SUBTITLE_TRACK.
   */
  @Override
  public DRMContent.SubtitleTrack getSubtitleTrack() {
    if (hasSubtitleTrackManager() && subtitleTrackManager.hasActiveTracks()) {
      ensureSideloadedSubtitleManager();
      sideloadedSubtitleManager.hasSideloadedSubtitleTracks();
      return sideloadedSubtitleManager.getSelectedTrack();
    }
    return subtitleTrack;
  }

  /**
   * Active sideloaded tracks take priority and are returned as a copy. Otherwise the manifest's
   * tracks are returned for the streaming formats, or an empty list; mediaManifest must be set for
   * those formats.
   */
  @Override
  public List<DRMContent.SubtitleTrack> getSubtitleTracks() {
    if (hasSubtitleTrackManager() && subtitleTrackManager.hasActiveTracks()) {
      return new ArrayList<>(subtitleTrackManager.getActiveTracks());
    } else {
      switch (contentFormat) {
        case HTTP_LIVE_STREAMING:
        case SMOOTH_STREAMING:
        case PIFF:
        case MPEG_DASH:
          return mediaManifest.getSubtitleTracks();

        default:
          return Collections.emptyList();
      }
    }
  }

  @Override
  public DRMContent.AudioTrack getAudioTrack() {
    return audioTrack;
  }

  /**
   * CFF also reads from the manifest here, unlike getVideoQualityLevels. Other formats get a list
   * holding only the SINGLE_AUDIO_TRACK placeholder.
   */
  @Override
  public List<DRMContent.AudioTrack> getAudioTracks() {
    switch (contentFormat) {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case PIFF:
      case MPEG_DASH:
      case CFF:
        return mediaManifest.getAudioTracks();

      default:
        return Arrays.asList(new AudioTrack[]{SINGLE_AUDIO_TRACK});
    }
  }

  /**
   * SINGLE_AUDIO_TRACK is a placeholder for content without a track list and cannot be selected.
   */
  public void setAudioTrackInternal(AudioTrack selectedTrack) {
    DrmAgentUtils.requireNonNull("audioTrack", selectedTrack);
    if (selectedTrack.equals(SINGLE_AUDIO_TRACK)) {
      throw new DRMAgentException("Can not use DRMContent#SINGLE_AUDIO_TRACK", DRMError.INVALID_PARAMETER);
    }
    audioTrack = selectedTrack;
  }

  /**
   * Stores the track. When sideloaded tracks are active, it also drives the subtitle worker: a
   * real track clears shown subtitles, attaches the player adapter and starts the thread, and
   * NO_SUBTITLE_TRACK stops it. The adapter is created once and reads subtitleTrack and
   * mediaPlayer at call time, so later changes to either are seen.
   */
  @Override
  public void setSubtitleTrack(SubtitleTrack selectedTrack) {
    DrmAgentUtils.requireNonNull("subtitleTrack", selectedTrack);

    this.subtitleTrack = selectedTrack;

    if (hasSubtitleTrackManager() && subtitleTrackManager.hasActiveTracks()) {
      ensureSideloadedSubtitleManager();
      sideloadedSubtitleManager.setSelectedTrack(selectedTrack);
      // The comparison is by reference, so only the NO_SUBTITLE_TRACK constant itself stops the
      // thread.
      if (selectedTrack != NO_SUBTITLE_TRACK) {
        subtitleTrackManager.clear();
        if (subtitleTrackListener == null) {
          subtitleTrackListener = new SubtitleCollection.PlayerAdapter() {
            @Override
            public SubtitleTrack getCurrentTrack() {
              return subtitleTrack;
            }

            @Override
            public long getPosition() {
              // -1 when no player exists yet.
              return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : -1;
            }

            @Override
            public void showSubtitle(com.obmelia.drmagent.subtitles.Subtitle subtitle) {
              if (mediaPlayer != null) mediaPlayer.notifySubtitle(subtitle);
            }
          };
        }
        subtitleTrackManager.setListener(subtitleTrackListener);
        subtitleTrackManager.startThread();
        return;
      }
      subtitleTrackManager.stopThread();
    }
  }

  /**
   * True only for two or more levels; null or a single level gives false.
   */
  @Override
  public boolean hasMultipleVideoQualityLevels() {
    List<VideoQualityLevel> levels = getVideoQualityLevels();

    if (levels == null || levels.size() <= 1) {
      return false;
    }

    return true;
  }

  /**
   * Adaptive formats read the manifest. Other formats get a new mutable list holding the
   * SINGLE_VIDEO_QUALITY_LEVEL placeholder.
   */
  @Override
  public List<VideoQualityLevel> getVideoQualityLevels() {
    switch (contentFormat) {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case MPEG_DASH:
        return mediaManifest.getVideoQualityLevels();

      default:
        return new ArrayList<>(Arrays.asList(new VideoQualityLevel[]{SINGLE_VIDEO_QUALITY_LEVEL}));
    }
  }

  /**
   * Checks the requested subset against the content and stores it. The size check uses the
   * de-duplicated list. Example: with 3 content levels and 4 distinct requested levels it throws
   * with 3 vs 4.
   */
  @Override
  public void setVideoQualityLevels(List<VideoQualityLevel> newVideoQualityLevels) {
    // Protect against list containing duplicates
    List<VideoQualityLevel> uniqueVideoQualityLevels =
            VideoQualityLevelHelper.removeDuplicatesIfExist(newVideoQualityLevels);

    List<VideoQualityLevel> currentLevels = getVideoQualityLevels();
    DrmAgentUtils.requireNonNull("videoQualityLevels", uniqueVideoQualityLevels);
    if (uniqueVideoQualityLevels.size() > currentLevels.size()) {
      throw new DRMAgentException("Detected more video quality levels than available in the content (" +
              currentLevels.size() + " vs " + uniqueVideoQualityLevels.size() + ")", DRMError.INVALID_PARAMETER);
    }

    // Smooth Streaming accepts the audio-only level on its own
    boolean isSmooth = getDRMContentFormat() == DRMContentFormat.SMOOTH_STREAMING;
    // The only case that skips the membership checks is Smooth Streaming with exactly the
    // audio-only level. Everywhere else the audio-only level is refused, and each requested level
    // must match one the content lists.
    if (!(isSmooth && uniqueVideoQualityLevels.size() == 1 &&
            uniqueVideoQualityLevels.get(0).equals(AUDIO_ONLY_VIDEO_QUALITY_LEVEL))) {
      for (VideoQualityLevel level : uniqueVideoQualityLevels) {
        if (VideoQualityLevelHelper.isSameVideoQualityLevel(level, AUDIO_ONLY_VIDEO_QUALITY_LEVEL)) {
          throw new DRMAgentException("Detected audio-only quality level mixed " +
                  "with video quality levels", DRMError.INVALID_PARAMETER);
        }
      }
      for (VideoQualityLevel newLevel : uniqueVideoQualityLevels) {
        boolean matchFound = false;
        for (VideoQualityLevel currentLevel : currentLevels) {
          if (VideoQualityLevelHelper.isSameVideoQualityLevel(newLevel, currentLevel)) {
            matchFound = true;
            break;
          }
        }
        if (!matchFound) {
          throw new DRMAgentException("Detected non-existent video quality level in list: " +
                  newLevel.mBitRate, DRMError.INVALID_PARAMETER);
        }
      }
    }

    // Levels can change only before the content is open. HLS refuses audio-only and pushes the
    // list into the manifest, Smooth Streaming and DASH just store it, and other formats accept
    // the call without storing anything.
    switch (contentState) {
      case OPEN:
      case OPEN_AND_DOWNLOADING:
        throw new DRMAgentException("DRM content is already open and video " +
                "quality levels can not be set", DRMError.INVALID_STATE);

      default:
        switch (getDRMContentFormat()) {
          case HTTP_LIVE_STREAMING:
            if (MediaPlayerHelper.isAudioOnly(uniqueVideoQualityLevels)) {
              throw new DRMAgentException("Audio only is not supported by HTTP Live Streaming", DRMError.NOT_SUPPORTED);
            }
            ArrayList<VideoQualityLevel> levels = new ArrayList<VideoQualityLevel>(newVideoQualityLevels);
            selectedVideoQualityLevels = levels;
            if (mediaManifest != null) {
              ((HlsManifest) mediaManifest).setQualityLevels(levels);
            }
            break;
          case SMOOTH_STREAMING:
          case MPEG_DASH:
            selectedVideoQualityLevels = new ArrayList<VideoQualityLevel>(newVideoQualityLevels);
            break;
          default:
            break;
        }
    }
  }

  /**
   * Defaults to all of the content's levels on first read. A copy is returned each time, so
   * callers cannot change the stored selection.
   */
  @Override
  public List<VideoQualityLevel> getSelectedVideoQualityLevels() {
    if (selectedVideoQualityLevels == null) {
      selectedVideoQualityLevels = new ArrayList<>(getVideoQualityLevels());
    }
    return new ArrayList<>(selectedVideoQualityLevels);
  }

  /**
   * The adaptive formats ask the manifest, so mediaManifest must be set for them; every other
   * format is never live.
   */
  @Override
  public boolean isLive() {
    switch (contentFormat) {
      case HTTP_LIVE_STREAMING:
      case SMOOTH_STREAMING:
      case MPEG_DASH:
        return mediaManifest.isLive();

      default:
        return false;
    }
  }

  /**
   * For the ExoPlayer family only a KRYPTON key extension manager counts; for other players any
   * key extension manager does.
   */
  @Override
  public boolean isHeadlessHLS() {
    if (PlayerType.isExoPlayerFamily(playerMode)) {
      return keyExtensionManager != null && keyExtensionManager.getExtensionType() == KeyExtensionManager.KeyExtensionType.KRYPTON;
    }
    return keyExtensionManager != null;
  }

  public void setPlayerMode(PlayerType playerMode) {
    this.playerMode = playerMode;
  }

  /**
   * Binds and opens without setting content: the state becomes DOWNLOADING under Download & Play
   * or OPEN otherwise, and no URI is produced. Native players throw from initialize for CLEARTEXT
   * here; the ExoPlayer family does not.
   */
  public void openInternal() throws Exception {
    initialize(!PlayerType.isExoPlayerFamily(playerMode));
    openNative(false);
  }

  /**
   * Returns the DRMHeaderInfo elements of the selected DRM scheme.
   *
   * @return list of DRMHeaderInfo elements
   */
  public List<DRMHeaderInfo> getKeyExtensions() {
    // Returns the stored list itself, so changes made by callers affect what initialize binds.
    return drmHeaderInfosByScheme.get(selectedScheme);
  }

  /**
   * Only MPEG_DASH content can switch schemes, and only to a scheme it was created with. Later
   * native calls use the header list of the new scheme.
   */
  @Override
  public void selectDRMScheme(DRMScheme scheme) {
    if (contentFormat != DRMContentFormat.MPEG_DASH) {
      throw new DRMAgentException("Unsupported content format", DRMError.NOT_SUPPORTED);
    }

    if (!drmSchemes.contains(scheme)) {
      throw new DRMAgentException("Unsupported content protection scheme", DRMError.NOT_SUPPORTED);
    }

    selectedScheme = scheme;
  }

  public boolean isHardwareDRMEnabled() {
    return hardwareDRM;
  }

  @Override
  public boolean isHardwareDRMSupported() {
    if (!playerMode.equals(PlayerType.EXOPLAYER)) {
      // Hardware cryptography is only available when using ExoPlayer
      return false;
    }

    // Next, the scheme and format pair must be listed in SUPPORTED_SCHEME_FORMATS before the
    // device check runs.
    if (!SUPPORTED_SCHEME_FORMATS.contains(new Pair<>(selectedScheme, contentFormat))) {
      return false;
    }

    return MediaDRMSessionHelper.isHardwareDRMSupported(selectedScheme);
  }

  @Override
  public boolean isProtected() {
    return getSelectedDRMScheme() != DRMScheme.CLEARTEXT;
  }

  @Override
  public MediaManifest getMediaManifest() {
    return mediaManifest;
  }

  @Override
  public URI getOriginalContentURI() {
    return originalURI;
  }

  @Override
  public void setEntitlementDelegate(EntitlementDelegate entitlementDelegate) {
    this.entitlementDelegate = entitlementDelegate;
  }

  public EntitlementDelegate getEntitlementDelegate() {
    return this.entitlementDelegate;
  }

  @Override
  public void setMediaManifestUpdateListener(MediaManifest.MediaManifestUpdateListener listener) {
    this.manifestUpdateListener = listener;
  }

  private native int nativeVerifyDownloadFeature(long agentHandle, int contentFormat);

  /**
   * Validate player and the library state
   *
   * @param agentHandle
   * @param drmContentFormat
   * @param uri
   * @param playerMode
   * @param isLive
   * @param isProtected
   */
  private native void nativeValidateState(long agentHandle,
                                          int drmContentFormat, String uri, int playerMode, boolean isLive,
                                          boolean isProtected);

  /**
   * Notify listener when acquire rights is completed.
   *
   * @param listener - DRM content listener.
   * @param errorCode - Error code
   * @param acquireRightsContext Context for license acquisition
   */
  public void notifyAcquireRightsCompleted(final DRMContentListener listener,
                                           final DRMError errorCode, final AcquireRightsContext acquireRightsContext) {
    // The error report is filled even for SUCCESS, unlike postAcquireRightsResult; nothing is
    // posted when the listener is null.
    if (listener != null) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          AcquireRightsResult result = new AcquireRightsResult();
          result.mAcquireRightsContext = acquireRightsContext;
          result.mDRMErrorReport.mDRMError = errorCode;
          listener.licenseAcquisitionCompleted(DRMContentImpl.this, result);
        }
      });
    }
  }

  /**
   * Notify listener when acquire rights is initiated.
   *
   * @param listener - DRM content listener.
   * @param acquireRightsContext Context for license acquisition
   */
  public void notifyAcquireRightsInitiated(final DRMContentListener listener,
                                           final AcquireRightsContext acquireRightsContext) {
    if (listener != null) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          listener.licenseAcquisitionInitiated(DRMContentImpl.this, acquireRightsContext);
        }
      });
    }
  }

  public void setMediaManifest(ManifestLoader manifest) {
    this.mediaManifest = manifest;
  }

  public MediaManifest.MediaManifestUpdateListener getManifestUpdateListener() {
    return manifestUpdateListener;
  }

  public boolean isHardwareDRMInUse() {
    return hardwareDRM;
  }

  /**
   * Public static accessors let the anonymous and inner classes here, and any caller holding an
   * instance, reach private state.
   */
  public static Handler getMainHandler(DRMContentImpl drmContentImpl) {
    return drmContentImpl.mainHandler;
  }

  public static AcquireRightsContext getAcquireRightsContextOf(DRMContentImpl drmContentImpl) {
    return drmContentImpl.acquireRightsContext;
  }

  public static DRMContentListener getContentListenerOf(DRMContentImpl drmContentImpl) {
    return drmContentImpl.contentListener;
  }

  public static DRMContentState getContentState(DRMContentImpl drmContentImpl) {
    return drmContentImpl.contentState;
  }

  /**
   * Writes the state without taking a lock and returns the value that was passed in.
   */
  public static DRMContentState setContentState(DRMContentImpl drmContentImpl, DRMContentState contentState) {
    drmContentImpl.contentState = contentState;
    return contentState;
  }

  public static DRMError deleteRightsOf(DRMContentImpl drmContentImpl) {
    return drmContentImpl.deleteRights();
  }

  /**
   * Empties the rights cache; the return value is always null.
   */
  public static DRMRights clearCachedRights(DRMContentImpl drmContentImpl) {
    drmContentImpl.cachedRights = null;
    return null;
  }

  public static DRMScheme getSelectedScheme(DRMContentImpl drmContentImpl) {
    return drmContentImpl.selectedScheme;
  }

  public static DownloadManager.DownloadEventListener getDownloadEventListenerOf(DRMContentImpl drmContentImpl) {
    return drmContentImpl.downloadEventListener;
  }

  public static EntitlementDelegate getEntitlementDelegateOf(DRMContentImpl drmContentImpl) {
    return drmContentImpl.entitlementDelegate;
  }

  public static DRMAgentImpl getAgentOf(DRMContentImpl drmContent) {
    return drmContent.agent;
  }

  public static ExoPlayerWrapper getMediaPlayerOf(DRMContentImpl drmContentImpl) {
    return drmContentImpl.mediaPlayer;
  }

  /**
   * Gives back one handle count; WIDEVINE handles stay bound.
   */
  public static void releaseHandles(DRMContentImpl contentImpl) {
    contentImpl.releaseHandle(false);
  }

  /**
   * Builds content for the same format and selected scheme with one new header, and copies only
   * the fields listed below. Player mode, hardware DRM, persistence, key extension manager and
   * Download & Play state take their defaults. The pending flag object is shared with the copy,
   * not copied.
   */
  public static DRMContentImpl copyWithHeader(DRMContentImpl originalContent, byte[] header) {
    DRMContentImpl copy = new DRMContentImpl(originalContent.getDRMContentFormat(), originalContent.getSelectedDRMScheme(), header);
    copy.entitlementDelegate = originalContent.entitlementDelegate;
    copy.contentListener = originalContent.contentListener;
    copy.agent = originalContent.agent;
    copy.mediaManifest = originalContent.mediaManifest;
    copy.sessionID = originalContent.sessionID;
    copy.originalURI = originalContent.originalURI;
    copy.customData = originalContent.customData;
    copy.contentState = originalContent.contentState;
    copy.acquireRightsPending = originalContent.acquireRightsPending;
    copy.licenseAcquisitionURL = originalContent.licenseAcquisitionURL;
    return copy;
  }

  /**
   * Posts through the content's own main handler and does nothing when the callback is null.
   */
  public static void postDeleteRightsResult(final DRMContentImpl drmContentImpl, final DeleteRightsCallback deleteRightsCallback, final DRMError dRMError) {
    if (deleteRightsCallback != null) {
      drmContentImpl.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          deleteRightsCallback.deleteRightsCompleted(drmContentImpl, dRMError);
        }
      });
    }
  }

  /**
   * These post helpers create a new Handler on the main looper for each call and do nothing when
   * the listener is null.
   */
  public static void postPlayer(final DRMContentImpl drmContentImpl, final MediaPlayer mediaPlayer2, final DRMContentRetrievingPlayerListener drmContentRetrievingPlayerListener) {
    if (drmContentRetrievingPlayerListener != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          drmContentRetrievingPlayerListener.playerRetrieved(drmContentImpl, mediaPlayer2);
        }
      });
    }
  }

  public static void postPlayerError(final DRMContentImpl drmContentImpl, final Exception exception, final DRMContentRetrievingPlayerListener drmContentRetrievingPlayerListener) {
    if (drmContentRetrievingPlayerListener != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          drmContentRetrievingPlayerListener.error(drmContentImpl, exception);
        }
      });
    }
  }

  public static void postOpenError(final DRMContentImpl drmContentImpl, final Exception exception, final DRMContentOpenListener drmContentOpenListener) {
    if (drmContentOpenListener != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          drmContentOpenListener.error(drmContentImpl, exception);
        }
      });
    }
  }

  public static void postOpenURI(final DRMContentImpl drmContentImpl, final URI uri, final DRMContentOpenListener drmContentOpenListener) {
    if (drmContentOpenListener != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          drmContentOpenListener.contentOpened(drmContentImpl, uri);
        }
      });
    }
  }

  public static void postCacheInfoError(final DRMContentImpl drmContentImpl, final Exception exception, final DRMCacheInfoRetrievingListener dRMCacheInfoRetrievingListener) {
    if (dRMCacheInfoRetrievingListener != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          dRMCacheInfoRetrievingListener.error(drmContentImpl, exception);
        }
      });
    }
  }

  public static void postCacheInfo(final DRMContentImpl drmContentImpl, final DRMCacheInfo dRMCacheInfo, final DRMCacheInfoRetrievingListener dRMCacheInfoRetrievingListener) {
    if (dRMCacheInfoRetrievingListener != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          dRMCacheInfoRetrievingListener.cacheInfoRetrieved(drmContentImpl, dRMCacheInfo);
        }
      });
    }
  }

  /**
   * The error and the throwable go into the report only when the result is not SUCCESS.
   */
  public static void postAcquireRightsResult(final DRMContentImpl drmContentImpl, final AcquireRightsCallback acquireRightsCallback, final DRMError dRMError, final Exception exception, final AcquireRightsContext acquireRightsContext) {
    if (acquireRightsCallback != null) {
      drmContentImpl.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          AcquireRightsResult result = new AcquireRightsResult();

          result.mAcquireRightsContext = acquireRightsContext;
          if (dRMError != DRMError.SUCCESS) {
            result.mDRMErrorReport.mDRMError = dRMError;
            result.mDRMErrorReport.mThrowable = exception;
          }

          acquireRightsCallback.acquireRightsCompleted(drmContentImpl, result);
        }
      });
    }
  }

  /**
   * Refuses hardware DRM synchronously. The task uses the request's context when it has
   * parameters, or else the content's own. Each outcome is reported to both the request callback
   * and the content listener, then returned as the Future's result.
   */
  @Override
  public Future<AcquireRightsResult> acquireRightsAsync(final AcquireRightsRequest acquireRightsRequest) {
    if (hardwareDRM) {
      throw new DRMAgentException("Acquire rights API is not supported when using hardware DRM", DRMError.NOT_SUPPORTED);
    }
    ExecutorService executor = Executors.newSingleThreadExecutor();
    // The listener is captured when the call is made. The unprotected path and the two error paths
    // report to this captured listener; the success and already-pending paths read the current
    // listener when the task runs.
    final DRMContentListener contentListener = this.contentListener;
    final AcquireRightsCallback callback = (acquireRightsRequest == null) ? null : acquireRightsRequest.mAcquireRightsCallback;

    return executor.submit(new Callable<AcquireRightsResult>() {
      @Override
      public AcquireRightsResult call() throws Exception {
        AcquireRightsResult acquireRightsResult = new AcquireRightsResult();

        if (acquireRightsRequest != null && acquireRightsRequest.mAcquireRightsContext != null && acquireRightsRequest.mAcquireRightsContext.mContextParameters != null) {
          acquireRightsResult.mAcquireRightsContext = acquireRightsRequest.mAcquireRightsContext;
        } else {
          acquireRightsResult.mAcquireRightsContext = getAcquireRightsContextOf(DRMContentImpl.this);
        }

        // Unprotected content succeeds at once, without the initiated notification or the pending
        // flag.
        if (!isProtected()) {
          DRMError result = DRMError.SUCCESS;
          postAcquireRightsResult(DRMContentImpl.this, callback, result, null, acquireRightsResult.mAcquireRightsContext);
          notifyAcquireRightsCompleted(contentListener, result, acquireRightsResult.mAcquireRightsContext);
          acquireRightsResult.mDRMErrorReport.mDRMError = result;
          return acquireRightsResult;
        }

        try {
          DRMContentListener listener = getContentListenerOf(DRMContentImpl.this);
          // Initiated is sent before the pending check, so a rejected second request sees
          // initiated followed by completed with ALREADY_PENDING.
          notifyAcquireRightsInitiated(listener, acquireRightsResult.mAcquireRightsContext);
          // compareAndSet lets only one acquisition run per flag object. The flag is cleared in
          // the finally below however the acquisition ends.
          if (!acquireRightsPending.compareAndSet(false, true)) {
            DRMError result2 = DRMError.VALIDATE_ENTITLEMENT_OPERATION_ALREADY_PENDING;
            postAcquireRightsResult(DRMContentImpl.this, callback, result2, null, acquireRightsResult.mAcquireRightsContext);
            notifyAcquireRightsCompleted(listener, result2, acquireRightsResult.mAcquireRightsContext);
            acquireRightsResult.mDRMErrorReport.mDRMError = result2;
            return acquireRightsResult;
          }
          try {
            // The handle is bound only around the LicenseAcquisitionHelper call. The cached rights
            // are then dropped so the next getCachedDRMRights reads the new license.
            initialize(true);
            DRMError result;
            try {
              result = LicenseAcquisitionHelper.acquireRights(DRMContentImpl.this, getEntitlementDelegateOf(DRMContentImpl.this), acquireRightsResult.mAcquireRightsContext);
            } finally {
              releaseHandles(DRMContentImpl.this);
            }
            clearCachedRights(DRMContentImpl.this);
            postAcquireRightsResult(DRMContentImpl.this, callback, result, null, acquireRightsResult.mAcquireRightsContext);
            notifyAcquireRightsCompleted(listener, result, acquireRightsResult.mAcquireRightsContext);
            acquireRightsResult.mDRMErrorReport.mDRMError = result;
            return acquireRightsResult;
          } finally {
            acquireRightsPending.set(false);
          }
        } catch (DRMAgentException throwable) {
          // A DRMAgentException keeps its DRM error and becomes the report's throwable; any other
          // exception is reported as GENERAL_DRM_ERROR. Failures inside the try end in a returned
          // result rather than a failed Future.
          DRMError error = throwable.getDRMError();
          postAcquireRightsResult(DRMContentImpl.this, callback, error, throwable, acquireRightsResult.mAcquireRightsContext);
          notifyAcquireRightsCompleted(contentListener, error, acquireRightsResult.mAcquireRightsContext);
          acquireRightsResult.mDRMErrorReport.mDRMError = error;
          acquireRightsResult.mDRMErrorReport.mThrowable = throwable;
          return acquireRightsResult;
        } catch (Exception e) {
          DRMError result = DRMError.GENERAL_DRM_ERROR;
          postAcquireRightsResult(DRMContentImpl.this, callback, result, e, acquireRightsResult.mAcquireRightsContext);
          notifyAcquireRightsCompleted(contentListener, result, acquireRightsResult.mAcquireRightsContext);
          acquireRightsResult.mDRMErrorReport.mDRMError = result;
          acquireRightsResult.mDRMErrorReport.mThrowable = e;
          return acquireRightsResult;
        }
      }
    });
  }

  /**
   * Registered through addReleasable and run by invokeReleasables under playerLock.
   */
  public interface Releasable {
    void release();
  }

  /**
   * Uses the same four fields as equals, so equal contents hash alike. Changing the selected
   * scheme or session id changes both results, which matters while an instance is a key in a
   * hash-based collection.
   */
  @Override
  public int hashCode() {
    int result = (contentFormat != null ? contentFormat.hashCode() : 0);
    result = 31 * result + (selectedScheme != null ? selectedScheme.hashCode() : 0);
    result = 31 * result + (originalURI != null ? originalURI.hashCode() : 0);
    result = 31 * result + (sessionID != null ? sessionID.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DRMContentImpl)) return false;

    DRMContentImpl that = (DRMContentImpl) o;

    if (contentFormat != that.contentFormat) return false;
    if (selectedScheme != that.selectedScheme) return false;
    if (sessionID != null ? !sessionID.equals(that.sessionID) : that.sessionID != null) return false;
    if (originalURI != null ? !originalURI.equals(that.originalURI) : that.originalURI != null) return false;

    return true;
  }

  /**
   * super.toString() appends the class name and identity hash from Object.
   */
  @Override
  public String toString() {
    return "DRMContentImpl{" +
            "mDRMContentFormat=" + contentFormat +
            ", mDRMSchemes=" + drmSchemes +
            ", mUri=" + originalURI +
            ", mUUID=" + sessionID +
            "} " + super.toString();
  }

  /**
   * Relays download callbacks from the cache layer to this content's listeners. Each callback is
   * posted to the main looper, reads the listener when it runs and swallows exceptions from it.
   * onProgress calls started, onSegment calls stopped, onComplete calls segmentDownloaded and
   * onStart calls complete. onError notifies both the content listener and the download listener.
   */
  public final class DownloadEventForwarder implements CacheListener {

    @Override
    public void onProgress(URL url, final int first, final int second, final int third) {
      getMainHandler(DRMContentImpl.this).post(new Runnable() {
        @Override
        public void run() {
          try {
            if (getDownloadEventListenerOf(DRMContentImpl.this) != null) {
              getDownloadEventListenerOf(DRMContentImpl.this).started(DRMContentImpl.this, first, second, third);
            }
          } catch (Exception e) {
            // listener failures are ignored
          }
        }
      });
    }

    @Override
    public void onSegment(URL url, final int first, final int second, final int third) {
      // Content left in DOWNLOADING moves to CLOSED at once on the calling thread, before the
      // listener task is posted.
      if (getContentState(DRMContentImpl.this) == DRMContentState.DOWNLOADING) {
        setContentState(DRMContentImpl.this, DRMContentState.CLOSED);
      }

      getMainHandler(DRMContentImpl.this).post(new Runnable() {
        @Override
        public void run() {
          try {
            if (getDownloadEventListenerOf(DRMContentImpl.this) != null) {
              getDownloadEventListenerOf(DRMContentImpl.this).stopped(DRMContentImpl.this, first, second, third);
            }
          } catch (Exception e) {
            // listener failures are ignored
          }
        }
      });
    }

    @Override
    public void onComplete(URL url, final int first, final int second, final int third, final int fourth) {
      getMainHandler(DRMContentImpl.this).post(new Runnable() {
        @Override
        public void run() {
          try {
            if (getDownloadEventListenerOf(DRMContentImpl.this) != null) {
              getDownloadEventListenerOf(DRMContentImpl.this).segmentDownloaded(DRMContentImpl.this, first, second, third, fourth);
            }
          } catch (Exception e) {
            // listener failures are ignored
          }
        }
      });
    }

    @Override
    public void onError(final DRMError error) {
      getMainHandler(DRMContentImpl.this).post(new Runnable() {
        @Override
        public void run() {
          try {
            if (getContentListenerOf(DRMContentImpl.this) != null) {
              // The error goes straight to the content listener, not through notifyError, so
              // repeat suppression does not apply.
              getContentListenerOf(DRMContentImpl.this).error(DRMContentImpl.this, new DRMContentListener.DRMErrorReport(error));
            }
            if (getDownloadEventListenerOf(DRMContentImpl.this) != null) {
              getDownloadEventListenerOf(DRMContentImpl.this).error(DRMContentImpl.this, error);
            }
          } catch (Exception e) {
            // listener failures are ignored
          }
        }
      });
    }

    @Override
    public void onStart(URL url, final int first, final int second) {
      // Same immediate change from DOWNLOADING to CLOSED as in onSegment.
      if (getContentState(DRMContentImpl.this) == DRMContentState.DOWNLOADING) {
        setContentState(DRMContentImpl.this, DRMContentState.CLOSED);
      }

      getMainHandler(DRMContentImpl.this).post(new Runnable() {
        @Override
        public void run() {
          try {
            if (getDownloadEventListenerOf(DRMContentImpl.this) != null) {
              getDownloadEventListenerOf(DRMContentImpl.this).complete(DRMContentImpl.this, first, second);
            }
          } catch (Exception e) {
            // listener failures are ignored
          }
        }
      });
    }
  }
}
