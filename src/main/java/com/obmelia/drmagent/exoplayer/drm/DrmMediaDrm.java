package com.obmelia.drmagent.exoplayer.drm;

import android.media.DeniedByServerException;
import android.media.MediaCryptoException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.obmelia.drmagent.DRMAgent;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMContentFormat;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.InstallEntitlementRequest;
import com.obmelia.drmagent.internal.DRMAgentImpl;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Agent provided implementation of the ExoMediaDrm interface required
 * by ExoPlayer to create DrmSessionManager instances.
 *
 * This implementation connects to the agent in order to perform DRM related operations.
 *
 */
public final class DrmMediaDrm implements ExoMediaDrm<FrameworkMediaCrypto> {

    private static final String TAG = "ExoMediaDrm";

    private UUID uuid;

    private DRMAgent agent;

    private String licenseUrl;

    private DRMContent content;

    private byte[] sessionId;

    /**
     * Nothing here checks the UUID; an unsupported scheme only shows up later, when content is
     * fetched.
     */
    private DrmMediaDrm(UUID uuid, DRMAgent agent, String licenseUrl) throws UnsupportedSchemeException {

        this.uuid = uuid;

        this.agent = agent;

        this.licenseUrl = licenseUrl;
    }

    /**
     * Static helper method to create instances of DrmMediaDrm, wrapping construction failures
     * in {@link UnsupportedDrmException}
     *
     * @param uuid        UUID of the DRM Scheme to use
     * @param agent       DRM Agent to use
     * @param licenseUrl  URL set as license acquisition URL of the DRM content
     * @return the created instance of MediaDrm
     * @throws UnsupportedDrmException if the instance cannot be created
     */
    public static DrmMediaDrm create(UUID uuid, DRMAgent agent, String licenseUrl) throws UnsupportedDrmException {

        try {

            return new DrmMediaDrm(uuid, agent, licenseUrl);

        } catch (UnsupportedSchemeException e) {

            // Scheme errors and all other construction errors map to distinct
            // UnsupportedDrmException reasons, so callers can tell them apart.
            throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, e);
        } catch (Exception e) {

            throw new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e);
        }
    }

    @Override
    public void closeSession(byte[] sessionId) {

        // Only one session is tracked: closing any id clears it, and the next openSession hands
        // out a new empty token.
        this.sessionId = null;

        if (content != null) {
            // The content is released and dropped, so a later key request fetches it again.
            this.content.release();
            this.content = null;
        }
    }

    @Override
    public FrameworkMediaCrypto createMediaCrypto(byte[] sessionId) throws MediaCryptoException {

        return createFrameworkMediaCrypto(sessionId);
    }

    /**
     * Fetches the DRM content from the first scheme data if not yet done and returns its
     * challenge together with its license acquisition URL.
     *
     * @param scope                   session id
     * @param schemeDatas             the scheme init data
     * @param keyType                 {@link ExoMediaDrm#KEY_TYPE_STREAMING} or
     *                                {@link ExoMediaDrm#KEY_TYPE_OFFLINE}
     * @param optionalParameters      additional request parameters
     *
     * @return {@link KeyRequest} instance containing the resulting data and license acquisition URL
     */
    @Override
    public KeyRequest getKeyRequest(byte[] scope, List<DrmInitData.SchemeData> schemeDatas, int keyType, HashMap<String, String> optionalParameters) throws NotProvisionedException {

        try {

            if (content == null) {

                // Only the first scheme data entry is used; an empty list throws, and the error is
                // reported as DRM_OPERATION_FAILURE.
                content = fetchContent(schemeDatas.get(0).data);
            }

            DRMAgentLogger.v(TAG, "Retrieving key request");

            // The challenge comes from the agent rather than from the init data. The URL returned
            // is the one set in fetchContent, which ExoPlayer's callback will post to.
            KeyRequest keyRequest =  new KeyRequest(content.retrieveChallenge(null), content.getLicenseAcquisitionURL());

            DRMAgentLogger.v(TAG, "Key request retrieved");

            return keyRequest;

        } catch (Exception e) {

            DRMAgentLogger.v(TAG, "Error while retrieving key request: " +
                    e.getMessage(), e);

            // Only the cause is kept, so an exception without a cause is rethrown with a null
            // cause and the original message survives only in the log.
            throw new DRMAgentException("Unexpected error", DRMError.DRM_OPERATION_FAILURE, e.getCause());
        }
    }

    /**
     * No provisioning is needed.
     *
     * @return a provision request with empty data and no URL
     */
    @Override
    public ProvisionRequest getProvisionRequest() {

        // ExoPlayer never needs to send this because openSession never throws
        // NotProvisionedException.
        return new ProvisionRequest(new byte[0], null);
    }

    /**
     * Returns a dummy session id, created once.
     *
     * Returns an empty byte array rather than null
     *
     * @return byte[] a dummy session token to comply with outstanding method contracts
     */
    @Override
    public byte[] openSession() throws NotProvisionedException, ResourceBusyException {

        if (sessionId == null) {

            // The token is empty but non-null because ExoPlayer treats the session id as a handle;
            // all DRM state lives in this object.
            sessionId = new byte[0];
        }

        return sessionId;
    }

    /**
     * Installs the response to a key requested by
     * {@link #getKeyRequest(byte[], List, int, HashMap)} in the agent.
     *
     * @param scope    session id
     * @param response Key request response.
     * @return No normal response exists so this method always returns null.
     */
    @Override
    public byte[] provideKeyResponse(byte[] scope, byte[] response)
            throws NotProvisionedException, DeniedByServerException {

        try {

            DRMAgentLogger.v(TAG, "Installing key response");

            // Identity comparison works because the PlayReady UUID is a shared constant, but an
            // equal UUID built elsewhere would be treated as Widevine.
            InstallEntitlementRequest installEntitlementRequest = new InstallEntitlementRequest(
                    uuid == C.PLAYREADY_UUID
                            ? InstallEntitlementRequest.InstallEntitlementRequestType.PR_LICENSE_RESPONSE
                            : InstallEntitlementRequest.InstallEntitlementRequestType.WV_LICENSE_RESPONSE, response);

            ((DRMAgentImpl) agent).installEntitlementAsync(installEntitlementRequest,
                            null,
                            ((DRMContentImpl) content).getFirstNativeHandle())
                            .get();

            DRMAgentLogger.v(TAG, "Key response installed");

            // Null means no offline key set id is produced, so ExoPlayer cannot restore these keys
            // by id; offline use relies on setCachedState instead.
            return null;

        } catch (Exception e) {

            DRMAgentLogger.v(TAG, "Error while installing key response: " +
                    e.getMessage(), e);

            throw new DRMAgentException("Unexpected error", DRMError.DRM_OPERATION_FAILURE, e.getCause());
        }
    }

    /**
     * Not required.
     */
    @Override
    public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
    }

    /**
     * Not required.
     */
    @Override
    public void restoreKeys(byte[] sessionId, byte[] keySetId) { }

    /**
     * Not required.
     */
    @Override
    public Map<String, String> queryKeyStatus(byte[] sessionId) { return Collections.emptyMap(); }

    private DRMContent fetchContent(byte[] schemeSpecificData) throws Exception {

        // Non-PlayReady schemes keep SMOOTH_STREAMING with the raw data; for PlayReady the format
        // depends on whether a PSSH box parses.
        DRMContentFormat contentFormat = DRMContentFormat.SMOOTH_STREAMING;

        if (uuid == C.PLAYREADY_UUID) {

            byte[] playReadySchemeSpecificData =
                    PsshAtomUtil.parseSchemeSpecificData(schemeSpecificData, uuid);

            // Data that does not parse as a PlayReady PSSH box is passed raw as
            // HTTP_LIVE_STREAMING; otherwise only the box payload is forwarded.
            if (playReadySchemeSpecificData == null) {

                contentFormat = DRMContentFormat.HTTP_LIVE_STREAMING;
            } else {

                schemeSpecificData = playReadySchemeSpecificData;
            }
        }

        DRMAgentLogger.v(TAG, "Retrieving DRM content");

        DRMContent content =
                agent.getDRMContentAsync(schemeSpecificData,
                        contentFormat,
                        uuid == C.PLAYREADY_UUID ? DRMScheme.PLAYREADY:DRMScheme.WIDEVINE,
                        null)
                .get(30, TimeUnit.SECONDS);

        DRMAgentLogger.v(TAG, "DRM content retrieved");

        // The URL given at creation replaces whatever URL the content carries, so null here clears
        // it.
        content.setLicenseAcquisitionURL(licenseUrl);

        DRMAgentLogger.v(TAG, "DRM content license acquisition url: " + licenseUrl);

        return content;
    }

    /**
     * Fetches the DRM content from the given data if not yet done and returns a
     * {@link FrameworkMediaCrypto} without a framework MediaCrypto.
     *
     * @param scope data to fetch the DRM content from
     * @return the created {@link FrameworkMediaCrypto}
     */
    private FrameworkMediaCrypto createFrameworkMediaCrypto(byte[] scope) throws MediaCryptoException {

        try {

            // Empty or null init data skips the fetch, leaving content to be loaded by
            // getKeyRequest.
            if (content == null && scope!= null && scope.length > 0) {

                content = fetchContent(scope);
            }

            // No framework MediaCrypto is made; decryption is left to the codec facade. The false
            // flag means the secure decoder is not forced.
            return new FrameworkMediaCrypto(null, null, false);

        } catch (Exception e) {

            DRMAgentLogger.v(TAG, "Error while creating MediaCrypto: " +
                    e.getMessage(), e);

            throw new DRMAgentException("Unexpected error", DRMError.DRM_OPERATION_FAILURE, e.getCause());
        }
    }

    /**
     * Read by DrmMediaCodecFacade when a codec is created; null until content has been fetched.
     */
    public DRMContent getContent() {

        return content;
    }

    /**
     * Not required.
     */
    @Override
    public void release() { }

    /**
     * Not required.
     */
    @Override
    public void setPropertyString(String propertyName, String value) { }

    /**
     * Not required.
     */
    @Override
    public String getPropertyString(String propertyName) { return null; }

    /**
     * Not required.
     */
    @Override
    public void setPropertyByteArray(String propertyName, byte[] value) { }

    /**
     * Not required.
     */
    @Override
    public byte[] getPropertyByteArray(String propertyName) { return null; }

    /**
     * Not required.
     */
    @Override
    public void setOnKeyStatusChangeListener(OnKeyStatusChangeListener listener) { }

    /**
     * Not required.
     */
    @Override
    public void setOnEventListener(OnEventListener onEventListener) { }
}
