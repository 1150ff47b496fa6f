/*
 * Names credential kinds, each with a fixed native value from 0 to 2 read through
 * getInternalOrdinal, so reordering the constants keeps the native values.
 */
package com.obmelia.drmagent;

/** The kinds of device credentials an application installs with the agent. */
public enum PKIType {
    PLAYREADY_MODEL_CERTIFICATE(0),
    PLAYREADY_MODEL_PRIVATE_KEY(1),
    WIDEVINE_KEY_BOX(2);

    private final int mInternalOrdinal;

    PKIType(int internalOrdinal) {
        mInternalOrdinal = internalOrdinal;
    }

    /** The value the native layer takes for this type. */
    public int getInternalOrdinal() {
        return mInternalOrdinal;
    }
}
