/*
 * Names the DRM schemes and packs a list of them into one int.
 */
package com.obmelia.drmagent;

import java.util.List;

/** The DRM technologies the agent handles. */
public enum DRMScheme {
    CLEARTEXT, PLAYREADY, WIDEVINE;

    /** The schemes as one bit set for the native layer: bit n stands for the scheme of ordinal n. */
    public static int toSingleInteger(List<DRMScheme> schemes) {
        int result = 0;
        for (DRMScheme scheme : schemes) {
            // For example [PLAYREADY, WIDEVINE] gives 1<<1 | 1<<2 = 6; repeats change nothing, an
            // empty list gives 0, and reordering the constants changes every bit.
            result |= 1 << scheme.ordinal();
        }
        return result;
    }
}
