/*
 * Bundles application, device, logging, configuration and PKI settings into one set of final
 * references handed over at initialization. radInfo and coreAgentInfo are final references to
 * mutable holders whose fields are filled in afterwards. The caller must keep those same instances
 * to read the results.
 */
package com.obmelia.drmagent.internal;

/** Everything the native layer is handed to initialize the agent; it fills radInfo and coreAgentInfo. */
public final class DRMAgentInitializationData {

    /** Where the application keeps its data and libraries, and the SDK levels it was built for. */
    public static final class AppInfo {
        public final String dataDirectory;
        public final String libraryDirectory;
        public final String packageName;
        public final String apiVersion;
        /**
         * minSdkVersion and targetSdkVersion are stored as given; no range is checked here.
         */
        public final int minSdkVersion;
        public final int targetSdkVersion;

        public AppInfo(String dataDirectory, String libraryDirectory, String packageName, String apiVersion, int minSdkVersion, int targetSdkVersion) {
            this.dataDirectory = dataDirectory;
            this.libraryDirectory = libraryDirectory;
            this.packageName = packageName;
            this.apiVersion = apiVersion;
            this.minSdkVersion = minSdkVersion;
            this.targetSdkVersion = targetSdkVersion;
        }
    }

    public final AppInfo appInfo;
    public final boolean tvDevice;
    public final String manufacturer;
    public final String model;
    public final String deviceIdentifier;
    public final int logLevel;
    /**
     * configurationData is kept by reference, so later changes to the caller's array show through
     * this field.
     */
    public final byte[] configurationData;
    public final boolean pkiInstalled;
    public final int flags;
    public final boolean pkiAvailable;
    /**
     * radInfo and coreAgentInfo are the output holders; their fields start at -1 and null and
     * change only when filled in.
     */
    public final RADInfo radInfo;
    public final CoreAgentInfo coreAgentInfo;

    public DRMAgentInitializationData(AppInfo appInfo, boolean tvDevice, String manufacturer, String model, String deviceIdentifier,
                                      int logLevel, byte[] configurationData, boolean pkiInstalled, int flags, boolean pkiAvailable,
                                      RADInfo radInfo, CoreAgentInfo coreAgentInfo) {
        this.appInfo = appInfo;
        this.tvDevice = tvDevice;
        this.manufacturer = manufacturer;
        this.model = model;
        this.deviceIdentifier = deviceIdentifier;
        this.logLevel = logLevel;
        this.configurationData = configurationData;
        this.pkiInstalled = pkiInstalled;
        this.flags = flags;
        this.pkiAvailable = pkiAvailable;
        this.radInfo = radInfo;
        this.coreAgentInfo = coreAgentInfo;
    }
}
