package com.obmelia.drmagent.internal.exoplayer.drm;

import android.util.Pair;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.entitlements.EntitlementResponse;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.license.LicenseAcquisitionHelper;

import java.util.UUID;

/**
 * Handles the license acquisition for PlayReady.
 */
public class ContentMediaDrmCallback implements MediaDrmCallback {

  private static final String TAG = "c";

  /**
   * The DRM content.
   */
  private final DRMContentImpl content;

  /**
   * Constructor.
   *
   * @param content The DRM content.
   */
  public ContentMediaDrmCallback(final DRMContent content) {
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
      // Save off the exception so we can throw it later
      exception = ex;

      // Report the error
      this.content.notifyAcquireRightsCompleted(this.content.getDRMContentListener(), DRMError.GENERAL_DRM_ERROR, acquireRightsContext);
    }

    // exception is always set here, because the try block either returns or lands in the catch.
    throw exception;
  }

  @Override
  public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception {
    // Provisioning is not supported with PlayReady
    throw new UnsupportedOperationException("Not supported with PlayReady");
  }
}
