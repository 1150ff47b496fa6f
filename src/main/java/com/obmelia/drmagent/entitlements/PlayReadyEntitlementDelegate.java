/*
 * Adds PlayReady exchanges to the base delegate, each sending an EntitlementRequest, filling an
 * EntitlementResponse and returning a DRMError. The two domain calls take no content argument.
 */
package com.obmelia.drmagent.entitlements;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;

/** Carries PlayReady license, acknowledgement and domain exchanges. */
public interface PlayReadyEntitlementDelegate extends EntitlementDelegate {
    DRMError acquireLicense(DRMContent content, EntitlementRequest request, EntitlementResponse response);

    DRMError acknowledgeLicense(DRMContent content, EntitlementRequest request, EntitlementResponse response);

    DRMError joinDomain(EntitlementRequest request, EntitlementResponse response);

    DRMError leaveDomain(EntitlementRequest request, EntitlementResponse response);
}
