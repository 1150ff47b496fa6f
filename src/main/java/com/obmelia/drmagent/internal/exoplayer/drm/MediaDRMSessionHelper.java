/*
 * Picks how a content's protected streams are decrypted for the agent's ExoPlayer-based player.
 * When hardware DRM is off for the content, the agent's ContentDrmSessionManager is returned.
 * Otherwise the selected scheme is mapped to its ExoPlayer UUID, a platform MediaDrm instance is
 * opened through FrameworkMediaDrm, and a license callback is chosen by scheme.
 * isHardwareDRMSupported uses the same scheme-to-UUID mapping to ask the platform beforehand.
 */
package com.obmelia.drmagent.internal.exoplayer.drm;

import android.media.MediaDrm;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.internal.DRMContentImpl;

import java.util.UUID;

/**
 * Chooses the DRM session manager of the agent's own player: the agent's software sessions, or,
 * when the content has hardware DRM enabled, the platform's MediaDrm through ExoPlayer.
 */
public final class MediaDRMSessionHelper {

    private MediaDRMSessionHelper() {
    }

    /**
     * Only PlayReady and Widevine have a UUID; any other scheme gives null.
     */
    private static UUID uuidOf(DRMScheme scheme) {
        switch (scheme) {
            case PLAYREADY:
                return C.PLAYREADY_UUID;
            case WIDEVINE:
                return C.WIDEVINE_UUID;
            default:
                return null;
        }
    }

    /** True when the platform's MediaDrm offers the scheme. */
    public static boolean isHardwareDRMSupported(DRMScheme scheme) {
        // A null scheme, or one without a UUID, counts as unsupported without asking the platform.
        UUID uuid = scheme == null ? null : uuidOf(scheme);
        return uuid != null && MediaDrm.isCryptoSchemeSupported(uuid);
    }

    public static DrmSessionManager createDrmSessionManager(DRMContentImpl content) {
        if (!content.isHardwareDRMEnabled()) {
            return new ContentDrmSessionManager(content);
        }
        DRMScheme scheme = content.getSelectedDRMScheme();
        UUID uuid = uuidOf(scheme);
        // Widevine gets its own callback; PlayReady and every other scheme go through
        // ContentMediaDrmCallback.
        MediaDrmCallback callback = scheme == DRMScheme.WIDEVINE
                ? new WidevineMediaDrmCallback(content) : new ContentMediaDrmCallback(content);
        try {
            return new DefaultDrmSessionManager<>(uuid, FrameworkMediaDrm.newInstance(uuid), callback, null);
        } catch (UnsupportedDrmException e) {
            // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the platform
            // cannot create a MediaDrm for the UUID. It is rethrown as a DRMAgentException with
            // NOT_SUPPORTED, keeping the cause.
            throw new DRMAgentException("Hardware DRM is not available for " + scheme, DRMError.NOT_SUPPORTED, e);
        }
    }
}
