/*
 * Mutable holder whose public fields are written from outside; the getters return them unchanged,
 * and they are null until set.
 */
package com.obmelia.drmagent.internal;

/** Version of the native core, filled in when the agent initializes. */
public final class CoreAgentInfo {
    public String version;
    public String buildDate;

    public String getVersion() {
        return version;
    }

    public String getBuildDate() {
        return buildDate;
    }
}
