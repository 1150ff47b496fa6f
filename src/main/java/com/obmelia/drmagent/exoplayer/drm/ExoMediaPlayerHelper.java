package com.obmelia.drmagent.exoplayer.drm;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Assertions;
import com.obmelia.drmagent.DRMAgent;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.exoplayer.MediaPlayerHelper;
import com.obmelia.drmagent.internal.DRMAgentImpl;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.lannebex.vdc.MonitorAgent;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExoMediaPlayerHelper implements MediaPlayerHelper {

    /**
     * The same tag is returned by getTag and used for log messages from the executor tasks.
     */
    private static final String TAG = "d";

    private Context context;

    private DRMAgent agent;

    private ExecutorService executor;

    private DataSource dataSource;

    /**
     * Null selects streaming playback, and a non-null empty array selects offline playback, when
     * passed to setMode; see setCachedState.
     */
    private byte[] offlineKeySetId;

    private PlaybackMonitor analytics;

    public ExoMediaPlayerHelper(Context context, DRMAgent agent) {

        Assertions.checkArgument(context != null);
        Assertions.checkArgument(agent != null);

        this.context = context;
        this.agent = agent;
        // One data source instance is shared by every manifest load on the executor; the single
        // thread keeps those loads from running at the same time.
        this.dataSource = new DefaultHttpDataSourceFactory(getClass().getSimpleName()).createDataSource();
        // A single worker runs license downloads and header fetches in submission order. It is
        // never shut down in this class.
        this.executor = Executors.newSingleThreadExecutor();
        this.offlineKeySetId = null;
        this.analytics = null;
    }

    public static DRMAgent getAgent(ExoMediaPlayerHelper helper) {

        return helper.agent;
    }

    @Override
    public void disableAnalytics() {

        // The monitor reference is kept after stopping, so a second call logs out again.
        if (analytics != null) {

            MonitorAgent.getInstance().logout();

            if (analytics.progressTimer != null) {

                analytics.progressTimer.cancel();
                analytics.progressTimer.purge();
            }
        }
    }

    /**
     * Downloads a license for the content described by the given manifest.
     *
     * @param manifestUri       uri of MPEG-DASH manifest file
     * @param mediaDrmCallback  callback that wraps the license request and response byte[]s and handles delivery
     *                          between License Manager and application's license server
     * @param drmSchemeUuid     one of the external interface {@link com.google.android.exoplayer2.C} UUIDs such as
     *                          {@link com.google.android.exoplayer2.C#PLAYREADY_UUID} and
     *                          {@link com.google.android.exoplayer2.C#WIDEVINE_UUID}
     * @param licenseUrl        license acquisition URL passed to the agent
     * @return {@link DRMError#SUCCESS} or {@link DRMError#DRM_OPERATION_FAILURE}
     */
    @Override
    public Future<DRMError> downloadLicense(Uri manifestUri, MediaDrmCallback mediaDrmCallback, UUID drmSchemeUuid, String licenseUrl) {

        return executor.submit(new Callable<DRMError>() {

            private DRMError download() {

                DRMError result = DRMError.SUCCESS;

                try {

                    // A separate DrmMediaDrm is created per download, so its content is never
                    // shared with playback session managers.
                    DrmMediaDrm mediaDrm = DrmMediaDrm.create(drmSchemeUuid, getAgent(ExoMediaPlayerHelper.this), licenseUrl);

                    DrmInitData drmInitData = loadDrmInitData(ExoMediaPlayerHelper.this, manifestUri);

                    OfflineLicenseHelper offlineLicenseHelper =
                            new OfflineLicenseHelper<>(drmSchemeUuid,
                                    mediaDrm,
                                    mediaDrmCallback,
                                    null);

                    // The returned key set id is discarded; offline playback instead relies on
                    // setCachedState.
                    offlineLicenseHelper.downloadLicense(drmInitData);

                } catch (Exception e) {

                    DRMAgentLogger.e(ExoMediaPlayerHelper.getTag(), "Error downloading license: " + e.getMessage(), e);

                    // Failures are reported through the Future value, not by throwing, so get() on
                    // it throws only when the task is cancelled or interrupted.
                    result = DRMError.DRM_OPERATION_FAILURE;
                }

                return result;
            }

            @Override
            public DRMError call() throws Exception {
                return download();
            }
        });
    }

    /**
     * Enables PlaybackAnalytics.
     *
     * @param activity     application activity - required to access the Application associated with the activity
     * @param exoPlayer    ExoPlayer instance used for playback
     * @param flowId       analytics flow key
     * @param streamUri    url of the streamed media
     */
    @Override
    public void enableAnalytics(Activity activity, Player exoPlayer, String flowId, String streamUri) {

        // Analytics stay off, and disableAnalytics does nothing, unless the agent has VDC
        // analytics enabled; the argument checks also run only in that case.
        if (((DRMAgentImpl) agent).isVDCAnalyticsEnabled()) {

            Assertions.checkArgument(activity != null);
            Assertions.checkArgument(exoPlayer != null);
            Assertions.checkArgument(flowId != null);
            Assertions.checkArgument(streamUri != null);

            // The monitor of an earlier playback is replaced, so its progress timer stops here.
            if (analytics != null && analytics.progressTimer != null) {
                analytics.progressTimer.cancel();
            }
            analytics = new PlaybackMonitor(activity.getApplication());

            analytics.startMonitoring(exoPlayer, flowId, streamUri);
        }
    }

    /**
     * Retrieve the header bytes for the specified media's manifest uri.
     *
     * @param manifestUri uri of the MPEG-DASH manifest file
     * @return            byte array of the header of the stream
     */
    @Override
    public Future<byte[]> getDrmHeader(Uri manifestUri) {

        return executor.submit(new Callable<byte[]>() {

            private byte[] fetchHeader() throws Exception {

                try {

                    // Only the first scheme data of the first period is returned, whatever its
                    // scheme; a manifest without DRM init data fails here.
                    DrmInitData.SchemeData schemeData = loadDrmInitData(ExoMediaPlayerHelper.this, manifestUri).get(0);

                    return schemeData.data;

                } catch (Exception e) {

                    DRMAgentLogger.e(ExoMediaPlayerHelper.getTag(),
                            "Error retrieving DRM header: " + e.getMessage(), e);

                    // Unlike downloadLicense, errors surface as an ExecutionException from
                    // Future.get().
                    throw new DRMAgentException("Error retrieving DRM header: " +
                            e.getMessage(),
                            DRMError.DRM_OPERATION_FAILURE, e);
                }
            }

            @Override
            public byte[] call() throws Exception {
                return fetchHeader();
            }
        });
    }

    /**
     * Provides a DefaultDrmSessionManager for usage with ExoPlayer renderers factory
     *
     * @param mediaDrmCallback                    callback that wraps the license request and response byte[]s and
     *                                            handles delivery between License Manager and application's license
     *                                            server
     * @param drmSchemeUuid                       one of the external interface {@link com.google.android.exoplayer2.C}
     *                                            UUIDs such as {@link com.google.android.exoplayer2.C#PLAYREADY_UUID}
     *                                            and {@link com.google.android.exoplayer2.C#WIDEVINE_UUID}
     * @param licenseUrl                          license acquisition URL passed to the agent
     * @param supportedDrmSessionManagerModes     mode passed to {@link DefaultDrmSessionManager#setMode(int, byte[])}
     * @return                                    {@link DefaultDrmSessionManager}
     * @throws UnsupportedDrmException            if the media DRM cannot be created
     */
    @Override
    public DefaultDrmSessionManager<FrameworkMediaCrypto> getDrmSessionManager(MediaDrmCallback mediaDrmCallback, UUID drmSchemeUuid, String licenseUrl, int supportedDrmSessionManagerModes) throws UnsupportedDrmException {

        // This runs on the caller's thread, not the executor; DrmMediaDrm only fetches content
        // later, during session setup.
        DrmMediaDrm mediaDrm = DrmMediaDrm.create(drmSchemeUuid, ExoMediaPlayerHelper.getAgent(ExoMediaPlayerHelper.this), licenseUrl);

        DefaultDrmSessionManager drmSessionManager =
                new DefaultDrmSessionManager<FrameworkMediaCrypto>(drmSchemeUuid,
                        mediaDrm,
                        mediaDrmCallback,
                        null);

        // The offline state must be set before this call; a setCachedState change afterwards does
        // not affect managers already built.
        drmSessionManager.setMode(supportedDrmSessionManagerModes, offlineKeySetId);

        return drmSessionManager;
    }

    /**
     * Provides renderers factory for ExoPlayer
     *
     * @param drmSessionManager manager that must be added to renderers
     * @return                  {@link RenderersFactory}
     */
    @Override
    public RenderersFactory getRenderersFactory(DrmSessionManager drmSessionManager) {

        Assertions.checkArgument(drmSessionManager != null);

        RenderersFactory renderersFactory =
                new DefaultRenderersFactory(context);

        // The manager must be a DefaultDrmSessionManager holding a DrmMediaDrm, such as one from
        // getDrmSessionManager, for the facades to have content.
        return new DrmRenderersFactory(renderersFactory, drmSessionManager);
    }

    @Override
    public void setCachedState(boolean savedOffline) {

        // An empty array is passed as the key set id; the actual keys come from the agent's own
        // store.
        offlineKeySetId = savedOffline ? new byte[0]:null;
    }

    public static String getTag() {

        return TAG;
    }

    public static DrmInitData loadDrmInitData(ExoMediaPlayerHelper helper, Uri manifestUri) throws Exception {

        DashManifest dashManifest = DashUtil.loadManifest(helper.dataSource, manifestUri);

        // Only period 0 is read, so DRM init data in later periods of a multi-period manifest is
        // ignored.
        return DashUtil.loadDrmInitData(helper.dataSource, dashManifest.getPeriod(0));
    }
}
