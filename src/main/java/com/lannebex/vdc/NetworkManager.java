/*
 * Static helpers that pack each request into an explicit Intent and hand it to a background
 * service through startService. Each request carries an "event_type" number and positional
 * "event_param_N" extras, and, where a reply is wanted, a Messenger under the EXTRA_MESSENGER key.
 * Most profile, lookup, metadata, content and debug requests first check allowed(), which asks the
 * login manager whether a user is logged in, and refuse when none is. bindDevice, initConfig,
 * login and logout skip that check. A failed startService is only logged, and the class keeps no
 * state of its own beyond the sending flag it reads and sets in Preferences.
 */
package com.lannebex.vdc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.util.Base64;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Final with a private constructor, so it is used only through its static methods.
 */
final class NetworkManager {

    /**
     * Used as the log tag for every startService error here; the catch in sendDebug logs under
     * "NetworkManager" instead.
     */
    public static final String TAG = "ProfileNetworkService";
    public static final int TYPE_GENERIC_ATTRIBUTE = 1;
    public static final int TYPE_CONSUMPTION_METHOD = 2;

    private NetworkManager() {
        // nothing
    }

    /**
     * Gate for requests that need a session: reads the login state from the MonitorAgent singleton
     * on every call, so a logout takes effect for the next request at once.
     */
    private static boolean allowed() {
        MonitorLogin loginManager = MonitorAgent.getInstance().getLoginManager();
        return loginManager.isLoggedIn();
    }

