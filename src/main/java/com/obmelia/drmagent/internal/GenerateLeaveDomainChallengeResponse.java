/*
 * Same shape as the join holder; both public fields stay null until written.
 */
package com.obmelia.drmagent.internal;

/** A PlayReady leave-domain challenge and where to send it; filled in by the native layer. */
public final class GenerateLeaveDomainChallengeResponse {
    public byte[] mChallenge;
    public String mDomainControllerURL;
}
