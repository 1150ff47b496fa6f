/*
 * Constant-only holder; the private constructor prevents instances, and the three strings are
 * compile-time constants.
 */
package com.obmelia.drmagent.internal;

/** Version of this agent build; read by reflection from DRMAgentFactory.getDRMVersion. */
public final class Version {
    public static final String AGENT_VERSION = "1.0.0";
    public static final String AGENT_BUILD_DATE = "unknown";
    public static final String AGENT_BUILD_NUMBER = "0";

    private Version() {
    }
}
