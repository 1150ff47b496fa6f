/*
 * Builds and runs the DRM agent: the constructor starts the native layer (retrying once after
 * deleting license files on a key mismatch), applies the configuration, prepares the content cache
 * and HTTP defaults, and starts HDCP monitoring, a main-thread handler and a two-thread executor.
 * Public calls take one ReentrantLock and check the `initialized` flag, which is set near the end
 * of the constructor and cleared by shutdown. getDRMContentInternal picks a branch by content
 * format, resolves the DRM scheme and header data, and finishes each DRMContentImpl through
 * configureContent. The async variants submit the same work to the executor and post listener
 * callbacks to the main looper. Entitlement installs either go through a web-initiator flow using
 * a delegate or go straight to the native install. The constructor and applyConfiguration write
 * static state in DrmAgentUtils, CacheManager, MP4NativeBridge and the object pools, and other
 * code reads it from there.
 */
package com.obmelia.drmagent.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.obmelia.drmagent.DRMAgent;
import com.obmelia.drmagent.DRMAgentConfiguration;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMPurgeOption;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.DomainInformation;
import com.obmelia.drmagent.HDMIControl;
import com.obmelia.drmagent.InstallEntitlementRequest;
import com.obmelia.drmagent.InstallEntitlementResponse;
import com.obmelia.drmagent.MediaManifest;
import com.obmelia.drmagent.SecureDeviceCheckCallback;
import com.obmelia.drmagent.SecureDeviceResult;
import com.obmelia.drmagent.async.DRMContentInitializationListener;
import com.obmelia.drmagent.async.UpdateRevocationDataListener;
import com.obmelia.drmagent.download.DownloadManager;
import com.obmelia.drmagent.entitlements.EntitlementDelegate;
import com.obmelia.drmagent.entitlements.EntitlementRequest;
import com.obmelia.drmagent.entitlements.EntitlementResponse;
import com.obmelia.drmagent.entitlements.PlayReadyEntitlementDelegate;
import com.obmelia.drmagent.internal.analytics.AnalyticsReporter;
import com.obmelia.drmagent.internal.analytics.ApiMethod;
import com.obmelia.drmagent.internal.analytics.reporting.EventReporter;
import com.obmelia.drmagent.internal.cache.CacheManager;
import com.obmelia.drmagent.internal.dash.loader.MpdParser;
import com.obmelia.drmagent.internal.cache2.DownloadManagerImpl;
import com.obmelia.drmagent.internal.hdcp.AvOutputReceiver;
import com.obmelia.drmagent.internal.hdcp.HdcpMonitor;
import com.obmelia.drmagent.internal.download.HttpConnectionFactory;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionInformation;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionManager;
import com.obmelia.drmagent.internal.keyextensions.KeyExtensionParser;
import com.obmelia.drmagent.internal.license.LicenseAcquisitionHelper;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.media.EmptyMediaManifest;
import com.obmelia.drmagent.internal.streaming.hls.HlsManifest;
import com.obmelia.drmagent.internal.streaming.mp4.EmptyManifest;
import com.obmelia.drmagent.internal.streaming.mp4.Mp4ContentManifest;
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2;
import com.obmelia.drmagent.internal.nativeplayer.ConfigurationHelper;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4NativeBridge;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.ClientManifest;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.SmoothStreamingUtils;
import com.obmelia.drmagent.internal.nativeplayer.smoothstreaming.SmoothStreamingWrapper;
import com.obmelia.drmagent.internal.playready.WebInitiator;
import com.obmelia.drmagent.internal.pool.ByteArrayObjectPool;
import com.obmelia.drmagent.internal.pool.ByteBufferObjectPool;
import com.obmelia.drmagent.internal.pool.ObjectPool;
import com.obmelia.drmagent.internal.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A single native handle, one lock and one executor serve every call on an instance. Because much
 * of the configuration is written to static fields, the most recently configured instance decides
 * the shared HTTP, cache and pool settings.
 */
public final class DRMAgentImpl implements DRMAgent {

	/**
	 * Returns a native status code that isAnalyticsDisabled maps through NativeErrorCode; a
	 * SUCCESS code means analytics are off.
	 */
	private native int nativeIsAnalyticsDisabled();

	/**
	 * Mapped the same way, but here a SUCCESS code means the VDC analytics feature is on (see
	 * isVDCAnalyticsEnabled).
	 */
	private native int nativeIsVDCAnalyticsEnabled();

	/**
	 * Receives the HDMIControl constant as its ordinal, so reordering that enum's constants
	 * changes the integer the native side gets.
	 */
	private native void nativeSetHdmiControl(long nativePointer, int ctrl);

	// ===========================================================
	// Fields
	// ===========================================================

	private DRMAgentConfiguration configuration = new DRMAgentConfiguration();

	/**
	 * Set to true only after the constructor has built the handler and executor, and set back to
	 * false at the start of shutdown. checkInitialized throws INVALID_STATE while it is false.
	 * isInitialized and shutdown's first check read it without holding the lock.
	 */
	private boolean initialized = false;

	/**
	 * The lock must stay reentrant: updateRevocationData holds it while calling
	 * installEntitlementAsync, which locks it again on the same thread. Async tasks lock it again
	 * on executor threads when they call locked methods such as getDRMContentInternal.
	 */
	private Lock lock = new ReentrantLock();

	/**
	 * Always the application context after construction, so the agent holds no reference to an
	 * Activity. It is used for system services, files, receivers and analytics.
	 */
	private Context context;

	private String deviceIdentifier;

	/**
	 * Stays null until registerHdmiReceiver runs. A non-null value prevents a second registration,
	 * and unregisterHdmiReceiver sets it back to null.
	 */
	private AvOutputReceiver hdmiReceiver;

	/**
	 * Started in the constructor with the configured check interval. shutdown stops it and sets it
	 * to null.
	 */
	private HdcpMonitor hdcpMonitor;

	/**
	 * Bound to the main looper so performSecureDeviceCheck can deliver its callback on the UI
	 * thread. shutdown clears it.
	 */
	private Handler mainHandler;

	/**
	 * A fixed pool of two threads: at most two async tasks run at once and the rest wait in the
	 * queue. shutdown waits up to 15 seconds for it to drain.
	 */
	private ExecutorService executor;

	/**
	 * Created lazily under the lock by getDownloadManager, so every caller shares one instance
	 * until shutdown shuts it down and sets it to null.
	 */
	private DownloadManagerImpl downloadManager;

	/**
	 * Set without the lock. configureContent passes it to each content when the content is
	 * created. It is also the fallback delegate for PR_INITIATOR entitlement requests that carry
	 * none.
	 */
	private EntitlementDelegate entitlementDelegate;

	/**
	 * The value returned by native initialize. shutdown calls uninitialize only while it is
	 * non-zero and then sets it to 0.
	 */
	private long nativeHandle;

	/**
	 * When true, HLS, PIFF, CFF and MP4 content is rejected with UNEXPECTED_CONTENT_ERROR. Smooth
	 * Streaming and DASH content switch hardware DRM on whenever the content reports support for
	 * it.
	 */
	private final boolean alwaysUseHardwareDRM;

	// ===========================================================
	// Constructors
	// ===========================================================