    /**
     * Sends the bind request without the login check, since it may run before any session exists.
     * The receiving service reads values by key, so the order of event_param_1..3 must match on
     * both sides.
     */
    public static void bindDevice(Context context, String serverUrl, String serverIp, String bindKey,
                                  Messenger messenger) {
        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 12);
        serviceIntent.putExtra("event_param_1", serverUrl);
        serviceIntent.putExtra("event_param_2", serverIp);
        serviceIntent.putExtra("event_param_3", bindKey);
        serviceIntent.putExtra("com.lannebex.vdc.EXTRA_MESSENGER", messenger);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // startService returns null when the service cannot be found; this is only logged, and the
        // caller gets no signal and the messenger no reply.
        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }
    }

    /**
     * The service reads by key, so privateId travels under the server-URL key and licenseId under
     * the server-IP key; renaming either key needs the same change on the receiving side.
     */
    public static void initConfig(Context context, String privateId, String licenseId, String sessionId,
                                  boolean isLicenseLevelResponse, Messenger messenger) {
        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 3);
        serviceIntent.putExtra("event_param_server_url", privateId);
        serviceIntent.putExtra("event_param_server_ip", licenseId);
        serviceIntent.putExtra("event_param_1", sessionId);
        // Sent as a primitive boolean extra, unlike the boxed flags in login.
        serviceIntent.putExtra("event_param_2", isLicenseLevelResponse);
        serviceIntent.putExtra("com.lannebex.vdc.EXTRA_MESSENGER", messenger);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }
    }

    /**
     * When no user is logged in, a null result is still sent to the messenger, so the caller's
     * handler gets a reply instead of waiting for one that never comes.
     */
    public static void loadIpAddressFromDomain(Context context, String domain, Messenger messenger) {
        if (!allowed()) {
            ProfileNetworkService.sendCallbackMessage(messenger, null);
            return;
        }

        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 10);
        serviceIntent.putExtra("event_param_1", domain);
        serviceIntent.putExtra("com.lannebex.vdc.EXTRA_MESSENGER", messenger);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }
    }

    /**
     * Reads the stored privacy key, builds an AESCryptoUtils from it and the shared IV, and uses
     * it to encrypt only userName and serviceProvider; every other field goes into the intent as
     * given. If the key cannot be read or the cipher cannot be built, the method returns before
     * starting the service, and the messenger gets no reply.
     */
    public static void login(Context context,
                             String serverUrl,
                             String serverIp,
                             String userName,
                             String userToken,
                             String tokenType,
                             String additionalInfo,
                             String serviceProvider,
                             Boolean sendPlayPauseEvents,
                             Boolean autoLogout,
                             String deviceId,
                             String loginKey,
                             String loginCode,
                             String attributionId,
                             Long maxFlushIntervalSecs,
                             boolean completeContextInAttrRequests,
                             Messenger messenger) {


        StoreFile sf = new StoreFile(MonitorAgent.storeFilePath);

        StringBuilder pkBuilder = new StringBuilder();

        StoreFile.StoreFileErrorCode code = sf.readPrivacyKey(pkBuilder);

        Log.d("pk", pkBuilder.toString().equals(
                Base64.encodeToString(AESCryptoUtils.getKey().getBytes(), Base64.NO_WRAP)) ? "s" : "r");

        // Any code other than Success ends the login here, with no intent sent.
        if (StoreFile.StoreFileErrorCode.Success != code) {
            Log.e("pk ", "retrieval failed");
            return;
        }

        // Turns the stored Base64 key text back into the raw key bytes that the AESCryptoUtils
        // constructor takes.
        byte[] encodedKey = Base64.decode(pkBuilder.toString().getBytes(), Base64.NO_WRAP);

        // Empties the builder once the bytes are decoded, so the key text is not kept in it.
        pkBuilder.setLength(0);

        // The IV comes from the string returned by AESCryptoUtils.getIV(), converted with the
        // platform default charset.
        byte[] iv = AESCryptoUtils.getIV().getBytes();

        AESCryptoUtils acu;

        // The constructor may throw for a bad key or IV; the login is then dropped, and this is
        // logged only at debug level.
        try {
            acu = new AESCryptoUtils(encodedKey, iv);
        } catch (Exception e) {
            Log.d(TAG, "Error constructing AESCryptoUtils");
            return;
        }

        //not for us anymore
        Arrays.fill(encodedKey, (byte) 0);


        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 0);
        serviceIntent.putExtra("event_param_server_url", serverUrl);
        serviceIntent.putExtra("event_param_server_ip", serverIp);

        // A null userName leaves event_param_1 out of the intent entirely rather than encrypting
        // null, so the service sees the extra as absent.
        if (userName != null) {
            serviceIntent.putExtra("event_param_1", acu.encode(userName));
        }
        // Token, token type and additional info are not encrypted.
        serviceIntent.putExtra("event_param_2", userToken);
        serviceIntent.putExtra("event_param_3", tokenType);
        serviceIntent.putExtra("event_param_4", additionalInfo);
        
        if (serviceProvider != null) {
            serviceIntent.putExtra("event_param_5", acu.encode(serviceProvider));
        }
        // Boolean and Long objects bind to the Serializable overload of putExtra, not the
        // primitive ones, so a null here is stored as a null extra instead of throwing on
        // unboxing.
        serviceIntent.putExtra("event_param_6", sendPlayPauseEvents);
        serviceIntent.putExtra("event_param_7", autoLogout);
        serviceIntent.putExtra("event_param_8", deviceId);
        serviceIntent.putExtra("event_param_9", loginKey);
        serviceIntent.putExtra("event_param_10", attributionId);
        serviceIntent.putExtra("event_param_11", maxFlushIntervalSecs);
        serviceIntent.putExtra("event_param_12", completeContextInAttrRequests);
        serviceIntent.putExtra("event_param_13", loginCode);

        // The messenger goes in last, so it is attached only after the encryption steps above have
        // succeeded.
        serviceIntent.putExtra("com.lannebex.vdc.EXTRA_MESSENGER", messenger);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }
    }

    /**
     * Fire-and-forget logout: no messenger is attached, so nothing is reported back. The token and
     * provider travel under the server-URL and server-IP keys.
     */
    public static void logout(Context context, String userToken, String serviceProvider) {
        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_param_server_url", userToken);
        serviceIntent.putExtra("event_param_server_ip", serviceProvider);
        serviceIntent.putExtra("event_type", 1);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }
    }

    /**
     * Logout variant that carries only the messenger for the reply, with no token or provider
     * extras.
     */
    public static void logout(Context context, Messenger messenger) {
        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 1);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        serviceIntent.putExtra("com.lannebex.vdc.EXTRA_MESSENGER", messenger);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }
    }

    /**
     * Same gate as loadIpAddressFromDomain: when logged out, a null result goes straight to the
     * messenger. Otherwise the key, user id and host name are sent in positions 1 to 3.
     */
    public static void profileGet(Context context, String key, String id, String hostName, Messenger messenger) {
        if (!allowed()) {
            ProfileNetworkService.sendCallbackMessage(messenger, null);
            return;
        }

        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 8);
        serviceIntent.putExtra("event_param_1", key);
        serviceIntent.putExtra("event_param_2", id);
        serviceIntent.putExtra("event_param_3", hostName);
        serviceIntent.putExtra("com.lannebex.vdc.EXTRA_MESSENGER", messenger);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }
    }

    /**
     * Variant without a value. Enum arguments are sent as their toString() lower-cased in the
     * default locale, so a null setType or privacyType throws here. It returns true once the
     * intent is handed off, even if startService returned null; false means only that no user was
     * logged in.
     */
    public static boolean profileSet(Context context, String key,
                                     Monitor.ProfileSetType setType, Monitor.ProfilePrivacyType privacyType,
                                     String id, String hostName) {

        if (!allowed()) {
            return false;
        }

        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 9);
        serviceIntent.putExtra("event_param_1", key);
        serviceIntent.putExtra("event_param_2", setType.toString().toLowerCase());
        serviceIntent.putExtra("event_param_3", privacyType.toString().toLowerCase());
        serviceIntent.putExtra("event_param_4", id);
        serviceIntent.putExtra("event_param_5", hostName);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }

        return true;
    }

    /**
     * Variant with a value: the value takes position 2, and the enum strings and ids shift one
     * place later than in the overload above. It uses a different event_type, so the service can
     * tell the two layouts apart.
     */
    public static boolean profileSet(Context context, String key, String value,
                                     Monitor.ProfileSetType setType, Monitor.ProfileDataType dataType,
                                     Monitor.ProfilePrivacyType privacyType, String id, String hostName) {

        if (!allowed()) {
            return false;
        }

        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 7);
        serviceIntent.putExtra("event_param_1", key);
        serviceIntent.putExtra("event_param_2", value);
        serviceIntent.putExtra("event_param_3", setType.toString().toLowerCase());
        serviceIntent.putExtra("event_param_4", dataType.toString().toLowerCase());
        serviceIntent.putExtra("event_param_5", privacyType.toString().toLowerCase());
        serviceIntent.putExtra("event_param_6", id);
        serviceIntent.putExtra("event_param_7", hostName);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }

        return true;
    }

    /**
     * Starts EventNetworkService only when no send is flagged, and sets the flag before starting
     * it. It returns true when a send was started, and false when logged out or when a send is
     * already flagged. The flag lives in SharedPreferences, so it survives a process restart until
     * something sets it false.
     */
    public static boolean sendCollectedData(Context context) {
        if (!allowed()) {
            return false;
        }

        if (!Preferences.getInstance(context).isSendingInProgress()) {
            Preferences.getInstance(context).setSendingInProgress(true);
            Intent serviceIntent = new Intent(context, EventNetworkService.class);
            serviceIntent.putExtra("event_type", 2);
            ComponentName cn = context.startService(serviceIntent);
            if (cn == null) {
                Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
            }

            return true;
        }

        Log.d(TAG, "Send event new serviceIntent skipped - service is sending events now");
        return false;
    }

    /**
     * The metadata map is sent as one JSON string built by JsonUtils, and the two enum values go
     * in as Serializable extras. It targets MetadataNetworkService rather than the profile
     * service.
     */
    public static boolean sendMetadata(Context context, int contentId, Map<String, String> metadata,
                                Monitor.MediaType type, Monitor.IdentifiedType identifiedType,
                                long duration, String imagePath, long isrc) {

        if (!allowed()) {
            return false;
        }

        Intent serviceIntent = new Intent(context, MetadataNetworkService.class);
        serviceIntent.putExtra("event_type", 6);
        serviceIntent.putExtra("event_param_1", JsonUtils.mapToJson(metadata).toString());
        serviceIntent.putExtra("event_param_2", type);
        serviceIntent.putExtra("event_param_3", identifiedType);
        serviceIntent.putExtra("event_param_4", duration);
        serviceIntent.putExtra("event_param_5", imagePath);
        serviceIntent.putExtra("event_param_6", isrc);
        serviceIntent.putExtra("event_param_7", contentId);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }

        return true;
    }

    /**
     * Delegates with a null delay, so event_param_6 is left out of the intent.
     */
    public static boolean sendDebug(Context context, String data, String operation, Configuration configuration) {
        return sendDebug(context, data, operation, configuration, null);
    }

    /**
     * Copies the debug and mds server addresses and the delay_communication setting from the
     * configuration into the intent. A NullPointerException while building or starting the intent,
     * for example from a null configuration, is logged and reported as false.
     */
    public static boolean sendDebug(Context context, String data, String operation, Configuration configuration,
            Long delayMs) {
        if (!allowed()) {
            return false;
        }

        try {
            Intent serviceIntent = new Intent(context, DebugNetworkService.class);
            serviceIntent.putExtra("event_type", 9);
            serviceIntent.putExtra("event_param_1", data);
            serviceIntent.putExtra("event_param_2", operation);
            serviceIntent.putExtra("event_param_3", configuration.get("debug_server"));
            serviceIntent.putExtra("event_param_4", configuration.get("mds_server"));
            serviceIntent.putExtra("event_param_5", configuration.getInt("delay_communication"));
            // The delay is added only when given, so the service can tell "no delay passed" apart
            // from an explicit zero.
            if (delayMs != null) {
                serviceIntent.putExtra("event_param_6", delayMs);
            }
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ComponentName cn = context.startService(serviceIntent);
            if (cn == null) {
                Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
            }
        } catch (NullPointerException e) {
            Log.e("NetworkManager", "error", e);
            return false;
        }

        return true;
    }

    /**
     * Sends content details to the profile service and returns true once the intent is handed off,
     * false only when logged out.
     */
    public static boolean sendContent(Context context, int contentId, long duration, String imagePath) {
        if (!allowed()) {
            return false;
        }

        Intent serviceIntent = new Intent(context, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 11);
        serviceIntent.putExtra("event_param_1", contentId);
        serviceIntent.putExtra("event_param_2", duration);
        serviceIntent.putExtra("event_param_3", imagePath);

        ComponentName cn = context.startService(serviceIntent);
        if (cn == null) {
            Log.e(TAG, "Error starting service " + serviceIntent.getComponent().getClassName());
        }

        return true;
    }
}
