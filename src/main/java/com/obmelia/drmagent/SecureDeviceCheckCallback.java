/*
 * One method receives the finished check; see SecureDeviceResult.isSecureDevice.
 */
package com.obmelia.drmagent;

/** Told, on the main thread, the result of DRMAgent.performSecureDeviceCheck. */
public interface SecureDeviceCheckCallback {
    void onCompleted(SecureDeviceResult result);
}