	public DRMAgentImpl(final DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest drmAgentInstanceCreationRequest) throws DRMAgentException {
		// Rejects a null request before any static state is touched.
		DrmAgentUtils.requireNonNull("drmAgentInstanceCreationRequest", drmAgentInstanceCreationRequest);

		// A DRMAgentException escaping this block is rethrown after a possible license-file
		// deletion. Any other exception calls shutdown(true) and is wrapped as GENERAL_DRM_ERROR.
		// shutdown returns at once while `initialized` is still false, so it only tears down
		// resources when the failure happens after the flag is set.
		try {

			// Cleared here; applyConfiguration later sets this static flag to the configuration's
			// offline-mode value.
			DrmAgentUtils.initialized = false;

			// detect the media player in use
			DrmAgentUtils.state = PlayerType.fromName(drmAgentInstanceCreationRequest.getMediaPlayer());

			// keep only the application context to avoid memory leaks
			Context tmpContext = drmAgentInstanceCreationRequest.getContext();
			// Whatever kind of context the request carried, the field ends up holding the
			// application context.
			this.context = tmpContext;
			if (this.context != tmpContext.getApplicationContext()) {
				this.context = tmpContext.getApplicationContext();
			}

			// setup the logging level for logcat
			DRMAgentLogger.setLogLevel(drmAgentInstanceCreationRequest.getDRMLogLevel());

			// Initialize the HttpConnectionFactory default system handler
			DrmAgentUtils.handler = new HttpConnectionFactory();

			// initialize the internal agent native data
			alwaysUseHardwareDRM = drmAgentInstanceCreationRequest.alwaysUseHardwareDRM();
			// Initialization is tried at most twice. On DRM_DATABASE_KEY_MISMATCH the stored
			// license files are deleted and initialize runs once more with the same arguments. A
			// second failure goes to the outer catch, which deletes the license files again on a
			// mismatch before rethrowing.
			try {
				nativeHandle = DRMAgentNativeBridge.initialize(this.context, drmAgentInstanceCreationRequest.getRuntimeActivationData(), drmAgentInstanceCreationRequest.getDRMLogLevel(),
				drmAgentInstanceCreationRequest.forceUseDeviceIdentifier(), DRMScheme.toSingleInteger(drmAgentInstanceCreationRequest.getDRMTechnologies()), alwaysUseHardwareDRM);
			} catch (DRMAgentException dae) {
				// Any error code other than a key mismatch skips the retry and aborts
				// construction.
				if (dae.getDRMError() == DRMError.DRM_DATABASE_KEY_MISMATCH) {
					// if key mismatch, delete all previous license files (if any)
					DrmAgentUtils.deleteLicenseFiles(this.context);
					// redo a new initialization
					nativeHandle = DRMAgentNativeBridge.initialize(this.context, drmAgentInstanceCreationRequest.getRuntimeActivationData(), drmAgentInstanceCreationRequest.getDRMLogLevel(),
					drmAgentInstanceCreationRequest.forceUseDeviceIdentifier(), DRMScheme.toSingleInteger(drmAgentInstanceCreationRequest.getDRMTechnologies()), alwaysUseHardwareDRM);
				} else {
					// otherwise propagate any other error
					throw dae;
				}
			}

			// initialize the default drm agent configuration
			if (drmAgentInstanceCreationRequest.getDRMAgentConfiguration() != null) {
				// This must run after `context` and DrmAgentUtils.handler are set, because
				// applyConfiguration writes fields on that handler and builds cache paths from
				// getExternalFilesDir.
				applyConfiguration(drmAgentInstanceCreationRequest.getDRMAgentConfiguration());
			}
			// The agent's own configuration object is published, not a copy, so later
			// applyConfiguration changes are visible through DrmAgentUtils.config.
			DrmAgentUtils.config = this.configuration;

			// Fills a MemoryInfo from the ActivityManager so printVersionInfo can log it together
			// with the version data.
			final ActivityManager.MemoryInfo ami = new ActivityManager.MemoryInfo();
			final ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
			am.getMemoryInfo(ami);
			DRMAgentNativeBridge.printVersionInfo(ami);

			deviceIdentifier = DrmAgentUtils.getDataDirectory(this.context);

			// Sets the relative path to "/content-cache" after applyConfiguration, replacing any
			// relative path stored there. CacheManager.cacheDir is then rebuilt from this value a
			// few lines below.
			this.configuration.setContentRelativeCachePath("/content-cache");

			// perform the required directory checks
			final File cacheDirectory = new File(this.context.getExternalFilesDir(null) + this.configuration.getContentRelativeCachePath());
			// The cache directory is created on first use, including any missing parent
			// directories.
			if (!cacheDirectory.exists()) {
				cacheDirectory.mkdirs();
			}
			// The in-memory cache mode follows the logging flag that applyConfiguration read from
			// ConfigurationHelper; applyConfiguration keeps the two in step as well.
			CacheManager.inMemoryMode = DrmAgentUtils.loggingEnabled;
			// Because this runs after applyConfiguration, the cache directory becomes the external
			// files directory followed by "/content-cache". For example, "/sdcard/app/files"
			// becomes "/sdcard/app/files/content-cache".
			CacheManager.cacheDir = this.context.getExternalFilesDir(null) + this.configuration.getContentRelativeCachePath();
			// Whether query strings are stripped from cache keys is read from ConfigurationHelper
			// rather than from DRMAgentConfiguration.
			CacheManager.stripQueryString = (Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.CacheOptions.STRIP_QUERY_STRING);

			// print miscellaneous native information
			DRMAgentNativeBridge.printMiscellaneousInfo();

			// Set some defaults for the HTTP stack
			final HttpConnectionFactory cf = DrmAgentUtils.handler;
			// These values replace the timeouts that applyConfiguration copied onto the shared
			// handler from the user configuration. The configuration object itself still keeps the
			// user's values.
			cf.readTimeout = 15;
			cf.connectTimeout = 15;
			// The user agent is taken from DrmAgentUtils rather than directly from the
			// configuration object.
			cf.userAgent = DrmAgentUtils.getUserAgent();

			// now create the HdcpMonitor and trigger it
			hdcpMonitor = new HdcpMonitor();
			// The check interval comes from ConfigurationHelper and is unboxed from Integer when
			// passed to start.
			hdcpMonitor.start(this.context, (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.HDCP_CHECK_INTERVAL));

			// Setup a Handler to run on main thread (used by secureDeviceCheck)
			mainHandler = new Handler(Looper.getMainLooper());

			// Establish an executor service for handling async requests
			executor = Executors.newFixedThreadPool(2);

			// identify as initialized, not quite but we need it to perform the secure device check below
			initialized = true;

			// unless analytics are disabled, perform the secure device check and report the results
			// on a background thread so that the constructor does not block
			if (!isAnalyticsDisabled()) {
				// performSecureDeviceCheck submits a second task to the same executor, and this
				// task waits up to 30 seconds for its result. A failure, timeout or interrupt
				// leaves the default SecureDeviceResult, and that result is still reported.
				executor.submit(new Runnable() {

					@Override
					public void run() {
						SecureDeviceResult result = new SecureDeviceResult();
						try {
							Future<SecureDeviceResult> results = performSecureDeviceCheck(false, null);
							result = results.get(30, TimeUnit.SECONDS);
						} catch (Exception e) {}
						// Both reports run on the executor thread, so the constructor returns
						// without waiting for any network traffic.
						AnalyticsReporter.sendReport(context, result, drmAgentInstanceCreationRequest.getDRMTechnologies(), getAdditionalEventParameters());
						AnalyticsReporter.sendAdReport(context, result, drmAgentInstanceCreationRequest.getDRMTechnologies());
					}
				});
			}

		} catch (DRMAgentException ex) {
			// A key mismatch that survived the retry, or came from a later step, deletes the
			// license files once more before the error is passed on.
			if (ex.getDRMError() == DRMError.DRM_DATABASE_KEY_MISMATCH) {
				DrmAgentUtils.deleteLicenseFiles(context);
			}
			throw ex;
		} catch (Exception ex) {

			// Releases whatever was set up. This has effect only once `initialized` is true,
			// meaning after the executor and handler exist.
			shutdown(true);

			// The original exception is kept as the cause, and its message becomes the message of
			// the DRMAgentException.
			throw new DRMAgentException(ex.getMessage(), ex instanceof DRMAgentException ? ((DRMAgentException) ex).getDRMError() : DRMError.GENERAL_DRM_ERROR, ex);
		}
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final boolean isInitialized() {
		// Reads the flag without the lock, so during a concurrent shutdown it may report true
		// briefly.
		return initialized;
	}

	/**
	 * ALL combines the LICENSES, CACHED_MEDIA and POOLED_OBJECT_INSTANCES actions.
	 * EXPIRED_LICENSES calls the store cleanup instead of a reset. Any other constant does
	 * nothing.
	 */
	@Override
	public final void cleanup(final DRMPurgeOption drmPurgeOption) throws DRMAgentException {
		DrmAgentUtils.requireNonNull("drmPurgeOption", drmPurgeOption);

		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			switch (drmPurgeOption) {
			case ALL:
				DRMAgentNativeBridge.databaseStoreReset(null);
				CacheManager.clearAll();
				ObjectPool.releaseAllInstances();
				break;

			case LICENSES:
				DRMAgentNativeBridge.databaseStoreReset(null);
				break;

			case EXPIRED_LICENSES:
				DRMAgentNativeBridge.databaseStoreCleanup();
				break;

			case CACHED_MEDIA:
				CacheManager.clearAll();
				break;

			case POOLED_OBJECT_INSTANCES:
				ObjectPool.releaseAllInstances();
				break;

			default:
				break;
			}

		} finally {
			lock.unlock();
		}
	}

	/**
	 * Each call returns a new object, so calling its setters has no effect until it is passed back
	 * through setDRMAgentConfiguration. This method takes no lock and skips checkInitialized.
	 */
	@Override
	public final DRMAgentConfiguration getDRMAgentConfiguration() {
		final DRMAgentConfiguration clonedConfig = new DRMAgentConfiguration();
		// A connection helper stored in DrmAgentUtils by applyConfiguration wins over the one held
		// in the configuration object.
		clonedConfig.setHttpConnectionHelper(DrmAgentUtils.connectionHelper == null ? this.configuration.getHttpConnectionHelper() : DrmAgentUtils.connectionHelper);
		clonedConfig.setUserAgent(configuration.getUserAgent());
		clonedConfig.setContentRelativeCachePath(configuration.getContentRelativeCachePath());
		clonedConfig.setContentCachePath(this.configuration.getContentCachePath());
		clonedConfig.setNumSecondsToIgnoreSameError(this.configuration.getNumSecondsToIgnoreSameError());
		clonedConfig.setJoinDomainFriendlyName(this.configuration.getJoinDomainFriendlyName());
		clonedConfig.setDeviceProperties(this.configuration.getDeviceProperties());
		clonedConfig.setHttpsTrustAllSSLCertificates(this.configuration.isHttpsTrustAllSSLCertificates());
		clonedConfig.setOfflineMode(this.configuration.isOfflineMode());
		clonedConfig.setHttpConnectionDataTimeout(this.configuration.getHttpConnectionDataTimeout());
		clonedConfig.setHttpConnectionTimeout(this.configuration.getHttpConnectionTimeout());
		clonedConfig.setAcceptUnsupportedByteRangeServers(this.configuration.isAcceptUnsupportedByteRangeServers());
		return clonedConfig;
	}

