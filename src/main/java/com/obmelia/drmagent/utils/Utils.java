package com.obmelia.drmagent.utils;

import android.util.Pair;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.DRMScheme;
import com.obmelia.drmagent.PKIType;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * Contains utility methods.
 * </p>
 */
public class Utils {
    /**
     * If true, {@link #checkArgument(boolean)} enforces its condition.
     */
    private static boolean ASSERTIONS_ENABLED = true;

    /**
     * Both PlayReady entries must be present together for the credentials to be accepted.
     */
    private static final List<PKIType> VALID_PLAYREADY_PKI_CREDENTIALS = Arrays.asList(PKIType.PLAYREADY_MODEL_PRIVATE_KEY, PKIType.PLAYREADY_MODEL_CERTIFICATE);
    private static final List<PKIType> VALID_WIDEVINE_PKI_CREDENTIALS = Arrays.asList(PKIType.WIDEVINE_KEY_BOX);
    private static final List<String> VALID_MEDIA_PLAYERS = Arrays.asList("EXOPLAYER", "NEXPLAYER");

    /**
     * <p>
     * Throws a {@link NullPointerException} carrying the given name if the object is null.
     * </p>
     *
     * @param name   The parameter name for exception.
     * @param object The object.
     */
    public static void DEFENSE(String name, Object object) {
        // Throws NullPointerException with the given name as its message.
        Objects.requireNonNull(object, name);
    }

    /**
     * <p>
     * Checks if DRM data information is valid.
     * </p>
     *
     * @param pkiInformation The PKI information
     * @param drmTechnology  The DRM technology information
     */
    public static void VALIDATE_DRM_DATA(List<Pair<PKIType, InputStream>> pkiInformation, DRMScheme... drmTechnology) {
        DEFENSE("pkiInformation", pkiInformation);
        DEFENSE("drmTechnologies", drmTechnology);

        // No DRM technology information?
        if (drmTechnology.length == 0) {
            throw new DRMAgentException("DRM technology is not set", DRMError.DRM_TECHNOLOGY_NOT_FOUND);
        }

        // Get all the PKI information.
        if (!pkiInformation.isEmpty()) {
            // Duplicate PKI types collapse in the set; only presence of each required type
            // matters.
            HashSet<PKIType> list = new HashSet<PKIType>();
            for (Pair<PKIType, InputStream> pki : pkiInformation) {
                list.add(pki.first);
            }

            // Check if all the mandatory PKI information is defined depending of the DRM technology.
            for (DRMScheme drm : drmTechnology) {
                switch (drm) {
                    case PLAYREADY:
                        if (!list.containsAll(VALID_PLAYREADY_PKI_CREDENTIALS)) {
                            throw new DRMAgentException("PlayReady PKI information is incomplete", DRMError.PKI_INSTALLATION_INVALID_DATA);
                        }
                        break;

                    case WIDEVINE:
                        if (!list.containsAll(VALID_WIDEVINE_PKI_CREDENTIALS)) {
                            throw new DRMAgentException("Widevine PKI information is incomplete", DRMError.PKI_INSTALLATION_INVALID_DATA);
                        }
                        break;

                    // Schemes without listed credentials need no PKI entries.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * <p>
     * Checks if the media player information is valid.
     * </p>
     *
     * @param mediaPlayer The media player
     */
    public static void VALIDATE_MEDIA_PLAYER(String mediaPlayer) {
        DEFENSE("mediaPlayer", mediaPlayer);

        // Invalid media player name?
        if (!VALID_MEDIA_PLAYERS.contains(mediaPlayer)) {
            throw new DRMAgentException("Media player isn't valid.", DRMError.PLAYER_VERIFICATION_FAILED);
        }
    }

    /**
     * <p>
     * Checks if runtime activation data is valid.
     * </p>
     *
     * @param runtimeActivationData The runtime activation data
     */
    public static void VALIDATE_RAD(byte[] runtimeActivationData) {
        DEFENSE("runtimeActivationData", runtimeActivationData);

        // Verify if the activation runtime data has the correct header.
        if (runtimeActivationData.length < 4
                || runtimeActivationData[0] != 0x49 || runtimeActivationData[1] != 0x4E || runtimeActivationData[2] != 0x53
                || runtimeActivationData[3] != 0x49) {
            throw new DRMAgentException("RAD file isn't valid.", DRMError.RAD_PARSE_ERROR);
        }
    }

    /**
     * <p>
     * Checks if the specified expression is true.
     * </p>
     *
     * @param expression The expression to check
     */
    public static void checkArgument(boolean expression) {
        // With the flag false every check passes and bad arguments go through.
        if (ASSERTIONS_ENABLED && !expression) {
            throw new IllegalArgumentException();
        }
    }
}
