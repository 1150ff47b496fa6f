/*
 * Public output fields; responseData stays null and responseType 0 until the native layer writes
 * them.
 */
package com.obmelia.drmagent.internal;

/** Filled in by the native layer when it installs DRM data: the follow-up data and its kind. */
public final class NativeInstallLicenseResponseHolder {
    public byte[] responseData;
    public int responseType;
}
