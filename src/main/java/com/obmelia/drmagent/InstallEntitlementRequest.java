/*
 * Packages server data for installation: a type saying what the bytes are, the bytes themselves,
 * and optional custom data and delegate set afterwards. The type and bytes are fixed at
 * construction. getInputStream wraps the same array in a new stream on every call, so each reader
 * starts at the first byte.
 */
package com.obmelia.drmagent;

import com.obmelia.drmagent.entitlements.EntitlementDelegate;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Data a license or domain server sent, for the agent to install. */
public class InstallEntitlementRequest {

    public enum InstallEntitlementRequestType {
        /**
         * Explicit values keep the native numbering, here 0 to 5, fixed even if the constants are
         * reordered.
         */
        PR_LICENSE_RESPONSE(0),
        PR_JOIN_DOMAIN_RESPONSE(1),
        PR_LEAVE_DOMAIN_RESPONSE(2),
        PR_INITIATOR(3),
        PR_REVOCATION_DATA(4),
        WV_LICENSE_RESPONSE(5);

        private final int mInternalOrdinal;

        InstallEntitlementRequestType(int internalOrdinal) {
            mInternalOrdinal = internalOrdinal;
        }

        /** The value the native layer takes for this type. */
        public int getInternalOrdinal() {
            return mInternalOrdinal;
        }
    }

    private final InstallEntitlementRequestType mType;
    private final byte[] mData;
    private String mCustomData;
    private EntitlementDelegate mEntitlementDelegate;

    public InstallEntitlementRequest(InstallEntitlementRequestType type, byte[] data) {
        mType = type;
        // The array is kept, not copied, so changing it later changes what every stream reads.
        mData = data;
    }

    public InstallEntitlementRequestType getDRMEntitlementType() {
        return mType;
    }

    public InputStream getInputStream() {
        // A null array makes ByteArrayInputStream throw NullPointerException here.
        return new ByteArrayInputStream(mData);
    }

    public String getCustomData() {
        return mCustomData;
    }

    public void setCustomData(String customData) {
        mCustomData = customData;
    }

    /** The delegate that serves this request's follow-up exchanges; the agent's own when null. */
    public EntitlementDelegate getEntitlementDelegate() {
        return mEntitlementDelegate;
    }

    public void setEntitlementDelegate(EntitlementDelegate entitlementDelegate) {
        mEntitlementDelegate = entitlementDelegate;
    }
}
