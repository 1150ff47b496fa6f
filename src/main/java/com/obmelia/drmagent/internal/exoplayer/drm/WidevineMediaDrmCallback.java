package com.obmelia.drmagent.internal.exoplayer.drm;

import android.util.Pair;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.entitlements.EntitlementResponse;
import com.obmelia.drmagent.entitlements.WidevineEntitlementDelegate;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.license.LicenseAcquisitionHelper;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Runs Widevine license and provisioning requests through LicenseAcquisitionHelper using the
 * content's entitlement delegate.
 */
public class WidevineMediaDrmCallback implements MediaDrmCallback {

  private final String TAG = "f";

  private final DRMContentImpl content;

  public WidevineMediaDrmCallback(final DRMContent content) {
    // The content must be a DRMContentImpl. Other DRMContent types fail this cast.
    this.content = (DRMContentImpl) content;
  }

  /**
   * An initiated event is always paired with a completed event, carrying GENERAL_DRM_ERROR if
   * anything throws, before the result or exception reaches the caller.
   */
  @Override
  public byte[] executeKeyRequest(final UUID uuid, final ExoMediaDrm.KeyRequest request) throws Exception {
    // Get the caller context
    DRMContent.AcquireRightsContext acquireRightsContext = this.content.getAcquireRightsContext();

    // Wrap VOD license acquisition with start/completion events only
    this.content.notifyAcquireRightsInitiated(this.content.getDRMContentListener(), acquireRightsContext);
    Exception exception = null;

    try {
      // Determine the license URL
      String licenseUrl = this.content.getLicenseAcquisitionURL();
      // The content's own license URL takes precedence over the one in the key request.
      if (licenseUrl == null) {
        licenseUrl = request.getLicenseServerUrl();
      }

      // Now attempt to do the actual license acquisition
      Pair<DRMError, EntitlementResponse> responsePair = LicenseAcquisitionHelper
              .acquireLicense2(this.content, this.content.getEntitlementDelegate(), request.getData(), licenseUrl, acquireRightsContext);

      // Report the result
      this.content.notifyAcquireRightsCompleted(this.content.getDRMContentListener(), responsePair.first, acquireRightsContext);

      // The DRM error in first is only reported. The response data is returned whatever its value.
      return responsePair.second.getEntitlementResponseData();
    } catch (Exception ex) {
      // Save off the exception, so we can throw it later
      exception = ex;

      // Report the error
      this.content.notifyAcquireRightsCompleted(this.content.getDRMContentListener(), DRMError.GENERAL_DRM_ERROR, acquireRightsContext);
    }

    // exception is always set here, because the try block either returns or lands in the catch.
    throw exception;
  }

  @Override
  public byte[] executeProvisionRequest(final UUID uuid, final ExoMediaDrm.ProvisionRequest provisionRequest) throws Exception {
    // Provisioning needs a WidevineEntitlementDelegate; other delegates fail this cast. Unlike key
    // requests, no acquire-rights events are sent.
    WidevineEntitlementDelegate wvEntitlementDelegate = (WidevineEntitlementDelegate) this.content.getEntitlementDelegate();

    // Append the signed request to the default provisioning URL
    String message = provisionRequest.getDefaultUrl();
    // The request bytes are decoded as UTF-8 and appended without URL encoding as the
    // signedRequest parameter.
    message += "&signedRequest=" + new String(provisionRequest.getData(), Charset.forName("UTF-8"));

    // Perform the provisioning
    Pair<DRMError, EntitlementResponse> responsePair = LicenseAcquisitionHelper.acquireCertificate(this.content, wvEntitlementDelegate, message);

    // Now return the data
    return responsePair.second.getEntitlementResponseData();
  }
}
