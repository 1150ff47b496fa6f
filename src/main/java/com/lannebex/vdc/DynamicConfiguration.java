package com.lannebex.vdc;

/**
 * @hide
 */
public final class DynamicConfiguration {

    /**
     * Static and changeable at runtime; every reader sees the latest value set.
     */
    public static Boolean LEGACY_VRT_SERVER_FLAG = true;     // used to enable or disable support for legacy VRT server

    public static void setLegacyVrtServerFlag(boolean legacyVrtServerFlag) {
        LEGACY_VRT_SERVER_FLAG = legacyVrtServerFlag;
    }

}
