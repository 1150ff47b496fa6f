package com.obmelia.drmagent.entitlements;

/** What the server answered to an entitlement request; filled in by the delegate. */
public class EntitlementResponse {
    private byte[] mEntitlementResponseData;

    public byte[] getEntitlementResponseData() {
        return mEntitlementResponseData;
    }

    public void setEntitlementResponseData(byte[] entitlementResponseData) {
        mEntitlementResponseData = entitlementResponseData;
    }
}
