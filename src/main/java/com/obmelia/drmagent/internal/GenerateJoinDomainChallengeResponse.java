/*
 * Output holder: the challenge bytes and the controller URL stay null until the native layer sets
 * them.
 */
package com.obmelia.drmagent.internal;

/** A PlayReady join-domain challenge and where to send it; filled in by the native layer. */
public final class GenerateJoinDomainChallengeResponse {
    public byte[] mChallenge;
    public String mDomainControllerURL;
}
