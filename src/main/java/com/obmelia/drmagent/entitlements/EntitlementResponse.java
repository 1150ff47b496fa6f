/*
 * Holds the bytes a server answered; the getter returns the stored array, null when none.
 */
package com.obmelia.drmagent.entitlements;

/** What the server answered to an entitlement request. */
public class EntitlementResponse {
    private byte[] mEntitlementResponseData;

    public byte[] getEntitlementResponseData() {
        return mEntitlementResponseData;
    }
}
