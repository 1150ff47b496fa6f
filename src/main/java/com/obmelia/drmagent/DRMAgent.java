package com.obmelia.drmagent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.obmelia.drmagent.async.DRMContentInitializationListener;
import com.obmelia.drmagent.async.UpdateRevocationDataListener;
import com.obmelia.drmagent.download.DownloadManager;
import com.obmelia.drmagent.entitlements.EntitlementDelegate;
import com.obmelia.drmagent.utils.Utils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Entry point to the DRM Agent functionality. Instances are obtained through {@link DRMAgentFactory}.
 */
public interface DRMAgent {

    /**
     * Returns the configuration of this DRM agent.
     *
     * @return the configuration of this DRM agent
     */
    DRMAgentConfiguration getDRMAgentConfiguration();

    /**
     * Returns whether this DRM agent is initialized.
     *
     * @return true if this DRM agent is initialized
     */
    boolean isInitialized();

    /**
     * Purges data stored by the DRM Agent according to the given option.
     *
     * @param purgeOption option for purge of the database used by the DRM Agent
     * @throws DRMAgentException If the operation failed.
     */
    void cleanup(DRMPurgeOption purgeOption) throws DRMAgentException;

    /**
     * Return a new {@link DRMContent} instance to handle the protected content.
     *
     * @param contentUrl       location of the protected content
     * @param drmContentFormat content format
     * @param updateListener   listener notified about media manifest updates
     * @return the {@link DRMContent} for the given content
     * @throws DRMAgentException If the operation failed.
     */
    DRMContent getDRMContent(URI contentUrl, DRMContentFormat drmContentFormat, MediaManifest.MediaManifestUpdateListener updateListener) throws DRMAgentException;

    /**
     * Return a new {@link DRMContent} instance to handle the protected content.
     *
     * @param contentUrl       location of the protected content
     * @param drmContentFormat content format
     * @param scheme           content scheme
     * @return the {@link DRMContent} for the given content
     * @throws DRMAgentException If the operation failed.
     */
    DRMContent getDRMContent(URI contentUrl, DRMContentFormat drmContentFormat, DRMScheme scheme) throws DRMAgentException;

    /**
     * Return a new {@link DRMContent} instance to handle the protected content.
     *
     * @param contentUrl       location of the protected content
     * @param drmContentFormat content format
     * @param scheme           content scheme
     * @param updateListener   listener notified about media manifest updates
     * @return the {@link DRMContent} for the given content
     * @throws DRMAgentException If the operation failed.
     */
    DRMContent getDRMContent(URI contentUrl, DRMContentFormat drmContentFormat, DRMScheme scheme, MediaManifest.MediaManifestUpdateListener updateListener) throws DRMAgentException;

    /**
     * Asynchronously creates a {@link DRMContent} for the content at the given location.
     * @param contentUrl A URL that points to the file with the protected content
     * @param drmContentFormat content format
     * @param drmContentInitializationListener listener notified when the operation is completed
     * @return a Future object to be asynchronously working on the content initialization
     */
    Future<DRMContent> getDRMContentAsync(URI contentUrl, DRMContentFormat drmContentFormat, DRMContentInitializationListener drmContentInitializationListener);

    /**
     * Asynchronously creates a {@link DRMContent} for the given bytes.
     * @param content A byte array containing the protected content
     * @param drmContentFormat content format
     * @param scheme content scheme
     * @param drmContentInitializationListener listener notified when the operation is completed
     * @return a Future object to be asynchronously working on the content initialization
     */
    Future<DRMContent> getDRMContentAsync(final byte[] content, final DRMContentFormat drmContentFormat, final DRMScheme scheme, final DRMContentInitializationListener drmContentInitializationListener);

    /**
     * Asynchronously installs an entitlement.
     * @param entitlementInstallationRequest entitlement installation request
     * @param entitlementInstallationCallback the result of the entitlement installation
     * @return future object holding the result of the operation
     * @throws DRMAgentException If the operation failed.
     */
    Future<InstallEntitlementResponse> installEntitlementAsync(final InstallEntitlementRequest entitlementInstallationRequest, final InstallEntitlementCallback entitlementInstallationCallback) throws DRMAgentException;

    /**
     * Allows an application to define a {@link HDMIControl} interface.
     * @param hdmiControl HDMI control
     * @throws DRMAgentException thrown if setting the HDMI control fails
     */
    void setHDMIControl(HDMIControl hdmiControl) throws DRMAgentException;

