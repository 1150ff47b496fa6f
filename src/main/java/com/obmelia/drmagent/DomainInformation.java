/*
 * Holds a joined domain's description as plain public fields that stay null, or 0 for mRevision,
 * until filled; toString prints them all.
 */
package com.obmelia.drmagent;

/** A PlayReady domain the device has joined; filled in by the native layer. */
public class DomainInformation {
    public String mServiceId;
    public String mAccountId;
    public int mRevision;
    public String mFriendlyName;
    public String mDomainControllerURL;

    @Override
    public String toString() {
        return "DomainInformation{mServiceId=" + mServiceId + ", mAccountId=" + mAccountId + ", mRevision=" + mRevision
                + ", mFriendlyName=" + mFriendlyName + ", mDomainControllerURL=" + mDomainControllerURL + '}';
    }
}
