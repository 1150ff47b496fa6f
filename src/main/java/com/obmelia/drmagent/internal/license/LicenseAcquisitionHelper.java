/*
 * Acquires and installs DRM licenses for a content item through an entitlement delegate. For each
 * DRM header of the content, acquireRights generates a challenge, sends it through the delegate
 * chosen by the selected scheme, and installs the returned license in the agent, stopping at the
 * first failure. The install result drives follow-up exchanges: a PlayReady domain join whose
 * response is installed before the license is fetched and installed again, and a license
 * acknowledgement. Each step yields a DRMError, and the last one produced is returned.
 */
package com.obmelia.drmagent.internal.license;

import android.util.Pair;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.InstallEntitlementRequest;
import com.obmelia.drmagent.InstallEntitlementResponse;
import com.obmelia.drmagent.entitlements.EntitlementDelegate;
import com.obmelia.drmagent.entitlements.EntitlementRequest;
import com.obmelia.drmagent.entitlements.EntitlementResponse;
import com.obmelia.drmagent.entitlements.PlayReadyEntitlementDelegate;
import com.obmelia.drmagent.entitlements.WidevineEntitlementDelegate;
import com.obmelia.drmagent.internal.DRMAgentImpl;
import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.DRMHeaderInfo;
import com.obmelia.drmagent.internal.DrmAgentUtils;
import com.obmelia.drmagent.internal.GenerateJoinDomainChallengeResponse;
import com.obmelia.drmagent.internal.logging.DRMAgentLogger;
import com.obmelia.drmagent.internal.utils.Assertions;

import java.io.ByteArrayInputStream;
import java.util.Objects;

public class LicenseAcquisitionHelper {

    private final static String logTag = "a";

    /**
     * Pairs the delegate's result with the response object it filled, for callers that need both
     * the error and the returned data.
     */
    private static Pair<DRMError,EntitlementResponse> wrapResult(DRMError error, EntitlementResponse response) {
        Objects.toString(error);
        byte[] buffer = response.getEntitlementResponseData();
        if (buffer != null && DRMAgentLogger.isLoggableV()) {
            DrmAgentUtils.toHexString(buffer);
        }
        return new Pair<>(error, response);
    }

    /**
     * Any scheme other than PlayReady is handled as Widevine, and the delegate is cast to the
     * matching type, so it must implement that type or the cast throws ClassCastException; the
     * delegate writes its data into the response passed in.
     */
    public static Pair<DRMError,EntitlementResponse> acquireLicense2(
            final DRMContentImpl content,
            final EntitlementDelegate delegate,
            final byte[] challenge,
            final String url,
            final DRMContent.AcquireRightsContext acquireRightsContext)
    {
        final EntitlementRequest request = new EntitlementRequest(url,challenge);
        request.setAcquireRightsContext(acquireRightsContext);

        EntitlementResponse response = new EntitlementResponse();
        DRMError result;
        if (content.getSelectedDRMScheme() == DRMScheme.PLAYREADY) {
            PlayReadyEntitlementDelegate prDelegate = (PlayReadyEntitlementDelegate) delegate;
            result = prDelegate.acquireLicense(content, request, response);
        } else {
            WidevineEntitlementDelegate wvDelegate = (WidevineEntitlementDelegate) delegate;
            result = wvDelegate.acquireLicense(content, request, response);
        }
        return wrapResult(result,response);
    }

    /**
     * Requests a Widevine client certificate; the request carries the URL but no challenge.
     */
    public static Pair<DRMError,EntitlementResponse> acquireCertificate(
            final DRMContentImpl content,
            final WidevineEntitlementDelegate delegate,
            final String url)
    {
        final EntitlementRequest request = new EntitlementRequest(url,null);
        EntitlementResponse response = new EntitlementResponse();
        DRMError result = delegate.obtainClientCertificate(content, request, response);
        return wrapResult(result,response);
    }

    public static DRMError acquireRights(
            final DRMContentImpl content,
            final EntitlementDelegate delegate,
            final DRMContent.AcquireRightsContext acquireRightsContext)
    {
        // A null delegate fails this check before any challenge is made.
        Assertions.checkArgument(delegate!=null);

        // Stays GENERAL_DRM_ERROR when the content has no key extensions, so an empty list is
        // reported as a failure.
        DRMError result = DRMError.GENERAL_DRM_ERROR;
        // Headers are handled in order and the loop stops at the first result other than SUCCESS;
        // with three headers where the second fails, the third is never tried and the second's
        // error is returned.
        for (final DRMHeaderInfo hdrInfo : content.getKeyExtensions()) {
            if (DRMAgentLogger.isLoggableV()) {
                DrmAgentUtils.toHexString(hdrInfo.headerData);
                DrmAgentUtils.bytesToStringWithoutNulls(hdrInfo.headerData);
            }
            final DRMAgentImpl agent = content.getAgent();
            // A fresh challenge is generated per header with the content's custom data, and the
            // URL is read from the content each time.
            final byte[] challenge = content.generateLicenseChallenge(hdrInfo, content.getCustomData());
            final String url = content.getLicenseAcquisitionURL();

            result = processLicenseResponse(agent, content, delegate, challenge, url, acquireRightsContext);
            if (result != DRMError.SUCCESS) {
                break;
            }
        }
        return result;
    }