    /**
     * Asynchronously updates the revocation data for the given scheme.
     *
     * @param drmScheme scheme
     * @param listener listener notified about the result
     */
    Future<Boolean> updateRevocationDataAsync(DRMScheme drmScheme, UpdateRevocationDataListener listener);

    /**
     * Deprecated. Use updateRevocationDataAsync instead.
     *
     * @param drmScheme scheme
     */
    @Deprecated
    void updateRevocationData(DRMScheme drmScheme);

    /**
     * Performs a secure device check.
     *
     * @param force             force the check
     * @param callback called on completion
     * @return a future allowing the caller to track the progress of the check
     */
    Future<SecureDeviceResult> performSecureDeviceCheck(boolean force, SecureDeviceCheckCallback callback);

    /**
     * Returns true if time is trusted.
     *
     * @return true if the time is trusted
     */
    boolean isTimeTrusted();

    /**
     * Retrieve additional DRM secure store.
     * @return secure store
     */
    Map<String, Object> getDRMSecureStore();

    /**
     * returns PlayReady device ID.
     */
    UUID getPlayReadyDeviceID();

    /**
     * Retrieve a list of all domains that have been joined by the device.
     * @return List of joined domains
     * @throws DRMAgentException If the operation failed.
     */
    List<DomainInformation> retrieveJoinedDomains() throws DRMAgentException;

    /**
     * Returns the download manager of this DRM agent.
     *
     * @return DownloadManager instance
     */
    DownloadManager getDownloadManager();

    void setEntitlementDelegate(EntitlementDelegate delegate);

    /**
     * Sets the configuration of this DRM agent.
     *
     * @param drmAgentConfiguration the new configuration
     */
    void setDRMAgentConfiguration(DRMAgentConfiguration drmAgentConfiguration);

    /**
     * The callback is invoked once the installEntitlementAsync has been executed and the result known.
     */
    interface InstallEntitlementCallback {

        /**
         * Called when the entitlement installation has either succeeded or failed.
         *
         * @param response either the result of the entitlement installation or the error
         */
        void installEntitlementCompleted(InstallEntitlementResponse response);
    }

    /**
     * Holds the single process-wide DRMAgent. Every read or write of mDRMAgent happens under
     * mLock, so creation, release, purge and the initialized checks never interleave.
     */
    final class DRMAgentFactory {

        private final static String TAG = "DRMAgent";

        private static DRMAgent mDRMAgent;

        /**
         * ReentrantLock rather than synchronized, so the lock can be taken on the executor thread
         * in getInstanceAsync and released in that task's finally block.
         */
        private static Lock mLock = new ReentrantLock();

        /**
         * Callback passed to getInstanceAsync().
         */
        public interface DRMAgentInstanceCreatedCallback {

            /**
             * Once the initialization of DRM Agent has been executed and the result known, this callback's methods is invoked in the UI main thread with the DRM Agent instance/
             * @param drmAgent DRM Agent instance
             */
            void drmAgentInstanceCreated(DRMAgent drmAgent);

            /**
             * In case initialization of the DRM Agent failed, this callback's methods is invoked in the UI main thread with a reason and cause.
             *
             * @param reason the error reported for the failure
             * @param cause the cause of the failure
             */
            void drmAgentInstanceCreationFailed(DRMError reason, Throwable cause);
        }

        /**
         * Parameters for creating the agent. The constructor chosen decides mAlwaysUseHardwareDRM,
         * which cannot change afterwards.
         */
        public static class DRMAgentInstanceCreationRequest {

            private final boolean mAlwaysUseHardwareDRM;
            private DRMAgentConfiguration mDRMAgentConfiguration;
            private boolean mForceUseDeviceIdentifier = false;
            private DRMLogLevel mDRMLogLevel = DRMLogLevel.NONE;
            private Context mContext;
            private byte[] mRuntimeActivationData;
            private List<Pair<PKIType, InputStream>> mPKIInformation;
            private String mMediaPlayer;
            private List<DRMScheme> mDRMTechnologies;

