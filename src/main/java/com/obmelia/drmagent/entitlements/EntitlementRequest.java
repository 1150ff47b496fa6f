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

    public String getUrl() {
        return mUrl;
    }

    public DRMContent.AcquireRightsContext getAcquireRightsContext() {
        return mAcquireRightsContext;
    }

    public void setAcquireRightsContext(DRMContent.AcquireRightsContext acquireRightsContext) {
        mAcquireRightsContext = acquireRightsContext;
    }
}
