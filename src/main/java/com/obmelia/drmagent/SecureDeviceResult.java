/*
 * Records each device check as a flag, where true means that check failed, plus a SafetyNet state.
 * isSecureDevice folds them into one answer and toString lists them.
 */
package com.obmelia.drmagent;

/** Result of the agent's secure device (root, emulator, SafetyNet) check. */
public class SecureDeviceResult {

    public enum SafetyNetCheckResult { NOT_PERFORMED, SECURE, INSECURE }

    public boolean mPropertyCheckFailed;
    public boolean mFileSystemCheckFailed;
    public boolean mExecutableCheckFailed;
    public boolean mDirectoryPermissionCheckFailed;
    public boolean mPackagesAndApksCheckFailed;
    public boolean mRuntimeCheckFailed;
    public boolean mEmulatorCheckFailed;
    /**
     * NOT_PERFORMED counts like SECURE in isSecureDevice, so a device can pass without SafetyNet
     * running.
     */
    public SafetyNetCheckResult mSafetyNetCheckStatus = SafetyNetCheckResult.NOT_PERFORMED;
    /** Details of the failed checks; set only when asked for and the device is not secure. */
    public String mRootCheckReport;

    /** True when no check failed and SafetyNet, if it ran, did not find the device insecure. */
    public boolean isSecureDevice() {
        // Any single failure decides: only mEmulatorCheckFailed set gives false, while all flags
        // false with SafetyNet NOT_PERFORMED gives true.
        return !(mPropertyCheckFailed || mFileSystemCheckFailed || mExecutableCheckFailed || mDirectoryPermissionCheckFailed
                || mPackagesAndApksCheckFailed || mRuntimeCheckFailed || mEmulatorCheckFailed
                || mSafetyNetCheckStatus == SafetyNetCheckResult.INSECURE);
    }

    @Override
    public String toString() {
        // Leaves out mRootCheckReport.
        return "SecureDeviceResult{mPropertyCheckFailed=" + mPropertyCheckFailed + ", mFileSystemCheckFailed=" + mFileSystemCheckFailed
                + ", mExecutableCheckFailed=" + mExecutableCheckFailed + ", mDirectoryPermissionCheckFailed=" + mDirectoryPermissionCheckFailed
                + ", mPackagesAndApksCheckFailed=" + mPackagesAndApksCheckFailed + ", mRuntimeCheckFailed=" + mRuntimeCheckFailed
                + ", mEmulatorCheckFailed=" + mEmulatorCheckFailed + ", mSafetyNetCheckStatus=" + mSafetyNetCheckStatus + '}';
    }
}