            /**
             * Software DRM path: PKI data and schemes are validated together, and the agent may
             * install the PKI entries during creation.
             */
            public DRMAgentInstanceCreationRequest(final Context context,
                                                   final byte[] runtimeActivationData,
                                                   final List<Pair<PKIType, InputStream>> pkiInformation,
                                                   final String mediaPlayer,
                                                   final DRMScheme... drmTechnologies) {
                Utils.DEFENSE("context", context);
                Utils.VALIDATE_RAD(runtimeActivationData);
                Utils.VALIDATE_DRM_DATA(pkiInformation, drmTechnologies);
                Utils.VALIDATE_MEDIA_PLAYER(mediaPlayer);

                mAlwaysUseHardwareDRM = false;
                mContext = context;
                mRuntimeActivationData = runtimeActivationData;
                mPKIInformation = pkiInformation;
                mMediaPlayer = mediaPlayer;
                // Arrays.asList gives a fixed-size view backed by the varargs array, so later
                // changes to that array show through the list.
                mDRMTechnologies = Arrays.asList(drmTechnologies);
            }

            /**
             * Hardware DRM path: it takes no PKI data, so the list stays empty and the PKI install
             * step in getInstanceAsync is skipped.
             */
            public DRMAgentInstanceCreationRequest(final Context context,
                                                   final byte[] runtimeActivationData,
                                                   final String mediaPlayer,
                                                   final DRMScheme... drmTechnologies) {
                Utils.DEFENSE("context", context);
                Utils.VALIDATE_RAD(runtimeActivationData);
                Utils.VALIDATE_MEDIA_PLAYER(mediaPlayer);

                mAlwaysUseHardwareDRM = true;
                mContext = context;
                mRuntimeActivationData = runtimeActivationData;
                mPKIInformation = new ArrayList<Pair<PKIType, InputStream>>();
                mMediaPlayer = mediaPlayer;
                mDRMTechnologies = Arrays.asList(drmTechnologies);
            }


            public boolean alwaysUseHardwareDRM() {
                return mAlwaysUseHardwareDRM;
            }

            public boolean forceUseDeviceIdentifier() {
                return mForceUseDeviceIdentifier;
            }

            public Context getContext() {
                return mContext;
            }

            public DRMAgentConfiguration getDRMAgentConfiguration() {
                return mDRMAgentConfiguration;
            }

            public DRMLogLevel getDRMLogLevel() {
                return mDRMLogLevel;
            }

            public List<DRMScheme> getDRMTechnologies() {
                return mDRMTechnologies;
            }

            public String getMediaPlayer() {
                return mMediaPlayer;
            }

            public byte[] getRuntimeActivationData() {
                return mRuntimeActivationData;
            }

            public void setDRMAgentConfiguration(final DRMAgentConfiguration drmAgentConfiguration) {
                Utils.DEFENSE("drmAgentConfiguration", drmAgentConfiguration);
                mDRMAgentConfiguration = drmAgentConfiguration;
            }

            public void setDRMLogLevel(final DRMLogLevel drmLogLevel) {
                Utils.DEFENSE("drmLogLevel", drmLogLevel);
                mDRMLogLevel = drmLogLevel;
            }

            public void setForceUseDeviceIdentifier(final boolean forceUseDeviceIdentifier) {
                mForceUseDeviceIdentifier = forceUseDeviceIdentifier;
            }
        }

        private DRMAgentFactory() {
        }

        /**
         * Falls back to the thread context class loader when this class reports no loader. If
         * neither exists, it fails with INVALID_STATE instead of a NullPointerException later.
         */
        private static ClassLoader getClassLoader() {
            ClassLoader cl = DRMAgentFactory.class.getClassLoader();
            if (cl == null) {
                cl = Thread.currentThread().getContextClassLoader();
            }

            if (cl == null) {
                throw new DRMAgentException("Could not obtain class loader", DRMError.INVALID_STATE);
            }

            return cl;
        }

        /**
         * Reads the version constants by reflection, so it works without a compile-time dependency
         * on the internal classes. Any failure, including a missing class or field, becomes an
         * INVALID_STATE DRMAgentException.
         */
        public static DRMAgentVersionInfo getDRMVersion()
                throws DRMAgentException {
            try {
                final Class versionClazzz = loadClass("com.obmelia.drmagent.internal.Version");

                final Field versionField = versionClazzz.getField("AGENT_VERSION");
                final Field buildDateField = versionClazzz.getField("AGENT_BUILD_DATE");
                final Field buildNumberField = versionClazzz.getField("AGENT_BUILD_NUMBER");

                final String version = (String) versionField.get(null);
                final String buildDate = (String) buildDateField.get(null);
                final String buildNumber = (String) buildNumberField.get(null);

                // Example: build date "X" and build number "42" give the second value "X (42)".
                return new DRMAgentVersionInfo(version, buildDate + " (" + buildNumber + ")");

            } catch (Exception e) {
                throw new DRMAgentException("Can not retrieve the DRM Agent version info.", DRMError.INVALID_STATE, e);
            }
        }

