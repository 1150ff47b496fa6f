/*
 * Holds the outcome of the native device checks as seven failure flags decoded from a bit mask,
 * plus the AttestationStatus enum used by the attestation path. equals, hashCode and toString all
 * cover the seven flags, and the no-argument constructor leaves every flag false.
 */
package com.obmelia.dasland;

/**
 * SecureDeviceResult class.
 */
public final class SecureDeviceResult2 {

    // return of the SafetyNet Attestation API
    public static enum AttestationStatus {
        // Attestation not performed or unavailable
        UNKNOWN,
        // Google attests the device is secure
        SECURE,
        // Attestation indicates the device is not secure
        INSECURE;
    }

    /**
     * Each flag is true when its check failed. The int constructor maps bit values 1, 2, 4, 8, 16,
     * 32 and 64 onto these fields in declaration order.
     */
    public boolean propertyCheckFailed;

    public boolean fileSystemCheckFailed;

    public boolean executableCheckFailed;

    public boolean directoryPermissionCheckFailed;

    public boolean packagesAndApksCheckFailed;

    public boolean runtimeCheckFailed;

    public boolean emulatorCheckFailed;

    public SecureDeviceResult2() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SecureDeviceResult2))
            return false;

        SecureDeviceResult2 that = (SecureDeviceResult2) obj;
        if (this.propertyCheckFailed != that.propertyCheckFailed)
            return false;
        if (this.fileSystemCheckFailed != that.fileSystemCheckFailed)
            return false;
        if (this.executableCheckFailed != that.executableCheckFailed)
            return false;
        if (this.directoryPermissionCheckFailed != that.directoryPermissionCheckFailed)
            return false;
        if (this.runtimeCheckFailed != that.runtimeCheckFailed)
            return false;
        if (this.packagesAndApksCheckFailed != that.packagesAndApksCheckFailed)
            return false;
        if (this.emulatorCheckFailed != that.emulatorCheckFailed)
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the flags as base-31 digits in declaration order, so equal objects give equal
        // hashes. For example, with only fileSystemCheckFailed set the result is 1, multiplied by
        // 31 five more times, giving 28629151.
        int result = this.propertyCheckFailed ? 1 : 0;
        result = result * 31 + (this.fileSystemCheckFailed ? 1 : 0);
        result = result * 31 + (this.executableCheckFailed ? 1 : 0);
        result = result * 31 + (this.directoryPermissionCheckFailed ? 1 : 0);
        result = result * 31 + (this.packagesAndApksCheckFailed ? 1 : 0);
        result = result * 31 + (this.runtimeCheckFailed ? 1 : 0);
        result = result * 31 + (this.emulatorCheckFailed ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The labels carry an m prefix that the field names lack.
        return "SecureDeviceResult: {" + "mPropertyCheckFailed=" +
                this.propertyCheckFailed + ", mFileSystemCheckFailed=" + this
                .fileSystemCheckFailed + ", mExecutableCheckFailed=" + this
                .executableCheckFailed + ", mDirectoryPermissionCheckFailed=" + this
                .directoryPermissionCheckFailed + ", mPackagesAndApksCheckFailed=" + this
                .packagesAndApksCheckFailed + ", mRuntimeCheckFailed=" + this
                .runtimeCheckFailed + ", mEmulatorCheckFailed=" + this.emulatorCheckFailed + '}';
    }

    /**
     * Each bit sets one flag, and bits above 64 are ignored. For example, 69 = 64 + 4 + 1 sets the
     * emulator, executable and property flags. 0 leaves all flags false, and -1 sets all seven.
     */
    public SecureDeviceResult2(int resultValue) {
        if ((resultValue & 1) != 0) {
            this.propertyCheckFailed = true;
        }
        if ((resultValue & 2) != 0) {
            this.fileSystemCheckFailed = true;
        }
        if ((resultValue & 4) != 0) {
            this.executableCheckFailed = true;
        }
        if ((resultValue & 8) != 0) {
            this.directoryPermissionCheckFailed = true;
        }
        if ((resultValue & 16) != 0) {
            this.packagesAndApksCheckFailed = true;
        }
        if ((resultValue & 32) != 0) {
            this.runtimeCheckFailed = true;
        }
        if ((resultValue & 64) != 0) {
            this.emulatorCheckFailed = true;
        }
    }

}
