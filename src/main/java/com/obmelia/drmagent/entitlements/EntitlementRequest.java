/*
 * Carries a server URL and the challenge bytes, both fixed at construction, plus an
 * AcquireRightsContext that stays null until setAcquireRightsContext is called.
 */
package com.obmelia.drmagent.entitlements;

import com.obmelia.drmagent.DRMContent;

/** A challenge for an entitlement delegate to send to a server. */
public class EntitlementRequest {
    private final String mUrl;
    private final byte[] mEntitlementRequestData;
    private DRMContent.AcquireRightsContext mAcquireRightsContext;

    public EntitlementRequest(String url, byte[] entitlementRequestData) {
        mUrl = url;
        mEntitlementRequestData = entitlementRequestData;
    }

    public void setAcquireRightsContext(DRMContent.AcquireRightsContext acquireRightsContext) {
        mAcquireRightsContext = acquireRightsContext;
    }

    public String getUrl() {
        return mUrl;
    }

    public byte[] getEntitlementRequestData() {
        // Returns the stored array itself, so changes to it show to every holder.
        return mEntitlementRequestData;
    }

    public DRMContent.AcquireRightsContext getAcquireRightsContext() {
        return mAcquireRightsContext;
    }
}