        /**
         * Never creates an agent. It throws INVALID_STATE until getInstanceAsync has finished
         * successfully in this process.
         */
        public static DRMAgent getInstance() {
            mLock.lock();
            try {
                if (mDRMAgent != null) {
                    return mDRMAgent;
                }

                throw new DRMAgentException("No DRM agent instance available - have you called DRMAgentFactory.getInstance(context,...) in this process yet?", DRMError.INVALID_STATE);

            } finally {
                mLock.unlock();
            }
        }

        /**
         * Hardware checks run on the calling thread and throw right away. The rest runs on a new
         * single-thread executor, and callback results are posted to the main looper.
         */
        public static Future<DRMAgent> getInstanceAsync(final DRMAgentInstanceCreationRequest drmAgentInstanceCreationRequest,
                                                        final DRMAgentInstanceCreatedCallback drmAgentInstanceCreatedCallback) {
            Utils.DEFENSE("DRMAgentInstanceCreationRequest", drmAgentInstanceCreationRequest);
            Utils.DEFENSE("context", drmAgentInstanceCreationRequest.mContext);

            if (drmAgentInstanceCreationRequest.alwaysUseHardwareDRM()) {
                // Hardware DRM is only accepted with the "EXOPLAYER" media player. Any other value
                // fails here before any work is queued.
                if (!drmAgentInstanceCreationRequest.getMediaPlayer().equals("EXOPLAYER")) {
                    throw new DRMAgentException("Hardware DRM is not supported with selected player!", DRMError.NOT_SUPPORTED);
                }

                boolean foundSupportedDRM = false;
                // At least one requested scheme must support hardware DRM. An empty scheme list
                // always fails with NOT_SUPPORTED.
                for (final DRMScheme scheme : drmAgentInstanceCreationRequest.getDRMTechnologies()) {
                    if (isHardwareDRMSupported(scheme)) {
                        foundSupportedDRM = true;
                    }
                }
                if (!foundSupportedDRM) {
                    throw new DRMAgentException("Hardware DRM is not supported!", DRMError.NOT_SUPPORTED);
                }
            }

            // A new executor is made on every call and never shut down, so each call leaves its
            // own worker thread alive.
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            return executorService.submit(new Callable<DRMAgent>() {
                @Override
                public DRMAgent call() throws Exception {
                    final Looper mainLooper = Looper.getMainLooper();
                    final Handler handler = new Handler(mainLooper);

                    // The lock is held for the whole creation. A second concurrent request waits
                    // here and then reuses the instance made by the first.
                    mLock.lock();
                    try {
                        if (mDRMAgent != null) {
                            postInstanceCreatedMessage(handler, drmAgentInstanceCreatedCallback, mDRMAgent);
                            return mDRMAgent;
                        }

                        final Class DRMAgentLoggerClazz = loadClass("com.obmelia.drmagent.internal.logging.DRMAgentLogger");

                        final Method setLogLevel = DRMAgentLoggerClazz.getMethod("setLogLevel", DRMLogLevel.class);
                        // The log level is set before PKI installation and agent construction, so
                        // messages from those steps use the requested level.
                        setLogLevel.invoke(null, drmAgentInstanceCreationRequest.getDRMLogLevel());

                        if ((drmAgentInstanceCreationRequest.mPKIInformation != null) && (!drmAgentInstanceCreationRequest.mPKIInformation.isEmpty())) {
                            final Class DRMAgentNativeBridgeClazz = loadClass("com.obmelia.drmagent.internal.DRMAgentNativeBridge");
                            final Method installPKI = DRMAgentNativeBridgeClazz.getMethod("installPKI", Context.class, PKIType.class, InputStream.class);

                            for (final Pair<PKIType, InputStream> pair : drmAgentInstanceCreationRequest.mPKIInformation) {
                                installPKI.invoke(null, drmAgentInstanceCreationRequest.mContext, pair.first, pair.second);
                            }
                        }

                        final Class DRMAgentClazz = loadClass("com.obmelia.drmagent.internal.DRMAgentImpl");
                        final Constructor<?> constructor = DRMAgentClazz.getConstructor(DRMAgentInstanceCreationRequest.class);
                        // mDRMAgent is only assigned when construction succeeds. After a failure
                        // it stays null, and a later call can try again.
                        mDRMAgent = (DRMAgent) constructor.newInstance(drmAgentInstanceCreationRequest);

                        postInstanceCreatedMessage(handler, drmAgentInstanceCreatedCallback, mDRMAgent);
                        return mDRMAgent;

                    } catch (InvocationTargetException ite) {
                        // A DRMAgentException thrown inside a reflected call is unwrapped so its
                        // own DRMError reaches both the callback and the Future.
                        if (ite.getTargetException() instanceof DRMAgentException) {
                            final DRMAgentException drmAgentException = (DRMAgentException) ite.getTargetException();

                            postInstanceCreationFailedMessage(handler, drmAgentInstanceCreatedCallback, drmAgentException.getDRMError(), ite);

                            throw drmAgentException;
                        } else {
                            postInstanceCreationFailedMessage(handler, drmAgentInstanceCreatedCallback, DRMError.INVALID_STATE, ite.getTargetException());

                            throw new DRMAgentException("Can not initialize DRM Agent.", DRMError.INVALID_STATE, ite.getTargetException());
                        }
                    } catch (DRMAgentException drmEx) {
                        postInstanceCreationFailedMessage(handler, drmAgentInstanceCreatedCallback, drmEx.getDRMError(), drmEx);

                        throw drmEx;
                    } catch (Exception ex) {
                        postInstanceCreationFailedMessage(handler, drmAgentInstanceCreatedCallback, DRMError.INVALID_STATE, ex);

                        throw new DRMAgentException("Can not initialize DRM Agent.", DRMError.INVALID_STATE, ex);
                    } finally {
                        mLock.unlock();
                    }
                }
            });
        }