	/**
	 * schemeForFormat returns null for every supported format, so getDRMContentInternal detects
	 * the scheme from the manifest or file.
	 */
	@Override
	public final DRMContent getDRMContent(final URI uri, final DRMContentFormat drmContentFormat, final MediaManifest.MediaManifestUpdateListener mediaManifestUpdateListener) throws DRMAgentException {
		return getDRMContentInternal(uri, drmContentFormat, schemeForFormat(drmContentFormat), mediaManifestUpdateListener);
	}

	/**
	 * The lock is held only while the task is submitted. The task takes it again inside
	 * getDRMContentInternal on an executor thread, so slow manifest fetches never block the
	 * caller.
	 */
	@Override
	public final Future<DRMContent> getDRMContentAsync(final URI uri, final DRMContentFormat drmContentFormat, final DRMContentInitializationListener drmContentInitializationListener) {
		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			return executor.submit(new Callable<DRMContent>() {

				@Override
				public DRMContent call() throws Exception {
					try {
						final DRMContent content = getDRMContentInternal(uri, drmContentFormat, defaultSchemeFor(drmContentFormat), null);
						// Listener callbacks are posted to the main looper. The exception is also
						// rethrown, so Future.get reports it as an ExecutionException.
						notifyContentCreated(DRMAgentImpl.this, drmContentInitializationListener, content);
						return content;
					} catch (final DRMAgentException ex) {
						notifyContentError(DRMAgentImpl.this, drmContentInitializationListener, ex);
						throw ex;
					}
				}
			});

		} finally {
			lock.unlock();
		}
	}

	/**
	 * Builds content from a raw DRM header with no network access. The format is checked before
	 * checkInitialized, so an unsupported format fails first even on an uninitialized agent.
	 */
	@Override
	public final Future<DRMContent> getDRMContentAsync(final byte[] drmHeader, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme, final DRMContentInitializationListener drmContentInitializationListener) {
		lock.lock();
		try {
			checkContentFormatSupported(drmContentFormat);

			// check instance is initialized
			checkInitialized();

			return executor.submit(new Callable<DRMContent>() {

				@Override
				public DRMContent call() throws Exception {
					try {
						// Runs the same native system check that getDRMContentInternal runs before
						// creating content.
						DRMAgentNativeBridge.systemShakedown();
						final DRMContentImpl drmContent = new DRMContentImpl(drmContentFormat, drmScheme, drmHeader);
						// There is no manifest for header-only content, so an empty manifest takes
						// its place and configureContent attaches the agent, delegate and session.
						drmContent.setMediaManifest(new EmptyMediaManifest());
						configureContent(drmContent);
						notifyContentCreated(DRMAgentImpl.this, drmContentInitializationListener, drmContent);
						return drmContent;
					} catch (final DRMAgentException ex) {
						notifyContentError(DRMAgentImpl.this, drmContentInitializationListener, ex);
						throw ex;
					} catch (final Exception ex) {
						notifyContentError(DRMAgentImpl.this, drmContentInitializationListener, ex);
						throw ex;
					}
				}
			});

		} finally {
			lock.unlock();
		}
	}

	@Override
	public final Map<String, Object> getDRMSecureStore() {
		lock.lock();
		try {

			// check instance is initialized
			checkInitialized();

			// The analytics call happens before the store is created, and each call returns a new
			// store object.
			reportAnalytics(ApiMethod.GET_SECURE_STORE);
			return new DRMSecureStoreImpl();

		} finally {
			lock.unlock();
		}
	}

	@Override
	public final DownloadManager getDownloadManager() {
		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			reportAnalytics(ApiMethod.RETRIEVE_DOWNLOAD_MANAGER);

			// Created on the first call and reused until shutdown sets the field back to null.
			if (downloadManager == null) {
				downloadManager = new DownloadManagerImpl();
			}

			return downloadManager;

		} finally {
			lock.unlock();
		}
	}

	@Override
	public final UUID getPlayReadyDeviceID() {
		// Goes straight to the native bridge, without the lock or checkInitialized.
		return DRMAgentNativeBridge.getPlayReadyDeviceID();
	}

	@Override
	public final Future<InstallEntitlementResponse> installEntitlementAsync(final InstallEntitlementRequest installationEntitlementRequest, final DRMAgent.InstallEntitlementCallback callback) throws DRMAgentException {
		// A timeout of -1 is passed unchanged to the native installLicense call.
		return installEntitlementAsync(installationEntitlementRequest, callback, -1L);
	}

	/**
	 * Overload that lets the caller choose the native install timeout. The work runs on the
	 * executor, and the result or exception comes back through the returned Future.
	 */
	public final Future<InstallEntitlementResponse> installEntitlementAsync(final InstallEntitlementRequest installationEntitlementRequest, final DRMAgent.InstallEntitlementCallback callback, final long timeout) throws DRMAgentException {
		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			reportAnalytics(ApiMethod.INSTALL_ENTITLEMENT);

			return executor.submit(new Callable<InstallEntitlementResponse>() {

				@Override
				public InstallEntitlementResponse call() throws Exception {
					// The callback runs on the executor thread, not on the main looper. It is
					// skipped when installEntitlement throws, and the exception then comes back
					// only through the Future.
					final InstallEntitlementResponse response = installEntitlement(installationEntitlementRequest, timeout);
					if (callback != null) {
						callback.installEntitlementCompleted(response);
					}
					return response;
				}
			});

		} finally {
			lock.unlock();
		}
	}

	@Override
	public final boolean isTimeTrusted() {
		// The native query runs on a separate thread that this thread joins while holding the
		// lock, so the method blocks until the query ends.
		lock.lock();
		try {

			// check instance is initialized
			checkInitialized();

			reportAnalytics(ApiMethod.IS_TIME_TRUSTED);
			final AtomicBoolean trusted = new AtomicBoolean(false);
			final Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					trusted.set(DRMAgentNativeBridge.isTimeTrusted(null));
				}

			});
			t.start();
			try {
				t.join();
			} catch (InterruptedException ex) {}
			return trusted.get();
		} finally {
			lock.unlock();
		}
	}

	public final boolean isVDCAnalyticsEnabled() {
		// True only when the native query returns a code that maps to SUCCESS.
		return NativeErrorCode.toDrmError(nativeIsVDCAnalyticsEnabled()) == DRMError.SUCCESS;
	}

	@Override
	public final Future<SecureDeviceResult> performSecureDeviceCheck(final boolean performPerformanceTest, final SecureDeviceCheckCallback callback) {
		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			reportAnalytics(ApiMethod.PERFORM_SECURE_DEVICE_CHECK);

			// Runs on the calling thread, so a refusal is thrown synchronously instead of through
			// the Future.
			DRMAgentNativeBridge.ensureCanPerformSecureDeviceCheck(getNativeHandle(), context);

			return executor.submit(new Callable<SecureDeviceResult>() {

				@Override
				public SecureDeviceResult call() throws Exception {
					// trigger the secure device check
					final SecureDeviceResult result = DRMAgentNativeBridge.performSecureDeviceCheck(performPerformanceTest, context);

					// notify the caller, if a callback has been provided
					if (callback != null) {
						// The callback is posted to the main-thread handler. The same result
						// object is also returned through the Future.
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								callback.onCompleted(result);
							}
						});
					}

					// return the result
					return result;
				}
			});

		} finally {
			lock.unlock();
		}
	}

	@Override
	public final void setDRMAgentConfiguration(final DRMAgentConfiguration drmAgentConfiguration) {
		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			// Runs under the lock so that configuration changes do not interleave with content
			// creation or other locked calls.
			applyConfiguration(drmAgentConfiguration);

		} finally {
			lock.unlock();
		}
	}

	@Override
	public final void setEntitlementDelegate(final EntitlementDelegate entitlementDelegate) {
		// Contents created later receive this delegate through configureContent. PR_INITIATOR
		// installs read the field when they run.
		this.entitlementDelegate = entitlementDelegate;
	}

	@Override
	public final void setHDMIControl(final HDMIControl hdmiControl) throws DRMAgentException {

		try {
			// This method takes no lock. Only NativeLayerException is converted, and its DRMError
			// is kept. A null hdmiControl fails with a NullPointerException at ordinal().
			checkInitialized();
			reportAnalytics(ApiMethod.SET_HDMI_CONTROL);
			nativeSetHdmiControl(getNativeHandle(), hdmiControl.ordinal());
		} catch (NativeLayerException e) {
			throw new DRMAgentException("Error while setting HDMI control", e.getDRMError());
		}
	}

	@Override
	public final List<DomainInformation> retrieveJoinedDomains() throws DRMAgentException {
		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			reportAnalytics(ApiMethod.DOMAIN);
			try {
				final DomainInformation[] domains = DRMAgentNativeBridge.domainsGetInfo(nativeHandle);
				// A null or empty native result becomes an immutable empty list. Otherwise the
				// result is a fixed-size list view of the array.
				return domains != null && domains.length > 0 ? Arrays.asList(domains) : Collections.<DomainInformation>emptyList();
			} catch (final DRMAgentException drmae) {
				// Every native failure here is reported as IO_ERROR, with the original exception
				// as the cause.
				throw new DRMAgentException("Error while calling domainsGetInfo: " + drmae.getMessage(), DRMError.IO_ERROR, drmae);
			}

		} finally {
			lock.unlock();
		}
	}

	@Override
	public final void updateRevocationData(final DRMScheme drmScheme) {
		// DRMAgentException is thrown from methods with no throws clause, so it is unchecked, and
		// this method can fail with it.
		DrmAgentUtils.requireNonNull("drmScheme", drmScheme);

		lock.lock();
		try {
			checkInitialized();

			reportAnalytics(ApiMethod.UPDATE_REVOCATION_DATA);

			switch (drmScheme) {
			case PLAYREADY:
				// The revocation data is fetched on the calling thread while the lock is held.
				// Only the install is handed to the executor.
				final byte[] revocationData = RevocationDataRetriever.retrieveRevocationData();
				// The returned Future is not kept, so this method returns before installation
				// finishes. Install errors are visible only through that Future.
				installEntitlementAsync(new InstallEntitlementRequest(InstallEntitlementRequest.InstallEntitlementRequestType.PR_REVOCATION_DATA, revocationData), null);
				break;

			default:
				// Every scheme except PLAYREADY ends here with NOT_SUPPORTED.
				throw new DRMAgentException("Only PlayReady DRM supports updating of revocation data currently", DRMError.NOT_SUPPORTED);
			}

		} finally {
			lock.unlock();
		}
	}

	@Override
	public final Future<Boolean> updateRevocationDataAsync(final DRMScheme drmScheme, final UpdateRevocationDataListener updateRevocationDataListener) {
		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			// TRUE means the data was fetched and its install was queued, not that the install
			// succeeded. A DRMAgentException turns into FALSE and an error callback, while other
			// exceptions reach the Future without any callback.
			return executor.submit(new Callable<Boolean>() {

				@Override
				public Boolean call() throws Exception {
					try {
						updateRevocationData(drmScheme);
						notifyRevocationUpdated(DRMAgentImpl.this, updateRevocationDataListener);
						return Boolean.TRUE;

					} catch (final DRMAgentException drmae) {
						notifyRevocationError(DRMAgentImpl.this, drmae, updateRevocationDataListener);
						return Boolean.FALSE;
					}
				}
			});
		} finally {
			lock.unlock();
		}
	}

	@Override
	public final DRMContent getDRMContent(final URI uri, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme) throws DRMAgentException {
		// Passes a null listener, so no manifest updates are delivered.
		return getDRMContent(uri, drmContentFormat, drmScheme, null);
	}

	@Override
	public final DRMContent getDRMContent(final URI uri, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme, final MediaManifest.MediaManifestUpdateListener mediaManifestUpdateListener) throws DRMAgentException {
		// Unlike the overload that takes no scheme, this one requires a non-null scheme, so it
		// never falls back to auto-detection.
		DrmAgentUtils.requireNonNull("drmScheme", drmScheme);
		return getDRMContentInternal(uri, drmContentFormat, drmScheme, mediaManifestUpdateListener);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private DRMContent getDRMContentInternal(final URI uri, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme, final MediaManifest.MediaManifestUpdateListener mediaManifestUpdateListener) throws DRMAgentException {
		// Argument checks run before the lock is taken, so invalid input fails without waiting for
		// other callers.
		DrmAgentUtils.requireNonNull("uri", uri);
		DrmAgentUtils.requireNonNull("drmContentFormat", drmContentFormat);
		checkContentFormatSupported(drmContentFormat);
		if (!DrmAgentUtils.isHttps(uri)) {
			// the target SDK version is only looked up for non https URIs
			getTargetSdkVersion();
		}

		// The lock is held for the whole content build, including manifest downloads and parsing,
		// so other locked calls on this agent wait until it finishes.
		lock.lock();
		try {
			// check instance is initialized
			checkInitialized();

			// Each format maps to its own analytics method. A format with no case of its own is
			// reported as GET_DRM_CONTENT_UNKNOWN.
			if (!isAnalyticsDisabled()) {

				final ApiMethod apiMethod;
				switch (drmContentFormat) {
				case HTTP_LIVE_STREAMING:
					apiMethod = ApiMethod.GET_DRM_CONTENT_HLS;
					break;

				case MP4:
					apiMethod = ApiMethod.GET_DRM_CONTENT_MP4;
					break;

				case PIFF:
					apiMethod = ApiMethod.GET_DRM_CONTENT_PIFF;
					break;

				case SMOOTH_STREAMING:
					apiMethod = ApiMethod.GET_DRM_CONTENT_SS;
					break;

				case MPEG_DASH:
					apiMethod = ApiMethod.GET_DRM_CONTENT_DASH;
					break;

				case CFF:
					apiMethod = ApiMethod.GET_DRM_CONTENT_CFF;
					break;

				default:
					apiMethod = ApiMethod.GET_DRM_CONTENT_UNKNOWN;
					break;
				}

				reportAnalytics(apiMethod);
			}

			// Runs before every format branch, so a failing native check prevents any content from
			// being created.
			DRMAgentNativeBridge.systemShakedown();

			try {

				DRMContent drmContent = null;

				switch (drmContentFormat) {
				case SMOOTH_STREAMING: {

					checkHttpUri(uri, drmContentFormat);

					final DRMScheme defaultScheme = DRMScheme.CLEARTEXT;
					final DRMScheme clearPlayReadyScheme = DRMScheme.PLAYREADY;

					// The scheme is passed through as given, and a null scheme is resolved inside
					// createNativePlayerContent from the client manifest.
					drmContent = createNativePlayerContent(uri, drmContentFormat, drmScheme, mediaManifestUpdateListener);

					// Hardware DRM is switched on only when both the flag and the content's own
					// support are true. Otherwise the content keeps its default.
					if (drmContent.isHardwareDRMSupported() && alwaysUseHardwareDRM) {
						drmContent.enableHardwareDRM(true);
					}

					break;
				}

				case HTTP_LIVE_STREAMING: {
					checkHttpUri(uri, drmContentFormat);

					final DRMScheme defaultScheme = DRMScheme.CLEARTEXT;
					final DRMScheme clearPlayReadyScheme = DRMScheme.PLAYREADY;
					final DRMScheme clearWidevineScheme = DRMScheme.WIDEVINE;

					// HLS is refused before any network access when hardware DRM is required.
					if (alwaysUseHardwareDRM) {
						throw new DRMAgentException("Hardware DRM for HLS content is not supported!", DRMError.UNEXPECTED_CONTENT_ERROR);
					}

					final URL hlsUrl = uri.toURL();
					final HlsPlaylist2 playlist = new HlsPlaylist2(hlsUrl);
					// The options must be set before parsePlaylist, and keParser must be
					// registered before it too, so that key-extension data is collected while the
					// playlist is parsed.
					playlist.setKeepSegments((Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.ManifestOptions.KEEP_SEGMENTS));
					playlist.setSkipDuration((Integer) ConfigurationHelper.getValue(ConfigurationHelper.HlsOptions.SKIP_DURATION));
					playlist.setStripQuery((Boolean) ConfigurationHelper.getValue(ConfigurationHelper.HlsOptions.HlsKeyOptions.STRIP_QUERY));

					final KeyExtensionManager keManager = new KeyExtensionManager();
					final KeyExtensionParser keParser = new KeyExtensionParser();
					playlist.setListener(keParser);
					playlist.parsePlaylist();

					// A caller-given scheme always wins. With null, a playlist that has key data
					// resolves to PLAYREADY and one without resolves to CLEARTEXT.
					final DRMScheme resolvedScheme;
					if (drmScheme == null) {
						if (playlist.hasKeyData()) {
							resolvedScheme = clearPlayReadyScheme;
						} else {
							resolvedScheme = defaultScheme;
						}
					} else {
						resolvedScheme = drmScheme;
					}

					if (keParser.hasContent()) {
						final List<DRMHeaderInfo> drmHeaderInfos = new ArrayList<DRMHeaderInfo>();
						// For the ExoPlayer family of player types the original URI is kept. Other
						// players get the playlist's resolved URL.
						final URL resolvedUrl = PlayerType.isExoPlayerFamily(DrmAgentUtils.getState()) ? null : playlist.getResolvedUrl();
						final KeyExtensionManager.KeyExtensionType ket = keParser.getExtensionType();
						if (ket == KeyExtensionManager.KeyExtensionType.MS_PR_HLS) {
							// PlayReady key data is looked up under the nil UUID
							final KeyExtensionInformation.KeyData kd = (KeyExtensionInformation.KeyData) keParser.getKeyDataMap().get("00000000-0000-0000-0000-000000000000");
							// If no entry exists under that key, the header list stays empty while
							// the key data is still given to the manager.
							if (kd != null) {
								final byte[] dataBlob = kd.key;
								drmHeaderInfos.add(new DRMHeaderInfo(dataBlob));
							}
						}
						keManager.setExtensionType(ket);
						keManager.setKeyData(keParser.getKeyDataMap());

						// The resolved URL, when present, replaces the caller's URI as the content
						// location.
						final DRMContentImpl contentImpl = new DRMContentImpl(resolvedUrl != null ? resolvedUrl.toURI() : uri, resolvedScheme, drmContentFormat, drmHeaderInfos);
						contentImpl.setKeyExtensionManager(keManager);
						contentImpl.setMediaManifest(new HlsManifest(playlist, keManager));
						configureContent(contentImpl);
						drmContent = contentImpl;
					} else {
						// playlist without key extensions
						final List<DRMHeaderInfo> drmHeaderInfos = new ArrayList<DRMHeaderInfo>();

						// A CLEARTEXT playlist carries no header. Any other scheme asks the
						// playlist for a protection header matching that scheme.
						if (resolvedScheme != defaultScheme) {
							final byte[] drmHeader = playlist.getProtectionHeader(resolvedScheme);
							final DRMHeaderInfo drmHeaderInfo = new DRMHeaderInfo(drmHeader);
							drmHeaderInfos.add(drmHeaderInfo);
						}

						final DRMContentImpl contentImpl = new DRMContentImpl(uri, resolvedScheme, drmContentFormat, drmHeaderInfos);
						contentImpl.setMediaManifest(new HlsManifest(playlist, null));
						configureContent(contentImpl);
						drmContent = contentImpl;
					}

					break;
				}

				case MPEG_DASH: {
					checkHttpUri(uri, drmContentFormat);

					final DRMScheme defaultScheme = DRMScheme.CLEARTEXT;
					final DRMScheme clearPlayReadyScheme = DRMScheme.PLAYREADY;
					final DRMScheme clearWidevineScheme = DRMScheme.WIDEVINE;

					// createDashContent performs the player-type and library checks and detects
					// the schemes itself. The hardware-DRM rule then matches the Smooth Streaming
					// branch.
					drmContent = createDashContent(uri, drmContentFormat, drmScheme, mediaManifestUpdateListener);
					if (drmContent.isHardwareDRMSupported() && alwaysUseHardwareDRM) {
						drmContent.enableHardwareDRM(true);
					}

					break;
				}

				case PIFF:
				case CFF: {
					final DRMScheme defaultScheme = DRMScheme.CLEARTEXT;
					final DRMScheme clearPlayReadyScheme = DRMScheme.PLAYREADY;

					// PIFF and CFF are refused before any manifest is created when hardware DRM is
					// required.
					if (alwaysUseHardwareDRM) {
						throw new DRMAgentException("Hardware DRM for PIFF/CFF contents is not supported!", DRMError.UNEXPECTED_CONTENT_ERROR);
					}

					final boolean keepSegments = (Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.ManifestOptions.KEEP_SEGMENTS);
					// CFF is refused for one player type, and PIFF is still allowed for it.
					if (DrmAgentUtils.getState() == PlayerType.NEXPLAYER && drmContentFormat == DRMContentFormat.CFF) {
						throw new DRMAgentException("NexPlayer does not support CFF contents", DRMError.NOT_SUPPORTED);
					}
					// The manifest comes from the native MP4 bridge. The logging flag and the
					// keep-segments option are passed through to it.
					final MP4Manifest manifest = MP4NativeBridge.createManifest(uri, drmContentFormat, DrmAgentUtils.loggingEnabled, keepSegments);
					final DRMScheme resolvedScheme;
					// The rule matches HLS: a null scheme becomes PLAYREADY for a protected
					// manifest and CLEARTEXT otherwise.
					if (drmScheme == null) {
						if (manifest.isProtected()) {
							resolvedScheme = clearPlayReadyScheme;
						} else {
							resolvedScheme = defaultScheme;
						}
					} else {
						resolvedScheme = drmScheme;
					}

					// Starts as an immutable empty list, and only a protected scheme replaces it
					// with the manifest's header infos.
					List<DRMHeaderInfo> drmHeaderInfos = Collections.<DRMHeaderInfo>emptyList();
					if (resolvedScheme != defaultScheme) {
						drmHeaderInfos = manifest.getDRMHeaderInfos();
					}
					SmoothStreamingUtils.configurePlayer(DrmAgentUtils.getState(), manifest.getClientManifest());
					final DRMContentImpl contentImpl = new DRMContentImpl(uri, resolvedScheme, drmContentFormat, drmHeaderInfos);
					contentImpl.setMediaManifest(new Mp4ContentManifest(manifest));
					// The listener fires once right away with the initial manifest, before
					// configureContent, so the content has no agent or session ID at that moment.
					if (mediaManifestUpdateListener != null) {
						contentImpl.setMediaManifestUpdateListener(mediaManifestUpdateListener);
						mediaManifestUpdateListener.onMediaManifestUpdate(contentImpl, contentImpl.getMediaManifest());
					}

					configureContent(contentImpl);
					drmContent = contentImpl;
					break;
				}

				// MP4 content is always created as CLEARTEXT with no headers, whatever scheme the
				// caller passed.
				case MP4: {
					final DRMScheme defaultScheme = DRMScheme.CLEARTEXT;

					if (alwaysUseHardwareDRM) {
						throw new DRMAgentException("Hardware DRM for MP4 content is not supported!", DRMError.UNEXPECTED_CONTENT_ERROR);
					}

					if (!DrmAgentUtils.isHttpOrHttps(uri)) {
						// we are now only dealing with files
						if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
							// some other scheme
							throw new DRMAgentException("URI specified by '" + uri + "' is not a valid file based URI as required by " + drmContentFormat, DRMError.INVALID_STATE);
						} else {
							final String localFile = uri.getPath();
							final File f = new File(localFile);
							// A missing or unreadable file fails here with IO_FILE_NOT_FOUND,
							// before any content object exists.
							if (!f.exists() || !f.canRead()) {
								throw new DRMAgentException("Content not found : " + uri.getPath(), DRMError.IO_FILE_NOT_FOUND);
							}
						}
					}

					final DRMContentImpl contentImpl = new DRMContentImpl(uri, defaultScheme, drmContentFormat, Collections.<DRMHeaderInfo>emptyList());
					contentImpl.setMediaManifest(new EmptyManifest());
					configureContent(contentImpl);
					drmContent = contentImpl;
					break;
				}

				default:
					throw new DRMAgentException("Unhandled content format: " + drmContentFormat, DRMError.NOT_SUPPORTED);
				}

				return drmContent;

			} catch (final DRMAgentException ex) {
				// Domain errors are passed on unchanged. Any other exception, such as a malformed
				// URL, is wrapped as UNEXPECTED_CONTENT_ERROR with its cause.
				throw ex;
			} catch (final Exception ex) {
				throw new DRMAgentException(ex.getMessage(), DRMError.UNEXPECTED_CONTENT_ERROR, ex);
			}

		} finally {
			lock.unlock();
		}
	}

	/**
	 * Accepts exactly six formats, and any other constant fails with NOT_SUPPORTED. As with any
	 * switch on an enum, a null format throws a NullPointerException.
	 */
	private static void checkContentFormatSupported(final DRMContentFormat drmContentFormat) {
		switch (drmContentFormat) {
		case HTTP_LIVE_STREAMING:
		case MP4:
		case PIFF:
		case SMOOTH_STREAMING:
		case MPEG_DASH:
		case CFF:
			break;

		default:
			throw new DRMAgentException("Unsupported content format: " + drmContentFormat, DRMError.NOT_SUPPORTED);
		}
	}

	/**
	 * Returns null for each supported format, which tells getDRMContentInternal to detect the
	 * scheme. Any other format throws IllegalStateException.
	 */
	private static DRMScheme schemeForFormat(final DRMContentFormat drmContentFormat) {
		switch (drmContentFormat) {
		case HTTP_LIVE_STREAMING:
		case MP4:
		case PIFF:
		case SMOOTH_STREAMING:
		case MPEG_DASH:
		case CFF:
			return null;
		default:
			throw new IllegalStateException("Unhandled content format: " + drmContentFormat);
		}
	}

	/**
	 * Registers one receiver for six broadcast actions. Calling again while it is registered does
	 * nothing, because the null check guards against double registration.
	 */
	public final void registerHdmiReceiver() {
		DrmAgentUtils.requireNonNull("context", this.context);

		lock.lock();
		try {
			checkInitialized();

			if (hdmiReceiver == null) {
				hdmiReceiver = new AvOutputReceiver();
				final IntentFilter f = new IntentFilter();
				f.addAction("android.intent.action.HDMI_PLUGGED");
				f.addAction("android.intent.action.HDMI_PLUG");
				f.addAction("com.motorola.intent.action.externaldisplaystate");
				f.addAction("HDMI_CONNECTED");
				f.addAction("HDMI_DISCONNECTED");
				f.addAction("android.intent.action.WIDI_TURNED");
				this.context.registerReceiver(hdmiReceiver, f);
			}

		} finally {
			lock.unlock();
		}
	}

	/**
	 * Takes no lock. shutdown calls it while holding the lock, and a second call does nothing
	 * because the field is already null.
	 */
	public final void unregisterHdmiReceiver() {
		DrmAgentUtils.requireNonNull("context", this.context);
		if (hdmiReceiver != null) {
			this.context.unregisterReceiver(hdmiReceiver);
			hdmiReceiver = null;
		}
	}

	/**
	 * Copies the user's values into the agent's configuration and pushes them into static state
	 * used elsewhere. Device properties are validated and given to ConfigurationHelper first, so
	 * the ConfigurationHelper lookups below run with the new properties.
	 */
	private void applyConfiguration(DRMAgentConfiguration userConfig) {

		DrmAgentUtils.requireNonNull("drmAgentConfiguration", userConfig);

		DrmAgentUtils.validateDeviceProperties(userConfig.getDeviceProperties());
		configuration.setDeviceProperties(userConfig.getDeviceProperties());
		ConfigurationHelper.setDeviceProperties(configuration.getDeviceProperties());

		configuration.setHttpConnectionHelper(userConfig.getHttpConnectionHelper());
		configuration.setHttpConnectionTimeout(userConfig.getHttpConnectionTimeout());
		configuration.setHttpConnectionDataTimeout(userConfig.getHttpConnectionDataTimeout());
		configuration.setHttpsTrustAllSSLCertificates(userConfig.isHttpsTrustAllSSLCertificates());
		configuration.setUserAgent(userConfig.getUserAgent());
		configuration.setJoinDomainFriendlyName(userConfig.getJoinDomainFriendlyName());
		configuration.setOfflineMode(userConfig.isOfflineMode());
		// This static flag follows the offline-mode setting.
		DrmAgentUtils.initialized = userConfig.isOfflineMode();

		configuration.setAcceptUnsupportedByteRangeServers(userConfig.isAcceptUnsupportedByteRangeServers());
		// The shared connection factory receives the byte-range setting directly, so it affects
		// every connection it creates after this point.
		DrmAgentUtils.handler.acceptUnsupportedByteRangeServers = userConfig.isAcceptUnsupportedByteRangeServers();

		// apply the HTTP parameters to the shared connection factory
		DrmAgentUtils.connectionHelper = userConfig.getHttpConnectionHelper();
		// Timeouts, helper and user agent are written to the shared handler. The constructor later
		// overwrites the two timeouts with 15.
		DrmAgentUtils.handler.connectionHelper = DrmAgentUtils.connectionHelper;
		DrmAgentUtils.handler.connectTimeout = userConfig.getHttpConnectionTimeout();
		DrmAgentUtils.handler.readTimeout = userConfig.getHttpConnectionDataTimeout();
		DrmAgentUtils.handler.userAgent = DrmAgentUtils.getUserAgent();
		// Cleared first, so the proxy details exist only when both host and port are configured in
		// this call.
		DrmAgentUtils.callback = null;
		if (ConfigurationHelper.isConfigured(ConfigurationHelper.ConfigKeys.AkamaiOptions.HOST) && ConfigurationHelper.isConfigured(ConfigurationHelper.ConfigKeys.AkamaiOptions.PORT)) {
			final String host = (String) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.AkamaiOptions.HOST);
			final Integer port = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.AkamaiOptions.PORT);
			DrmAgentUtils.callback = new HttpConnectionFactory.ProxyDetails(host, port);
		}

		DrmAgentUtils.loggingEnabled = (Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.LOGGING_ENABLED);
		// The in-memory cache mode is changed together with the logging flag.
		CacheManager.inMemoryMode = DrmAgentUtils.loggingEnabled;

		MP4NativeBridge.maxRetries = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.Mp4Options.MAX_RETRIES);
		// A configured value of 0 becomes 3 retries, and any other value is kept as it is.
		if (MP4NativeBridge.maxRetries == 0)
			MP4NativeBridge.maxRetries = 3;

		MP4NativeBridge.redirectResolutionEnabled = (Boolean) ConfigurationHelper.getValue(ConfigurationHelper.Mp4Options.REDIRECT_RESOLUTION);

		// Both pool sizes are static, so they affect every pool user in the process.
		ByteBufferObjectPool.defaultBufferSize = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.PoolOptions.BUFFER_POOL_SIZE);

		ByteArrayObjectPool.minArraySize = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.PoolOptions.ARRAY_POOL_MIN_SIZE);

		// Each path is either the absolute path or the external files directory plus the relative
		// path. For example, with "/sdcard/app/files", an old relative path "/content-cache" and a
		// new relative path "/media", the paths differ, so ".../files/media" is created or
		// checked.
		String newCacheDir = userConfig.getContentCachePath();
		String oldCacheDir = configuration.getContentCachePath();
		if (newCacheDir == null) {
			newCacheDir = context.getExternalFilesDir(null) + userConfig.getContentRelativeCachePath();
		}
		if (oldCacheDir == null) {
			oldCacheDir = context.getExternalFilesDir(null) + configuration.getContentRelativeCachePath();
		}
		// Nothing changes when both paths are equal. A new path that cannot be created, or that
		// exists but cannot be read or written, fails with IO_FILE_ACCESS_DENIED before any field
		// is changed.
		if (newCacheDir != null && !newCacheDir.equals(oldCacheDir)) {
			File cacheDir = new File(newCacheDir);
			if (!cacheDir.exists()) {
				if (!cacheDir.mkdirs()) {
					throw new DRMAgentException("New path " + newCacheDir + " seems not writeable, could not create cache directory", DRMError.IO_FILE_ACCESS_DENIED);
				}
			} else {
				if (!cacheDir.canRead() || !cacheDir.canWrite()) {
					throw new DRMAgentException("New path " + newCacheDir + " seems not writeable, could not create cache directory", DRMError.IO_FILE_ACCESS_DENIED);
				}
			}
			// An absolute path given by the user is stored as absolute. Otherwise only the
			// relative path is stored.
			if (userConfig.getContentCachePath() != null) {
				configuration.setContentCachePath(newCacheDir);
			}
			else {
				// The user's relative path is stored into the relative-path field in this branch.
				configuration.setContentRelativeCachePath(userConfig.getContentRelativeCachePath());
			}

			// The cache manager switches to the new directory only after the checks above have
			// passed.
			CacheManager.cacheDir = newCacheDir;
		}

		// Applied last, so a failure in the cache path checks leaves this logging option
		// unchanged.
		DRMAgentLogger.setLogClassMethodNames((Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.LOG_CLASS_METHOD_NAMES));

	}

	/**
	 * Does nothing when called with false or when the agent is not initialized. Both checks are
	 * repeated under the lock, so only one of two concurrent callers tears down.
	 */
	private void shutdown(final boolean callNativeUninitialize) {
		if (!callNativeUninitialize) {
			return;
		}

		if (!initialized) {
			return;
		}

		lock.lock();
		try {
			if (!callNativeUninitialize || !initialized) {
				return;
			}

			// Cleared first, so any locked call that runs after this fails in checkInitialized.
			initialized = false;

			try {
				// The executor is drained before the native handle is released, so queued tasks
				// can finish their native calls. After 15 seconds the method moves on, even if
				// tasks are still running.
				executor.shutdown();
				executor.awaitTermination(15, TimeUnit.SECONDS);
			} catch (InterruptedException ex) {}

			unregisterHdmiReceiver();

			if (hdcpMonitor != null) {
				hdcpMonitor.stop();
				hdcpMonitor = null;
			}

			DRMAgentLogger.shutdownAndReleaseDRMLogManager();

			if (downloadManager != null) {
				downloadManager.shutdown();
				downloadManager = null;
			}

			EventReporter.shutdown();

			// The handle is set to 0 after uninitialize, so a later shutdown cannot release it
			// twice.
			if (nativeHandle != 0) {
				DRMAgentNativeBridge.uninitialize(nativeHandle);
				nativeHandle = 0;
			}

			ObjectPool.releaseAllInstances();

			if (mainHandler != null) {
				mainHandler = null;
			}

			// The bridge is released last, after every component that might still call into it has
			// stopped.
			DRMAgentNativeBridge.release();
		} finally {
			lock.unlock();
		}
	}

	public final void uninitialize() {
		// Passing the current flag makes a second call do nothing.
		shutdown(initialized);
	}

	/**
	 * Every locked public method calls this first. After shutdown they fail with INVALID_STATE.
	 */
	private void checkInitialized() {
		if (!initialized) {
			throw new DRMAgentException("No longer initialized", DRMError.INVALID_STATE);
		}
	}

	/**
	 * Each content gets this agent, the current delegate, a new random session UUID and the
	 * current player type.
	 */
	private void configureContent(final DRMContentImpl drmContentImpl) {
		drmContentImpl.setAgent(this);
		drmContentImpl.setEntitlementDelegate(entitlementDelegate);
		drmContentImpl.setSessionID(UUID.randomUUID());
		drmContentImpl.setPlayerMode(DrmAgentUtils.getState());
	}

	private static void checkHttpUri(final URI uri, DRMContentFormat drmContentFormat) {
		// Both http and https pass, and any other scheme or a relative URI fails with
		// INVALID_STATE.
		if (!DrmAgentUtils.isHttpOrHttps(uri)) {
			// only HTTP(S) URIs are accepted for streaming formats
			throw new DRMAgentException("URI specified by '" + uri + "' is not HTTP as required by " + drmContentFormat, DRMError.INVALID_STATE);
		}
	}

	/**
	 * Downloads and parses the client manifest, configures the player for it, and resolves a null
	 * scheme to PLAYREADY for a protected manifest or CLEARTEXT otherwise. configureContent runs
	 * before the manifest and the listener are attached. Errors other than DRMAgentException
	 * become MEDIA_DESCRIPTOR_PARSE_ERROR, and the original exception is not kept as the cause.
	 */
	private DRMContent createNativePlayerContent(final URI uri, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme, final MediaManifest.MediaManifestUpdateListener mediaManifestUpdateListener) throws Exception {
		try {
			DRMScheme resolvedScheme = drmScheme;
			final boolean keepSegments = (Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.ManifestOptions.KEEP_SEGMENTS);
			final ClientManifest clientManifest = ClientManifest.parse(uri.toURL(), keepSegments);
			SmoothStreamingUtils.configurePlayer(DrmAgentUtils.getState(), clientManifest);

			if (resolvedScheme == null) {
				resolvedScheme = clientManifest.isProtected() ? DRMScheme.PLAYREADY : DRMScheme.CLEARTEXT;
			}

			final List<DRMHeaderInfo> drmHeaderInfos = new ArrayList<DRMHeaderInfo>();

			// add the DRM header only for protected content
			if (resolvedScheme != DRMScheme.CLEARTEXT) {
				// Only a non-CLEARTEXT scheme receives the manifest's protection header, so a
				// clear stream has an empty header list.
				drmHeaderInfos.add(new DRMHeaderInfo(clientManifest.getProtectionHeader()));
			}

			final DRMContentImpl drmContent = new DRMContentImpl(uri, resolvedScheme, drmContentFormat, drmHeaderInfos);

			// configure the newly DRMContent instance
			configureContent(drmContent);

			drmContent.setMediaManifest(new SmoothStreamingWrapper(clientManifest));

			// register provided manifest update listener
			if (mediaManifestUpdateListener != null) {
				drmContent.setMediaManifestUpdateListener(mediaManifestUpdateListener);
				// The listener is called once right away with the initial manifest, after
				// configureContent.
				mediaManifestUpdateListener.onMediaManifestUpdate(drmContent, drmContent.getMediaManifest());
			}

			// finally return the DRMContent instance
			return drmContent;

		} catch (DRMAgentException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DRMAgentException("Error while retrieving/parsing manifest: " + ex.getMessage(), DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR);
		}
	}

	/**
	 * Loads the MPD once and then fetches a protection header for each scheme it lists. Each
	 * header goes into a map keyed by scheme, with an empty list kept for CLEARTEXT. The listener
	 * fires before configureContent.
	 */
	private DRMContent createDashContent(final URI uri, final DRMContentFormat drmContentFormat, final DRMScheme drmScheme, final MediaManifest.MediaManifestUpdateListener mediaManifestUpdateListener) throws Exception {

		if (DrmAgentUtils.getState() == PlayerType.NEXPLAYER) {
			throw new DRMAgentException("NexPlayer does not support DASH content", DRMError.NOT_SUPPORTED);
		}

		// DASH content needs the DASH manifest class to be loadable. Without it the call fails
		// with NOT_SUPPORTED.
		if (isDashAvailable()) {
			final boolean keepSegments = (Boolean) ConfigurationHelper.getValue(ConfigurationHelper.ConfigKeys.ManifestOptions.KEEP_SEGMENTS);
			final MpdParser parser = MpdParser.load(uri.toURL(), keepSegments, drmScheme);
			final List<DRMScheme> supportedSchemes = parser.getSchemes();
			final Map<DRMScheme, List<DRMHeaderInfo>> headerInfos = new HashMap<DRMScheme, List<DRMHeaderInfo>>();
			for (final DRMScheme supportedScheme : supportedSchemes) {
				final List<DRMHeaderInfo> infos = new ArrayList<DRMHeaderInfo>();
				// The header is fetched for every listed scheme, and the CLEARTEXT result is
				// dropped.
				final byte[] infoData = MpdParser.fetchProtectedHeader(uri.toURL(), keepSegments, supportedScheme);
				if (supportedScheme != DRMScheme.CLEARTEXT) {
					infos.add(new DRMHeaderInfo(infoData));
				}
				headerInfos.put(supportedScheme, infos);
			}

			// create the source DRMContentImpl instance
			final DRMContentImpl impl = new DRMContentImpl(uri, drmContentFormat, supportedSchemes, headerInfos);

			// fetch the manifest
			impl.setMediaManifest(MpdParser.fetchManifest(impl, parser));

			// register provided manifest update listener
			if (mediaManifestUpdateListener != null) {
				impl.setMediaManifestUpdateListener(mediaManifestUpdateListener);
				mediaManifestUpdateListener.onMediaManifestUpdate(impl, impl.getMediaManifest());
			}

			// configure the content
			configureContent(impl);

			// finally return
			return impl;

		} else {
			throw new DRMAgentException("Could not find the necessary classes to handle MPEG-DASH, please check your configuration", DRMError.NOT_SUPPORTED);
		}
	}

	private static boolean isDashAvailable() {
		try {
			// Returns true only if the named class can be loaded at runtime.
			Class.forName("com.google.android.exoplayer2.source.dash.manifest.DashManifest");
			return true;
		} catch (ClassNotFoundException cnfe) {
			return false;
		}
	}

	private static DRMScheme defaultSchemeFor(final DRMContentFormat contentFormat) {
		// Delegates to schemeForFormat, so it returns null (auto-detect) for each supported
		// format.
		return schemeForFormat(contentFormat);
	}

	private int getTargetSdkVersion() {
		try {
			// Returns 0 when the package lookup fails with NameNotFoundException.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Reads the request stream into memory, then either handles a PR_INITIATOR web initiator
	 * through a delegate or passes the bytes to the native install. Interrupts restore the
	 * thread's interrupt flag and become INTERRUPTED. The InterruptedIOException catch must come
	 * before the IOException catch because it is a subclass. Other IOExceptions become IO_ERROR
	 * and any remaining exception becomes ENTITLEMENT_PROCESSING_ERROR.
	 */
	public final InstallEntitlementResponse installEntitlement(final InstallEntitlementRequest installationEntitlementRequest, final long timeout) {
		DrmAgentUtils.requireNonNull("installationEntitlementRequest", installationEntitlementRequest);
		try {
			checkInitialized();

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			IoUtils.copyStream(installationEntitlementRequest.getInputStream(), baos, 0, 16192);
			final byte[] entitlementData = baos.toByteArray();

			InstallEntitlementResponse response = null;
			if (installationEntitlementRequest.getDRMEntitlementType() == InstallEntitlementRequest.InstallEntitlementRequestType.PR_INITIATOR) {
				final WebInitiator initiator = new WebInitiator(entitlementData);
				// The request's own delegate wins over the agent's. A delegate of another type
				// fails the cast and is reported as ENTITLEMENT_PROCESSING_ERROR by the last
				// catch.
				final PlayReadyEntitlementDelegate delegate = (PlayReadyEntitlementDelegate) (installationEntitlementRequest.getEntitlementDelegate() != null ? installationEntitlementRequest.getEntitlementDelegate() : entitlementDelegate);
				if (delegate == null) {
					throw new DRMAgentException("Entitlement delegate is not available", DRMError.VALIDATION_ENTITLEMENT_DELEGATE_MISSING);
				}
				// An initiator result other than join, leave or license acquisition leaves the
				// response null.
				final int initiatorType = initiator.getResult();
				if (initiatorType == WebInitiator.ParseResult.JOIN_DOMAIN) {
					reportAnalytics(ApiMethod.DOMAIN);
					response = joinDomain(delegate, installationEntitlementRequest, initiator);
				} else if (initiatorType == WebInitiator.ParseResult.LEAVE_DOMAIN) {
					reportAnalytics(ApiMethod.DOMAIN);
					response = leaveDomain(delegate, initiator);
				} else if (initiatorType == WebInitiator.ParseResult.LICENSE_ACQUISITION) {
					response = processLicenseAcquisition(delegate, installationEntitlementRequest, initiator);
				}
			} else {
				// Every non-initiator type goes to the native layer with the buffered bytes, their
				// length, the caller's timeout and the custom data.
				response = DRMAgentNativeBridge.installLicense(nativeHandle, timeout, new ByteArrayInputStream(entitlementData), entitlementData.length, installationEntitlementRequest.getDRMEntitlementType(), installationEntitlementRequest.getCustomData());
			}
			return response;
		} catch (InterruptedIOException | InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DRMAgentException("Interrupted while installing entitlement: " + e.getMessage(), DRMError.INTERRUPTED);
		} catch (IOException e) {
			throw new DRMAgentException("Error while installing entitlement: " + e.getMessage(), DRMError.IO_ERROR, e);
		} catch (DRMAgentException e) {
			throw e;
		} catch (Exception e) {
			throw new DRMAgentException("Error while installing entitlement: " + e.getMessage(), DRMError.ENTITLEMENT_PROCESSING_ERROR, e);
		}
	}

	private InstallEntitlementResponse joinDomain(final PlayReadyEntitlementDelegate delegate, final InstallEntitlementRequest request, final WebInitiator initiator) {
		// Custom data from the request wins over the initiator's.
		final String customData = request.getCustomData() != null ? request.getCustomData() : initiator.getCustomData();
		// When custom data is present it is wrapped in a CustomData element. The result is
		// spliced into the outer fault as the second placeholder, between ServiceId and
		// RedirectUrl. Without custom data that slot is the empty string.
		final String customDataElement = customData != null
				? String.format("<CustomData>%s</CustomData>",
						customData) : "";
		final String domainRequiredFault = String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>Domain Required</faultstring><detail><Exception><StatusCode>0x8004c605</StatusCode><ServiceId>%s</ServiceId>%s<RedirectUrl>%s</RedirectUrl></Exception></detail></soap:Fault></soap:Body></soap:Envelope>",
				initiator.getDsId(), customDataElement, initiator.getDomainController());
		// The fault document is passed as a stream along with its length, and the native layer
		// builds the challenge and the domain controller URL from it.
		final GenerateJoinDomainChallengeResponse challengeResponse = DRMAgentNativeBridge.generateJoinDomainChallenge(nativeHandle,
				new ByteArrayInputStream(domainRequiredFault.getBytes()), domainRequiredFault.length(), customData, null);
		final EntitlementResponse entitlementResponse = new EntitlementResponse();
		// The nested install happens only when the delegate reports SUCCESS and returns non-null
		// data. Any other outcome returns null.
		if (delegate.joinDomain(new EntitlementRequest(challengeResponse.mDomainControllerURL, challengeResponse.mChallenge), entitlementResponse) == DRMError.SUCCESS
				&& entitlementResponse.getEntitlementResponseData() != null) {
			try {
				// This installs on the calling thread. Any failure of that nested install,
				// including interruption, is turned into a null response.
				return installEntitlement(new InstallEntitlementRequest(InstallEntitlementRequest.InstallEntitlementRequestType.PR_JOIN_DOMAIN_RESPONSE, entitlementResponse.getEntitlementResponseData()), -1L);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	private InstallEntitlementResponse leaveDomain(final PlayReadyEntitlementDelegate delegate, final WebInitiator initiator) {
		// The challenge is built from the initiator's service and account IDs. Unlike joining, the
		// request is sent to the initiator's domain controller.
		final GenerateLeaveDomainChallengeResponse challengeResponse = DRMAgentNativeBridge.generateLeaveDomainChallenge(nativeHandle, initiator.getDsId(), initiator.getAccountId());
		final EntitlementResponse entitlementResponse = new EntitlementResponse();
		if (delegate.leaveDomain(new EntitlementRequest(initiator.getDomainController(), challengeResponse.mChallenge), entitlementResponse) == DRMError.SUCCESS
				&& entitlementResponse.getEntitlementResponseData() != null) {
			try {
				// As with joining, the leave response is installed on the calling thread.
				// Failures collapse to null.
				return installEntitlement(new InstallEntitlementRequest(InstallEntitlementRequest.InstallEntitlementRequestType.PR_LEAVE_DOMAIN_RESPONSE, entitlementResponse.getEntitlementResponseData()), -1L);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Builds a header-only PLAYREADY content, attaches the delegate and custom data, and runs
	 * rights acquisition synchronously. It returns null on success. Failures other than
	 * DRMAgentException become ENTITLEMENT_PROCESSING_ERROR, and the original exception is not
	 * kept as the cause.
	 */
	private InstallEntitlementResponse processLicenseAcquisition(final PlayReadyEntitlementDelegate delegate, final InstallEntitlementRequest request, final WebInitiator initiator) {
		try {
			final String customData = request.getCustomData() != null ? request.getCustomData() : initiator.getCustomData();
			// The initiator's content header is encoded as UTF-16LE and used as a raw DRM header
			// for a PlayReady Smooth Streaming content. The content is built on the calling
			// thread.
			DRMAgentNativeBridge.systemShakedown();
			final DRMContentImpl content = new DRMContentImpl(DRMContentFormat.SMOOTH_STREAMING, DRMScheme.PLAYREADY, initiator.getHeader().getBytes("UTF-16LE"));
			content.setMediaManifest(new EmptyMediaManifest());
			configureContent(content);
			// Replaces the delegate that configureContent set, so acquisition uses the delegate
			// chosen for this request.
			content.setEntitlementDelegate(delegate);
			content.setCustomData(customData);
			LicenseAcquisitionHelper.acquireRights((DRMContentImpl) content, delegate, content.getAcquireRightsContext());
			return null;
		} catch (DRMAgentException e) {
			throw e;
		} catch (Exception e) {
			throw new DRMAgentException("Error while processing license acquisition web initiator", DRMError.ENTITLEMENT_PROCESSING_ERROR);
		}
	}

	private void reportAnalytics(final ApiMethod apiMethod) {
		// Queries the native flag on every call, so a change on the native side affects the next
		// report.
		if (isAnalyticsDisabled()) {
			return;
		}
		AnalyticsReporter.recordApiCall(context, apiMethod);
	}

	public final boolean isAnalyticsDisabled() {
		// A SUCCESS code means analytics are disabled, and every other code, errors included,
		// counts as enabled.
		final DRMError ec = NativeErrorCode.toDrmError(nativeIsAnalyticsDisabled());
		switch (ec) {
		case SUCCESS:
			return true;
		default:
			return false;
		}
	}

	public final long getNativeHandle() {
		// Throws INVALID_STATE after shutdown instead of returning the zeroed handle.
		checkInitialized();
		return nativeHandle;
	}

	public final EntitlementDelegate getEntitlementDelegate() {
		return entitlementDelegate;
	}

	public final Context getContext() {
		return context;
	}

	public final Map<String, String> getAdditionalEventParameters() {
		final Map<String, String> params = new HashMap<String, String>();
		// getDRMAgentConfiguration builds a new configuration copy on each call just to read the
		// device properties.
		final Map deviceProperties = getDRMAgentConfiguration().getDeviceProperties();
		for (final String key : (Set<String>) deviceProperties.keySet()) {
			if (key.contains("countly.event.additional-parameter")) {
				// The prefix length is cut from the front of the key. For example, the prefix
				// followed by ".tier" with value 2 produces the parameter ".tier" = "2".
				final String propertyKey = key.substring("countly.event.additional-parameter".length());
				final String propertyValue = deviceProperties.get(key).toString();
				params.put(propertyKey, propertyValue);
			}
		}
		return params;
	}

	/**
	 * Does nothing when the listener is null. Otherwise a new main-looper Handler is created on
	 * each call, so the callback always runs on the main thread whichever thread called this.
	 */
	public static void notifyContentCreated(final DRMAgentImpl agent, final DRMContentInitializationListener listener, final DRMContent content) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					listener.onDRMContentInstanceCreated(content);
				}
			});
		}
	}

	/**
	 * Delivers the exception on the main thread, after the Future has already been completed with
	 * it.
	 */
	public static void notifyContentError(final DRMAgentImpl agent, final DRMContentInitializationListener listener, final Exception e) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					listener.onError(e);
				}
			});
		}
	}

	/**
	 * Posts the success callback to the main thread, so it runs after the executor task has
	 * already returned TRUE.
	 */
	public static void notifyRevocationUpdated(final DRMAgentImpl agent, final UpdateRevocationDataListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					listener.onRevocationDataUpdated();
				}
			});
		}
	}

	/**
	 * Posts the error callback to the main thread. Note that the exception comes before the
	 * listener in this method's parameter order.
	 */
	public static void notifyRevocationError(final DRMAgentImpl agent, final Exception e, final UpdateRevocationDataListener listener) {
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					listener.onError(e);
				}
			});
		}
	}

}
