/*
 * The ordinals reach native code: 0 is allowed, 1 is blocked.
 */
package com.obmelia.drmagent;

/** How the agent treats HDMI output; the native layer takes the ordinal. */
public enum HDMIControl {
    HDMI_ALLOWED, HDMI_BLOCKED
}