        /**
         * Answers through the exoplayer helper by reflection. A DRMAgentException raised inside it
         * passes through unchanged, and other failures are wrapped.
         */
        public static boolean isHardwareDRMSupported(final DRMScheme scheme) {
            try {
                final Class MediaDRMSessionHelperClazz = loadClass("com.obmelia.drmagent.internal.exoplayer.drm.MediaDRMSessionHelper");
                final Method isHardwareDRMSupported = MediaDRMSessionHelperClazz.getMethod("isHardwareDRMSupported", DRMScheme.class);
                return (Boolean) isHardwareDRMSupported.invoke(null, scheme);

            } catch (InvocationTargetException ite) {
                if (ite.getTargetException() instanceof DRMAgentException) {
                    throw (DRMAgentException) ite.getTargetException();
                } else {
                    throw new DRMAgentException("Can not check if a hardware DRM is supported for " + scheme, DRMError.GENERAL_DRM_ERROR, ite.getTargetException());
                }
            } catch (DRMAgentException x) {
                throw x;
            } catch (Exception ex) {
                throw new DRMAgentException("Can not check if a hardware DRM is supported for " + scheme, DRMError.INVALID_STATE, ex);
            }
        }

        public static boolean isInitialized() {
            mLock.lock();
            try {
                return mDRMAgent != null;
            } finally {
                mLock.unlock();
            }
        }

        private static Class loadClass(String className) throws ClassNotFoundException {
            return getClassLoader().loadClass(className);
        }