    /**
     * Sends one challenge, installs the license response, and follows whatever the install asks
     * for, returning the error of the last exchange performed.
     */
    private static DRMError processLicenseResponse(
            final DRMAgentImpl agent,
            final DRMContentImpl content,
            final EntitlementDelegate delegate,
            final byte[] challenge,
            final String url,
            final DRMContent.AcquireRightsContext acquireRightsContext) {

        if (DRMAgentLogger.isLoggableV()) {
            if (challenge != null && DRMAgentLogger.isLoggableV()) {
                DrmAgentUtils.toHexString(challenge);
                DrmAgentUtils.bytesToStringWithoutNulls(challenge);
            }
        }

        // When acquisition fails, nothing is installed and the delegate's error is returned as is.
        Pair<DRMError,EntitlementResponse> result = acquireLicense2(content,delegate,challenge, url, acquireRightsContext);

        DRMError error = result.first;
        EntitlementResponse response = result.second;

        if (error == DRMError.SUCCESS) {
            if (DRMAgentLogger.isLoggableV()) {
                DrmAgentUtils.toHexString(response.getEntitlementResponseData());
                DrmAgentUtils.bytesToStringWithoutNulls(response.getEntitlementResponseData());
            }
            final DRMScheme scheme = content.getSelectedDRMScheme();

            // The install request type follows the selected scheme, matching the delegate choice
            // in acquireLicense2.
            final InstallEntitlementRequest.InstallEntitlementRequestType requestType =
                    (scheme == DRMScheme.PLAYREADY)
                            ? InstallEntitlementRequest.InstallEntitlementRequestType.PR_LICENSE_RESPONSE
                            : InstallEntitlementRequest.InstallEntitlementRequestType.WV_LICENSE_RESPONSE;

            final InstallEntitlementRequest installRequest = new InstallEntitlementRequest(
                    requestType, response.getEntitlementResponseData());

            // Widevine installs are bound to the content's first native handle, PlayReady installs
            // pass -1L; unlike the installs in the join-domain path, an exception here is not
            // caught and reaches the caller.
            final InstallEntitlementResponse installResponse = agent.installEntitlement(installRequest, (scheme == DRMScheme.WIDEVINE) ? content.getFirstNativeHandle() : -1L);
            switch (installResponse.getInstallEntitlementResponseType()) {
                case JOIN_DOMAIN_REQUIRED: {
                    // Join domain required!

                    final Pair<String,byte[]> challengePair;
                    // A non-empty install buffer is itself the join-domain challenge and goes to
                    // the license URL; otherwise the challenge and the domain controller URL are
                    // generated natively from the license response bytes.
                    if (installResponse.getInstallEntitlementResponseBuffer() != null &&
                            installResponse.getInstallEntitlementResponseBuffer().length > 0) {
                        challengePair = new Pair<>(url, installResponse.getInstallEntitlementResponseBuffer());
                    } else {
                        // No challenge in the install response, generate the join domain challenge natively
                        GenerateJoinDomainChallengeResponse joinDomainChallengeResponse = DRMAgentNativeBridge.generateJoinDomainChallenge(
                                agent.getNativeHandle(),
                                new ByteArrayInputStream(response.getEntitlementResponseData()),
                                response.getEntitlementResponseData().length,
                                content.getCustomData(),
                                null);
                        challengePair = new Pair<>(joinDomainChallengeResponse.mDomainControllerURL, joinDomainChallengeResponse.mChallenge);
                    }

                    // The join request carries the same acquire-rights context as the license
                    // request, so the delegate sees one context through the whole exchange.
                    final EntitlementRequest joinDomainRequest = new EntitlementRequest(challengePair.first, challengePair.second);
                    joinDomainRequest.setAcquireRightsContext(acquireRightsContext);
                    final EntitlementResponse joinDomainResponse = new EntitlementResponse();
                    // The join-domain path casts the delegate to PlayReadyEntitlementDelegate
                    // whatever the scheme.
                    PlayReadyEntitlementDelegate prDelegate = (PlayReadyEntitlementDelegate) delegate;
                    error = prDelegate.joinDomain(joinDomainRequest,joinDomainResponse);

                    // If joining fails, its error is returned and the license is not fetched
                    // again.
                    if (error == DRMError.SUCCESS) {
                        // Domain joined, install response
                        final InstallEntitlementRequest joinDomainInstallRequest = new InstallEntitlementRequest(
                                InstallEntitlementRequest.InstallEntitlementRequestType.PR_JOIN_DOMAIN_RESPONSE,
                                joinDomainResponse.getEntitlementResponseData());

                        final InstallEntitlementResponse finalInstallResponse;
                        try {
                            // Installs on the calling thread; any exception, including interruption,
                            // is reported as ENTITLEMENT_PROCESSING_ERROR.
                            finalInstallResponse = content.getAgent().installEntitlement(joinDomainInstallRequest, -1L);
                        } catch (Exception e) {
                            return DRMError.ENTITLEMENT_PROCESSING_ERROR;
                        }

                        // Any outcome other than SUCCESS for the join-domain install is reported
                        // as ENTITLEMENT_PROCESSING_ERROR.
                        switch (finalInstallResponse.getInstallEntitlementResponseType()) {
                            case SUCCESS: {

                                // Join domain was successful, acquire the license again
                                // using DRMContentImpl.retrieveChallenge instead of DRMContentImpl.generateLicenseChallenge
                                byte[] newChallenge = content.retrieveChallenge(content.getCustomData());
                                // The repeated license request goes to the original license URL,
                                // not the domain controller URL.
                                final EntitlementRequest newEntitlementRequest = new EntitlementRequest(url, newChallenge);
                                newEntitlementRequest.setAcquireRightsContext(acquireRightsContext);
                                final EntitlementResponse newEntitlementResponse = new EntitlementResponse();
                                error = prDelegate.acquireLicense(content,newEntitlementRequest, newEntitlementResponse);

                                // If re-acquisition fails, that error is returned and nothing more
                                // is installed.
                                if (error == DRMError.SUCCESS) {
                                    // Install the response
                                    final InstallEntitlementRequest newInstallRequest = new InstallEntitlementRequest(InstallEntitlementRequest.InstallEntitlementRequestType.PR_LICENSE_RESPONSE, newEntitlementResponse.getEntitlementResponseData());
                                    final InstallEntitlementResponse secondInstallResponse;
                                    try {
                                        secondInstallResponse = content.getAgent().installEntitlement(newInstallRequest, -1L);
                                    } catch (Exception e) {
                                        return DRMError.ENTITLEMENT_PROCESSING_ERROR;
                                    }
                                    switch (secondInstallResponse.getInstallEntitlementResponseType()) {
                                        case JOIN_DOMAIN_REQUIRED: {
                                            // A second join domain request is treated as an error
                                            error = DRMError.ENTITLEMENT_PROCESSING_ERROR;
                                            break;
                                        }
                                        case SUCCESS: {
                                            break;
                                        }
                                        case LICENSE_ACKNOWLEDGEMENT_REQUESTED: {
                                            // Acknowledge license has been provided; perform  an acknowledge challenge exchange
                                            final EntitlementRequest ackLicenseRequest = new EntitlementRequest(
                                                    url,
                                                    secondInstallResponse.getInstallEntitlementResponseBuffer());
                                            ackLicenseRequest.setAcquireRightsContext(acquireRightsContext);
                                            final EntitlementResponse ackLicenseResponse = new EntitlementResponse();
                                            // The acknowledgement exchange's result becomes the
                                            // method's result; its response data is not used
                                            // further.
                                            error = prDelegate.acknowledgeLicense(content,ackLicenseRequest,ackLicenseResponse);
                                            break;
                                        }
                                    }
                                }
                                // Leaves only the inner switch; the break below then leaves the
                                // join-domain case.
                                break;
                            }
                            default: {
                                error = DRMError.ENTITLEMENT_PROCESSING_ERROR;
                                break;
                            }
                        }
                    }
                    break;
                }
                case SUCCESS: {
                    break;
                }
                case LICENSE_ACKNOWLEDGEMENT_REQUESTED: {
                    // Acknowledge rights acquisition has been provided; perform  an acknowledge challenge exchange.
                    final EntitlementRequest ackLicenseRequest = new EntitlementRequest(url, installResponse.getInstallEntitlementResponseBuffer());
                    ackLicenseRequest.setAcquireRightsContext(acquireRightsContext);
                    final EntitlementResponse ackLicenseResponse = new EntitlementResponse();
                    PlayReadyEntitlementDelegate prDelegate = (PlayReadyEntitlementDelegate) delegate;
                    error = prDelegate.acknowledgeLicense(content,ackLicenseRequest, ackLicenseResponse);
                    break;
                }
            }
        }
        // Holds the delegate's acquisition error, or the result of the last follow-up step
        // performed.
        return error;
    }
}
