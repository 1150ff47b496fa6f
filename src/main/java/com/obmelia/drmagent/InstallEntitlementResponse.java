/*
 * Holds an install's outcome: a type that is SUCCESS until set, and a buffer, null until set, with
 * data to send back.
 */
package com.obmelia.drmagent;

/** Outcome of installing an entitlement, with the follow-up data the server expects, if any. */
public class InstallEntitlementResponse {

    public enum InstallEntitlementResponseType {
        SUCCESS, LICENSE_ACKNOWLEDGEMENT_REQUESTED, JOIN_DOMAIN_REQUIRED;

        /** The type for the native layer's value, which is the ordinal. */
        public static InstallEntitlementResponseType valueOf(int value) {
            // Indexes values() directly: 0 is SUCCESS, 1 LICENSE_ACKNOWLEDGEMENT_REQUESTED, 2
            // JOIN_DOMAIN_REQUIRED, and any other value throws ArrayIndexOutOfBoundsException. It
            // overloads the enum's valueOf(String).
            return values()[value];
        }
    }

    private InstallEntitlementResponseType mType = InstallEntitlementResponseType.SUCCESS;
    private byte[] mBuffer;

    public InstallEntitlementResponseType getInstallEntitlementResponseType() {
        return mType;
    }

    public void setInstallEntitlementResponseType(InstallEntitlementResponseType type) {
        mType = type;
    }

    public byte[] getInstallEntitlementResponseBuffer() {
        return mBuffer;
    }

    public void setInstallEntitlementResponseBuffer(byte[] buffer) {
        mBuffer = buffer;
    }
}
