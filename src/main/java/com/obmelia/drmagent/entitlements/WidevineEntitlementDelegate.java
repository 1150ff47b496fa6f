/*
 * Declares the Widevine delegate: acquireLicense takes content, a request and a response object,
 * and returns a DRMError.
 */
package com.obmelia.drmagent.entitlements;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;

/** Carries Widevine license exchanges. */
public interface WidevineEntitlementDelegate extends EntitlementDelegate {
    DRMError acquireLicense(DRMContent content, EntitlementRequest request, EntitlementResponse response);
}
