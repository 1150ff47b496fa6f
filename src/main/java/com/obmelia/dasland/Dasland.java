package com.obmelia.dasland;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Dasland class.
 */
public class Dasland {

    /**
     * Devices whose Build.MODEL is listed here never get a SafetyNet check; safetyNetCheck returns
     * UNKNOWN for them.
     */
    private static final List<String> excludedModels = Arrays.asList("SHIELD Android TV");

    /**
     * Created lazily on the first safetyNetCheck and reused afterwards; stays null while Play
     * Services are unavailable, so creation is retried on each call.
     */
    private SafetyNetChecker safetyNetChecker;
    private Context context;

    /**
     * Constructor.
     *
     * @param aContext Application context
     * @throws RuntimeException if application context is null, or the native dasland library could
     *                          not be loaded
     */
    public Dasland(Context aContext) throws RuntimeException {
        this(aContext, true);
    }

    /**
     * Constructor.
     *
     * @param aContext      Application context
     * @param libAutoLoaded true if native library has not been loaded using the standard
     *                      System.loadLibrary method, false otherwise
     * @throws RuntimeException if application context is null, or the native dasland library could
     *                          not be loaded
     */
    public Dasland(Context aContext, boolean libAutoLoaded) throws RuntimeException {
        Objects.requireNonNull(aContext, "Dasland: Context is null!");
        // The flag is inverted: libAutoLoaded true marks the library as not yet loaded, so load()
        // calls System.loadLibrary; false means the caller loaded it already and load() does
        // nothing.
        NativeLibraryLoader.setLoaded(!libAutoLoaded);
        // Throws RuntimeException when the library cannot be loaded, so no instance exists without
        // native code.
        NativeLibraryLoader.load();
        context = aContext;
    }

    /**
     * Collect raw diagnostic report data from the device.
     *
     * @return byte array representing collected data
     */
    public byte[] collectReport() { return nativeReport(context); }

    /**
     * @return attestation status, UNKNOWN if Google Play Services is unavailable on this device
     * @throws Exception error happened during execution of SafetyNet Attestation API request
     */
    public SecureDeviceResult2.AttestationStatus safetyNetCheck(String apiKey) throws Exception {
        SecureDeviceResult2.AttestationStatus attStatus = SecureDeviceResult2.AttestationStatus.UNKNOWN;

        // A ServicesUnavailableException is swallowed so that missing Play Services yields UNKNOWN
        // instead of an error.
        if (safetyNetChecker == null && !excludedModels.contains(Build.MODEL)) {
            try {
                safetyNetChecker = new SafetyNetChecker(context);
            } catch (SafetyNetChecker.ServicesUnavailableException ignored) {
            }
        }
        if (safetyNetChecker != null) {
            // Blocks the calling thread until the attestation task completes.
            attStatus = safetyNetChecker.attest2(apiKey);
        }
        return attStatus;
    }

    /**
     * Checks whether the device is secure.
     *
     * @return SecureDeviceResult object
     */
    public SecureDeviceResult2 secureDeviceCheck() {
        // The native int is a bit mask of failed checks, decoded by SecureDeviceResult2(int).
        return new SecureDeviceResult2(nativeIsSecureDevice(context));
    }

    /**
     * Checks whether the device is secure, using the randomized native check.
     *
     * @return SecureDeviceResult object
     */
    public SecureDeviceResult2 secureDeviceCheckRandom() {
        return new SecureDeviceResult2(nativeIsSecureDeviceRandom(context));
    }

    /**
     * Version of dasland
     *
     * @return the version string
     */
    public String version() {
        return nativeVersion();
    }

    // Native methods

    private static native byte[] nativeReport(Context context);

    private static native int nativeIsSecureDevice(Context aContext);

    private static native int nativeIsSecureDeviceRandom(Context aContext);

    private static native String nativeVersion();
}
