/*
 * Has one hook that takes the request to send and a response to fill, and returns a DRMError
 * status.
 */
package com.obmelia.drmagent.entitlements;

import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.DRMError;

/** Carries the agent's challenges to the application's license servers. */
public interface EntitlementDelegate {
    DRMError obtainClientCertificate(DRMContent content, EntitlementRequest request, EntitlementResponse response);
}