        /**
         * The instance parameter is not used. The posted Runnable reads the static field when it
         * runs, so it reports whatever instance is current then, which may be null if
         * releaseInstance ran first.
         */
        private static void postInstanceCreatedMessage(Handler handler, final DRMAgentInstanceCreatedCallback drmAgentInstanceCreatedCallback, DRMAgent mDRMAgent) {
            if (drmAgentInstanceCreatedCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // reports the instance current at the time the message is handled
                        drmAgentInstanceCreatedCallback.drmAgentInstanceCreated(DRMAgentFactory.mDRMAgent);
                    }
                });
            }
        }

        /**
         * Does nothing when no callback is given. Otherwise the failure is delivered on the main
         * thread after the Future has already failed.
         */
        private static void postInstanceCreationFailedMessage(Handler handler, final DRMAgentInstanceCreatedCallback drmAgentInstanceCreatedCallback, final DRMError reason, final Throwable cause) {
            if (drmAgentInstanceCreatedCallback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        drmAgentInstanceCreatedCallback.drmAgentInstanceCreationFailed(reason, cause);
                    }
                });
            }
        }

        /**
         * Purges the ENTIRE database. Fails if the DRM agent is already initialized.
         *
         * @param context context
         * @throws DRMAgentException if the DRM agent is initialized or the database can not be purged
         */
        public static void purgeDatabase(Context context) throws DRMAgentException {
            // The lock keeps an agent from being created while the files are being deleted.
            Utils.DEFENSE("context", context);
            mLock.lock();
            try {
                if (mDRMAgent != null) {
                    throw new DRMAgentException("DRMAgent is already initialized, can not fully purge database", DRMError.DRM_ALREADY_INITIALIZED);
                }

                final String[] nativeDatabases = new String[]{"playready.hds", "widevine.db", "keyfile.dat", "secstore.db"};
                for (String dbname : nativeDatabases) {
                    // The files are looked for in the parent of the app's files directory, not in
                    // the files directory itself.
                    final File dbFile = new File(context.getFilesDir().getParent() + File.separator + dbname);
                    if (dbFile.exists()) {
                        if (!dbFile.delete()) {
                            // Stops at the first file that cannot be deleted. Files removed before
                            // that stay deleted, and the store reset is not run.
                            throw new DRMAgentException("Could not delete " + dbname, DRMError.INVALID_STATE);
                        }
                    }
                }

                final Class DRMAgentNativeBridgeClazz = loadClass("com.obmelia.drmagent.internal.DRMAgentNativeBridge");
                final Method databaseStoreReset = DRMAgentNativeBridgeClazz.getMethod("databaseStoreReset", Context.class);
                databaseStoreReset.invoke(null, context);

            } catch (InvocationTargetException ite) {
                if (ite.getTargetException() instanceof DRMAgentException) {
                    throw (DRMAgentException) ite.getTargetException();
                } else {
                    throw new DRMAgentException("Can not purge database!", DRMError.INVALID_STATE, ite.getTargetException());
                }
            } catch (DRMAgentException e) {
                throw e;
            } catch (Exception e) {
                throw new DRMAgentException("Can not purge database!", DRMError.INVALID_STATE, e);
            } finally {
                mLock.unlock();
            }
        }

        /**
         * Does nothing when there is no instance. mDRMAgent is only cleared when uninitialize
         * succeeds, so after a failure the old instance is still returned.
         */
        public static void releaseInstance() {
            mLock.lock();
            try {
                if (mDRMAgent != null) {
                    try {
                        final Class DRMAgentImplClazz = loadClass("com.obmelia.drmagent.internal.DRMAgentImpl");
                        final Method uninitialize = DRMAgentImplClazz.getMethod("uninitialize");
                        uninitialize.invoke(mDRMAgent);
                        mDRMAgent = null;

                    } catch (InvocationTargetException ite) {
                        if (ite.getTargetException() instanceof DRMAgentException) {
                            throw (DRMAgentException) ite.getTargetException();
                        } else {
                            throw new DRMAgentException("Can not uninitialize DRM Agent.", DRMError.INVALID_STATE, ite.getTargetException());
                        }
                    } catch (DRMAgentException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new DRMAgentException("Can not uninitialize DRM Agent.", DRMError.INVALID_STATE, e);
                    }
                }
            } finally {
                mLock.unlock();
            }
        }

        /**
         * Does not take mLock and does not need an initialized agent. The callback is handed
         * straight to the internal logger.
         */
        public static void setDRMLogCallback(final DRMLogCallback callback) {
            try {
                final Class DRMAgentLoggerClazz = loadClass("com.obmelia.drmagent.internal.logging.DRMAgentLogger");
                final Method setDRMLogCallback = DRMAgentLoggerClazz.getMethod("setDRMLogCallback", DRMLogCallback.class);
                setDRMLogCallback.invoke(null, callback);

            } catch (InvocationTargetException ite) {
                if (ite.getTargetException() instanceof DRMAgentException) {
                    throw (DRMAgentException) ite.getTargetException();
                } else {
                    throw new DRMAgentException("Can not set DRM log callback!", DRMError.INVALID_STATE, ite.getTargetException());
                }
            } catch (DRMAgentException e) {
                throw e;
            } catch (Exception e) {
                throw new DRMAgentException("Can not set DRM log callback!", DRMError.INVALID_STATE, e);
            }
        }
    }
}
