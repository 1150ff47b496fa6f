package com.obmelia.drmagent.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.obmelia.drmagent.DRMAgent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.exoplayer.drm.ExoMediaPlayerHelper;

import java.util.UUID;
import java.util.concurrent.Future;

/**
 * Interface to facilitate access to agent functionalities in client code.
 *
 */
public interface MediaPlayerHelper {

    /**
     * Disables PlaybackAnalytics.
     *
     */
    void disableAnalytics();

    /**
     * Downloads a license for the content described by the given manifest.
     *
     * @param uri            uri of the MPEG-DASH manifest of the protected content.
     * @param mediaDrmCallback   callback that wraps the license request and response byte[]s and handles delivery
     *                           between License Manager and application's license server
     * @param drmSchemeUuid  one of the external interface {@link com.google.android.exoplayer2.C} UUIDs
     *                       such as {@link com.google.android.exoplayer2.C#PLAYREADY_UUID} and
     *                       {@link com.google.android.exoplayer2.C#WIDEVINE_UUID}
     * @param licenseUrl     license acquisition URL passed to the agent
     *
     * @return DRMError.SUCCESS or DRMError.DRM_OPERATION_FAILURE
     */
    Future<DRMError> downloadLicense(Uri uri, MediaDrmCallback mediaDrmCallback, UUID drmSchemeUuid, String licenseUrl);

    /**
     * Enables PlaybackAnalytics.
     *
     * @param activity          application activity - required to access the Application associated with the activity
     * @param exoPlayer         ExoPlayer instance used for playback
     * @param analyticsKey      analytics flow key
     * @param streamingUrl      url of the streamed media
     *
     */
    void enableAnalytics(Activity activity, Player exoPlayer, String analyticsKey, String streamingUrl);

    /**
     * Retrieve the header bytes for the specified media's manifest uri.
     *
     * @param manifestUri uri of the MPEG-DASH manifest file
     *
     * @return byte array of the header of the stream
     */
    Future<byte[]> getDrmHeader(Uri manifestUri);

    /**
     * Provides a DefaultDrmSessionManager for usage with ExoPlayer renderers factory
     *
     * @param mediaDrmCallback                    callback that wraps the license request and response byte[]s and
     *                                            handles delivery between License Manager and application's license
     *                                            server
     * @param drmSchemeUuid                       one of the external interface {@link com.google.android.exoplayer2.C} UUIDs
     *                                            such as {@link com.google.android.exoplayer2.C#PLAYREADY_UUID} and
     *                                            {@link com.google.android.exoplayer2.C#WIDEVINE_UUID}
     * @param licenseUrl                          license acquisition URL passed to the agent
     * @param playbackMode                        mode passed to
     *                                            {@link com.google.android.exoplayer2.drm.DefaultDrmSessionManager#setMode(int, byte[])}
     * @return                                    {@link com.google.android.exoplayer2.drm.DefaultDrmSessionManager}
     * @throws UnsupportedDrmException            if the media DRM cannot be created
     */
    DefaultDrmSessionManager<FrameworkMediaCrypto> getDrmSessionManager(MediaDrmCallback mediaDrmCallback,
                                                                        UUID drmSchemeUuid,
                                                                        String licenseUrl,
                                                                        int playbackMode) throws UnsupportedDrmException;

    /**
     * Provides renderers factory for ExoPlayer
     *
     * @param drmSessionManager manager that must be added to renderers
     * @return                  {@link RenderersFactory}
     */
    RenderersFactory getRenderersFactory(DrmSessionManager<FrameworkMediaCrypto> drmSessionManager);

    /**
     * Sets whether the content is stored offline; this decides the offline key set id passed
     * along with the mode to session managers created afterwards.
     */
    void setCachedState(boolean savedOffline);

    /**
     * Entry point that provides access to {@link MediaPlayerHelper} interface.
     */
    final class MediaPlayerHelperProvider {

        /**
         * A new helper, with its own single-thread executor and HTTP data source, is returned on
         * every call, so callers should keep one instance per player rather than calling this
         * repeatedly.
         */
        public static MediaPlayerHelper getInstance(Context context, DRMAgent agent) {
            // The agent and context are checked for null by the helper's constructor, so a null
            // argument fails here with an IllegalArgumentException.
            return new ExoMediaPlayerHelper(context, agent);
        }
    }
}
