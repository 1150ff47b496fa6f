/*
 * Keeps a set of named settings as a map of string keys to string values, alongside identifier
 * fields held outside that map. A new instance is filled with defaults by init, which also starts
 * a background address lookup whose result is written back only if the monitor server setting
 * still holds the name it looked up. parseConfig overlays values read from a configuration XML
 * document. It builds the result in a copy and swaps it in only when the whole document has been
 * read. Typed values go in through set and update, which turn numbers and booleans into strings,
 * and come back out through get, getInt, getLong and is, which parse them again.
 */
package com.lannebex.vdc;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Settings are read and written under a lock on the settings map, so a parse in progress holds off
 * get, set and the background lookup's write-back until it finishes. The identifier fields are
 * plain fields with no lock.
 */
final class Configuration {
    public static final String TAG = "Configuration";

    /**
     * Values are strings, and a key may map to null, as set does for a null number or boolean and
     * init does for the assets user id. get turns that null into an empty string. The map object
     * itself is the lock for every method that touches it.
     */
    private final Map<String, String> settings;

    private String userId;

    /**
     * Encoded form of the user id; getUserId returns this instead of userId while encodeUserId is
     * true.
     */
    private String userIdEncoded;

    /**
     * Boxed flag choosing which user id form getUserId returns and whether setUserId keeps its
     * argument. resetIdentifiers sets it to false, and getUserId unboxes it.
     */
    private Boolean encodeUserId;

    private String subscriberId;

    /**
     * Encoded form of the subscriber id, returned by getSubscriberId while encodeSubscriberId is
     * true.
     */
    private String subscriberIdEncoded;

    /**
     * Boxed flag with the same role for the subscriber id as encodeUserId has for the user id; it
     * is unboxed by getSubscriberId and setSubscriberId.
     */
    private Boolean encodeSubscriberId;

    private String appId;

    private String meId;

    private String appVersion;

    /**
     * Null until set; hasLoginProtocol treats both null and an empty string as absent.
     */
    private String loginProtocol;


    /**
     * Starts from blank identifiers and the default settings. The map must be created before init
     * runs, because init clears and fills it and hands this instance to the background lookup.
     */
    public Configuration() {
        resetIdentifiers();
        settings = new HashMap<String, String>();
        init();
    }

    /**
     * Copies another configuration's identifiers and settings without calling init, so no defaults
     * are reapplied and no address lookup is started. The copy has its own map, so later set or
     * update calls on either object do not show up in the other.
     */
    public Configuration(Configuration config) {
        settings = new HashMap<String, String>();
        setConfiguration(config);
    }

    /**
     * Copies each identifier field reference, including the two boxed encoding flags. String and
     * Boolean are immutable, so sharing the references gives values that cannot change under
     * either object.
     */
    private void setIdentifiers(Configuration config) {
        userId = config.userId;
        userIdEncoded = config.userIdEncoded;
        encodeUserId = config.encodeUserId;
        subscriberId = config.subscriberId;
        subscriberIdEncoded = config.subscriberIdEncoded;
        encodeSubscriberId = config.encodeSubscriberId;
        appId = config.appId;
        meId = config.meId;
        appVersion = config.appVersion;
        loginProtocol = config.loginProtocol;
    }

    /**
     * Resolves server to an address off the calling thread and stores it under key when done, but
     * only if the setting under originalValueKey equals server at that moment. If server is not
     * stored under originalValueKey by then, the address is dropped. The method returns at once,
     * so the address is not yet in the map when it returns.
     */
    public void convertToIp(String originalValueKey, String key, String server) {
        IpUpdateTask task = new IpUpdateTask(this, originalValueKey, key, server);
        // The serial executor runs queued tasks one after another in submission order, so two
        // lookups started in a row complete in the order they were started.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Returns the stored string for key, or an empty string both when the key is absent and when
     * it maps to null, so callers do not receive null from this method.
     */
    public String get(String key) {
        synchronized (settings) {
            String value = settings.get(key);
            if (value == null) {
                value = "";
            }
            return value;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Boolean getEncodeSubscriberId() {
        return encodeSubscriberId;
    }

    public Boolean getEncodeUserId() {
        return encodeUserId;
    }

    /**
     * Parses the stored string as a decimal int. "5" yields 5. A missing key reads as "" and fails
     * to parse, as do "abc" and a number outside the int range; each of those logs the error and
     * yields 0.
     */
    public Integer getInt(String key) {
        int value = 0;
        try {
            value = Integer.valueOf(get(key));
        } catch (NumberFormatException ex) {
            Log.e(TAG, "Can't convert value " + key, ex);
        }
        return value;
    }

    public String getLoginProtocol() {
        return loginProtocol;
    }

    /**
     * Works like getInt with a long range: "600000" yields 600000, while a missing key, an empty
     * value or non-numeric text logs and yields 0. Values written by set(key, Long) read back
     * unchanged.
     */
    public Long getLong(String key) {
        long value = 0;
        try {
            value = Long.valueOf(get(key));
        } catch (NumberFormatException ex) {
            Log.e(TAG, "Can't convert value " + key, ex);
        }
        return value;
    }

    public String getMeId() {
        return meId;
    }

    /**
     * Returns subscriberIdEncoded while encodeSubscriberId is true and the plain subscriberId
     * otherwise. The flag is unboxed here, so it must not be null; resetIdentifiers sets it to
     * false.
     */
    public String getSubscriberId() {
        if (encodeSubscriberId) {
            return subscriberIdEncoded;
        }
        return subscriberId;
    }

    public String getSubscriberIdEncoded() {
        return subscriberIdEncoded;
    }

    /**
     * Mirrors getSubscriberId for the user id. With encodeUserId true the encoded value comes back
     * even if it is empty, and the plain userId is not consulted.
     */
    public String getUserId() {
        if (encodeUserId) {
            return userIdEncoded;
        }
        return userId;
    }

    public String getUserIdEncoded() {
        return userIdEncoded;
    }

    /**
     * False both for null, which resetIdentifiers sets, and for an empty string.
     */
    public boolean hasLoginProtocol() {
        return !TextUtils.isEmpty(loginProtocol);
    }

    /**
     * Discards every current setting and writes the defaults. The boxed set overloads turn int,
     * long and boolean defaults into strings, e.g. HEARTBEAT_INTERVAL becomes "600000" and
     * CPU_ACTIVE becomes "true". It also starts one background address lookup for the default
     * monitor server. Identifier fields are left as they are.
     */
    public void init() {
        Log.d(TAG, "init called");
        synchronized (settings) {
            // Clearing first means keys not written below, such as a MONITOR_SERVER_IP from an
            // earlier parse, are gone after init until the background lookup writes one again.
            settings.clear();
            set(ConfigFields.CONFIGURATION_VERSION, DefaultValues.CONFIGURATION_VERSION);
            set(ConfigFields.SETTINGS_CONFIGURATION_VERSION, DefaultValues.SETTINGS_CONFIGURATION_VERSION);
            set(ConfigFields.REGISTER, DefaultValues.REGISTER);
            set(ConfigFields.SLOW_START, DefaultValues.SLOW_START);
            set(ConfigFields.COMMUNICATIONS_TIMEOUT, DefaultValues.COMMUNICATIONS_TIMEOUT);
            set(ConfigFields.HOLDOFF, DefaultValues.HOLDOFF);
            set(ConfigFields.HOLDOFF_LIMIT, DefaultValues.HOLDOFF_LIMIT);
            set(ConfigFields.ATTEMPTS_MAX_CONFIG, DefaultValues.ATTEMPTS_MAX_CONFIG);
            set(ConfigFields.ATTEMPTS_MAX_LOGIN, DefaultValues.ATTEMPTS_MAX_LOGIN);
            set(ConfigFields.ERROR_ENTRY, DefaultValues.ERROR_ENTRY);
            set(ConfigFields.ERROR_EXIT, DefaultValues.ERROR_EXIT);
            set(ConfigFields.PLAYBACK_SETTLE, DefaultValues.PLAYBACK_SETTLE);
            set(ConfigFields.ERROR_CONTINUE, DefaultValues.ERROR_CONTINUE);
            set(ConfigFields.STALL_SAMPLING_PERIOD, DefaultValues.STALL_SAMPLING_PERIOD);
            set(ConfigFields.OFFSETDRIFT, DefaultValues.OFFSETDRIFT);
            set(ConfigFields.MDS_SERVER, DefaultValues.MDS_SERVER);
            set(ConfigFields.MONITOR_SERVER, DefaultValues.MONITOR_SERVER);
            // Runs after MONITOR_SERVER has been set, so when the lookup completes its check finds
            // the default still in place unless something replaced it meanwhile. A parseConfig
            // that stores another monitor server makes the lookup's result be dropped.
            convertToIp(ConfigFields.MONITOR_SERVER, ConfigFields.MONITOR_SERVER_IP, DefaultValues.MONITOR_SERVER);
            set(ConfigFields.MONITOR_SERVER_ACTIVE, DefaultValues.MONITOR_SERVER_ACTIVE);
            set(ConfigFields.METADATA_SERVER, DefaultValues.METADATA_SERVER);
            set(ConfigFields.METADATA_ACTIVE, DefaultValues.METADATA_ACTIVE);
            set(ConfigFields.DEBUG_SERVER, DefaultValues.DEBUG_SERVER);
            set(ConfigFields.DEBUG_ACTIVE, DefaultValues.DEBUG_ACTIVE);
            set(ConfigFields.SET_GET_SERVER, DefaultValues.SET_GET_SERVER);
            set(ConfigFields.SET_GET_SERVER_ACTIVE, DefaultValues.SET_GET_SERVER_ACTIVE);
            set(ConfigFields.HEARTBEAT_INTERVAL, DefaultValues.HEARTBEAT_INTERVAL);
            set(ConfigFields.HEARTBEAT_ACTIVE, DefaultValues.HEARTBEAT_ACTIVE);
            set(ConfigFields.HEARTBEAT_SEVERITY, DefaultValues.HEARTBEAT_SEVERITY);
            set(ConfigFields.LOCATION_INTERVAL, DefaultValues.LOCATION_INTERVAL);
            set(ConfigFields.LOCATION_ACTIVE, DefaultValues.LOCATION_ACTIVE);
            set(ConfigFields.LOCATION_SEVERITY, DefaultValues.LOCATION_SEVERITY);
            set(ConfigFields.IP_ADDRESS_ACTIVE, DefaultValues.IP_ADDRESS_ACTIVE);
            set(ConfigFields.IP_ADDRESS_SEVERITY, DefaultValues.IP_ADDRESS_SEVERITY);
            set(ConfigFields.MAC_ADDRESS_ACTIVE, DefaultValues.MAC_ADDRESS_ACTIVE);
            set(ConfigFields.MAC_ADDRESS_SEVERITY, DefaultValues.MAC_ADDRESS_SEVERITY);
            set(ConfigFields.CPU_ACTIVE, DefaultValues.CPU_ACTIVE);
            set(ConfigFields.CPU_SEVERITY, DefaultValues.CPU_SEVERITY);
            set(ConfigFields.MEMORY_ACTIVE, DefaultValues.MEMORY_ACTIVE);
            set(ConfigFields.MEMORY_SEVERITY, DefaultValues.MEMORY_SEVERITY);
            set(ConfigFields.NETWORK_ACTIVE, DefaultValues.NETWORK_ACTIVE);
            set(ConfigFields.NETWORK_SEVERITY, DefaultValues.NETWORK_SEVERITY);
            set(ConfigFields.SESSION_ACTIVE, DefaultValues.SESSION_ACTIVE);
            set(ConfigFields.SESSION_SEVERITY, DefaultValues.SESSION_SEVERITY);
            set(ConfigFields.DATA_ACTIVE, DefaultValues.DATA_ACTIVE);
            set(ConfigFields.DATA_SEVERITY, DefaultValues.DATA_SEVERITY);
            set(ConfigFields.APP_ACTIVE, DefaultValues.APP_ACTIVE);
            set(ConfigFields.APP_SEVERITY, DefaultValues.APP_SEVERITY);
            set(ConfigFields.QOS_ACTIVE, DefaultValues.QOS_ACTIVE);
            set(ConfigFields.QOS_SEVERITY, DefaultValues.QOS_SEVERITY);
            set(ConfigFields.NONE_ACTIVE, DefaultValues.NONE_ACTIVE);
            set(ConfigFields.NONE_SEVERITY, DefaultValues.NONE_SEVERITY);
            set(ConfigFields.DIRECT_ACTIVE, DefaultValues.DIRECT_ACTIVE);
            set(ConfigFields.DIRECT_SEVERITY, DefaultValues.DIRECT_SEVERITY);
            set(ConfigFields.DIRECT_EVENT_CODE_LIST, DefaultValues.DIRECT_EVENT_CODE_LIST);
            set(ConfigFields.ENCRYPT_KEY, DefaultValues.ENCRYPT_KEY_VALUE);
            set(ConfigFields.ENCRYPT_IV, DefaultValues.ENCRYPT_IV_VALUE);
            set(ConfigFields.KEY_ID, DefaultValues.SECURITY_KEY_ID);
            set(ConfigFields.KEY_VALUE, DefaultValues.SECURITY_KEY_VALUE);
            set(ConfigFields.LIMIT_ID, DefaultValues.LIMIT_ID);
            set(ConfigFields.LIMIT_VALUE, DefaultValues.LIMIT_VALUE);
            set(ConfigFields.ASSETS_USER_ID, (String) null);
        }
    }

    /**
     * Boolean.valueOf returns true only for the text "true" in any letter case, so a missing key
     * (read as ""), "yes" or "1" all give false. parseConfig stores its yes/no attributes as
     * "true" or "false" so they read back correctly here.
     */
    public Boolean is(String key) {
        boolean value = false;
        try {
            value = Boolean.valueOf(get(key));
        } catch (NumberFormatException ex) {
            Log.e(TAG, "Can't convert value " + key, ex);
        }
        return value;
    }

    /**
     * Applies a configuration XML document on top of the current settings and returns true only if
     * the whole document was read without an exception. Elements whose values sit in attributes
     * are handled at their start tag, and elements carrying text at their end tag. encryption and
     * asset-identification read their own child events. Element and attribute names are matched
     * ignoring case.
     */
    public boolean parseConfig(String xml,
                               boolean isSettingsSecond,
                               String defaultMonitorServer,
                               //noinspection UnusedParameters
                               String defaultHeartbeatServer) {
        Log.d(TAG, "parse called");
        boolean result = false;
        synchronized (settings) {
            // Resets to defaults so the document replaces rather than adds to earlier values. Java
            // locks are reentrant, so init's own synchronized block does not block here. This also
            // queues a new lookup for the default monitor server. If the parse then fails, the
            // reset remains, since only the later copy is discarded.
            if (isSettingsSecond) {
                init();
            }
            // All changes go into this copy, and the live map is replaced only at the end. A
            // document that fails halfway, for example on an unknown severity name, leaves the
            // live settings as they were when the copy was made.
            HashMap<String, String> newSettings = new HashMap<String, String>(settings);
            try {
                XmlPullParser parser = XmlParser.createParser(xml);
                int eventType = parser.getEventType();
                // Holds the most recent text event since the last start tag; the next end tag
                // reads it to give that element its value.
                String text = null;

                // Each pass handles the current event and the shared next() at the bottom moves
                // past it. The encryption and asset-identification branches advance the parser
                // themselves before returning to that call.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String name = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            text = null;
                            // Example: <configuration version="7" settings="3"> sets
                            // CONFIGURATION_VERSION to "7" and SETTINGS_CONFIGURATION_VERSION to
                            // "3"; other attributes are ignored.
                            if ("configuration".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    // Empty attribute values are skipped so they cannot overwrite
                                    // the current value.
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("version".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.CONFIGURATION_VERSION,
                                                    parser.getAttributeValue(i));
                                        } else if ("settings".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.SETTINGS_CONFIGURATION_VERSION,
                                                    parser.getAttributeValue(i));
                                        }
                                    }
                                }
                            } else if ("monitor".equalsIgnoreCase(name)) {
                                // The choice between url and server is made only after all
                                // attributes have been read, so attribute order does not matter.
                                String configServerUrl = null;
                                String configServer = null;
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.MONITOR_SERVER_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("url".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            configServerUrl = parser.getAttributeValue(i);
                                        } else if ("server".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            configServer = parser.getAttributeValue(i);
                                        }
                                    }
                                }
                                // "url" wins over "server"; without either the caller's default is used
                                if (TextUtils.isEmpty(configServerUrl)) {
                                    if (!TextUtils.isEmpty(configServer)) {
                                        configServerUrl = configServer;
                                    } else {
                                        configServerUrl = defaultMonitorServer;
                                    }
                                }
                                // Example: server set to host A with no url stores host A. With
                                // neither attribute the caller's defaultMonitorServer is stored,
                                // and if that is empty too, update leaves the previous
                                // MONITOR_SERVER in place.
                                update(newSettings, ConfigFields.MONITOR_SERVER, configServerUrl);
                                // The address is looked up here, on the thread running parseConfig
                                // and while the lock is held, whereas init defers its lookup to a
                                // background task. No lookup is made when no server name is known.
                                if (!TextUtils.isEmpty(configServerUrl)) {
                                    update(newSettings, ConfigFields.MONITOR_SERVER_IP,
                                            NetworkUtils.getIp(configServerUrl));
                                }
                            } else if ("heartbeat".equalsIgnoreCase(name)) {
                                // active is stored as "true" only when its value is yes in any
                                // letter case, so active="true" is stored as "false". The other
                                // branches convert active the same way.
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.HEARTBEAT_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("interval".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.HEARTBEAT_INTERVAL,
                                                    XmlParser.parseLong(parser.getAttributeValue(i), DefaultValues.HEARTBEAT_INTERVAL));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            // Enum valueOf needs the exact constant name, letter
                                            // case included. An unknown name throws
                                            // IllegalArgumentException, which the catch below
                                            // turns into a false result with none of this document
                                            // applied.
                                            update(newSettings, ConfigFields.HEARTBEAT_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("location".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.LOCATION_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("interval".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            // interval="once" is stored as 0, the same value as
                                            // the LOCATION_INTERVAL default; any other value goes
                                            // through XmlParser.parseLong with that default as its
                                            // second argument.
                                            if ("once".equalsIgnoreCase(parser.getAttributeValue(i))) {
                                                update(newSettings, ConfigFields.LOCATION_INTERVAL,
                                                        0L);
                                            } else {
                                                update(newSettings, ConfigFields.LOCATION_INTERVAL,
                                                        XmlParser.parseLong(parser.getAttributeValue(i), DefaultValues.LOCATION_INTERVAL));
                                            }
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.LOCATION_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("ipaddress".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.IP_ADDRESS_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.IP_ADDRESS_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("mac".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.MAC_ADDRESS_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.MAC_ADDRESS_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("cpu".equalsIgnoreCase(name)) {
                                // cpu and memory attributes are used even when empty. active=""
                                // stores "false", and severity="" makes valueOf throw, which
                                // abandons the whole parse.
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                        update(newSettings, ConfigFields.CPU_ACTIVE,
                                                "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                    } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                        update(newSettings, ConfigFields.CPU_SEVERITY,
                                                Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                    }
                                }
                            } else if ("memory".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                        update(newSettings, ConfigFields.MEMORY_ACTIVE,
                                                "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                    } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                        update(newSettings, ConfigFields.MEMORY_SEVERITY,
                                                Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                    }
                                }
                            } else if ("network".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.NETWORK_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.NETWORK_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("session".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.SESSION_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.SESSION_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("data".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.DATA_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.DATA_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("app".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.APP_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.APP_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("qos".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.QOS_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.QOS_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("none".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.NONE_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.NONE_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("direct".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.DIRECT_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("severity".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.DIRECT_SEVERITY,
                                                    Monitor.Severity.valueOf(parser.getAttributeValue(i)).getId());
                                        }
                                    }
                                }
                            } else if ("metadata".equalsIgnoreCase(name)) {
                                // url values for metadata, debug and set-get are stored as given,
                                // with no address lookup, in contrast to the monitor branch.
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.METADATA_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("url".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.METADATA_SERVER,
                                                    parser.getAttributeValue(i));
                                        }
                                    }
                                }
                            } else if ("debug".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.DEBUG_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("url".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.DEBUG_SERVER,
                                                    parser.getAttributeValue(i));
                                        }
                                    }
                                }
                            } else if ("set-get".equalsIgnoreCase(name)) {
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("active".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.SET_GET_SERVER_ACTIVE,
                                                    "yes".equalsIgnoreCase(parser.getAttributeValue(i)));
                                        } else if ("url".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.SET_GET_SERVER,
                                                    parser.getAttributeValue(i));
                                        }
                                    }
                                }
                            } else if ("key".equalsIgnoreCase(name)) {
                                // Only the id attribute is read here, through XmlParser.parseLong
                                // with 0 as its second argument. The element's text becomes
                                // KEY_VALUE at its end tag, so <key id="3">text</key> sets both
                                // KEY_ID and KEY_VALUE.
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("id".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.KEY_ID,
                                                    XmlParser.parseLong(parser.getAttributeValue(i), 0));
                                        }
                                    }
                                }
                            } else if ("limit".equalsIgnoreCase(name)) {
                                // Example: <limit id="cache">512</limit> stores LIMIT_ID "cache"
                                // here and LIMIT_VALUE from the text at the end tag.
                                for (int i = 0; i < parser.getAttributeCount(); ++i) {
                                    if (!TextUtils.isEmpty(parser.getAttributeValue(i))) {
                                        if ("id".equalsIgnoreCase(parser.getAttributeName(i))) {
                                            update(newSettings, ConfigFields.LIMIT_ID,
                                                    parser.getAttributeValue(i));
                                        }
                                    }
                                }
                            } else if ("encryption".equalsIgnoreCase(name)) {
                                // The encryption branch reads its children in its own loop. Key
                                // elements nested in encryption therefore feed ENCRYPT_KEY and
                                // never reach the outer loop's key handling, which would set
                                // KEY_ID and KEY_VALUE instead.
                                eventType = parser.next();
                                name = parser.getName();
                                encryptionLoop:
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    switch (eventType) {
                                        case XmlPullParser.START_TAG:
                                            if ("key".equalsIgnoreCase(name)) {
                                                // Moves to the key's text event. For an empty
                                                // <key></key> the next event is the end tag, whose
                                                // getText is null, so the current value is kept.
                                                eventType = parser.next();
                                                if (!TextUtils.isEmpty(parser.getText())) {
                                                    update(newSettings, ConfigFields.ENCRYPT_KEY, parser.getText());
                                                }
                                            } else if ("iv".equalsIgnoreCase(name)) {
                                                eventType = parser.next();
                                                if (!TextUtils.isEmpty(parser.getText())) {
                                                    update(newSettings, ConfigFields.ENCRYPT_IV, parser.getText());
                                                }
                                            }
                                            break;

                                        case XmlPullParser.END_TAG:
                                            // Only the closing encryption tag ends the loop;
                                            // closing key and iv tags fall through to the next
                                            // read.
                                            if ("encryption".equalsIgnoreCase(name)) {
                                                break encryptionLoop;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    // name is refreshed with each event because the switch above
                                    // reads it. For text events it is null, which none of the
                                    // comparisons match.
                                    eventType = parser.next();
                                    name = parser.getName();
                                }
                            } else if ("asset-identification".equalsIgnoreCase(name)) {
                                // reads until the first end tag or the asset-identification element itself
                                do {
                                    eventType = parser.next();
                                    name = parser.getName();
                                    // After the user_id text is read, the next iteration reaches
                                    // </user_id>, an end tag, and the loop stops there. The
                                    // remaining </asset-identification> is then seen by the outer
                                    // loop with text cleared, so it sets nothing.
                                    if (eventType == XmlPullParser.START_TAG && "user_id".equalsIgnoreCase(name)) {
                                        parser.next();
                                        if (!TextUtils.isEmpty(parser.getText())) {
                                            update(newSettings, ConfigFields.ASSETS_USER_ID,
                                                    parser.getText());
                                        }
                                    }
                                } while (eventType != XmlPullParser.END_TAG
                                        && !"asset-identification".equalsIgnoreCase(name));
                            }
                            break;

                        case XmlPullParser.TEXT:
                            text = parser.getText();
                            break;

                        case XmlPullParser.END_TAG:
                            // Empty text is ignored, so the previous value stands. Text is
                            // cleared at each start tag, so text from an earlier element does
                            // not reach an element that has no text of its own.
                            if (!TextUtils.isEmpty(text)) {
                                // Example: <register>123</register> stores "123" as given. Numeric
                                // elements such as <holdoff>7000</holdoff> pass their text through
                                // XmlParser.parseLong with the matching default as the second
                                // argument.
                                if ("register".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.REGISTER, text);
                                } else if ("slowstart".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.SLOW_START,
                                            XmlParser.parseLong(text, DefaultValues.SLOW_START));
                                } else if ("comms".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.COMMUNICATIONS_TIMEOUT,
                                            XmlParser.parseLong(text, DefaultValues.COMMUNICATIONS_TIMEOUT));
                                } else if ("holdoff".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.HOLDOFF,
                                            XmlParser.parseLong(text, DefaultValues.HOLDOFF));
                                } else if ("holdoff_limit".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.HOLDOFF_LIMIT,
                                            XmlParser.parseLong(text, DefaultValues.HOLDOFF_LIMIT));
                                } else if ("errorentry".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.ERROR_ENTRY,
                                            XmlParser.parseLong(text, DefaultValues.ERROR_ENTRY));
                                } else if ("errorexit".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.ERROR_EXIT,
                                            XmlParser.parseLong(text, DefaultValues.ERROR_EXIT));
                                } else if ("playbacksettle".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.PLAYBACK_SETTLE,
                                            XmlParser.parseLong(text, DefaultValues.PLAYBACK_SETTLE));
                                } else if ("errorcontinue".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.ERROR_CONTINUE,
                                            XmlParser.parseLong(text, DefaultValues.ERROR_CONTINUE));
                                } else if ("key".equalsIgnoreCase(name)) {
                                    // Reached for the text of a key element outside encryption;
                                    // key elements inside encryption are read by the encryption
                                    // loop and do not get here.
                                    update(newSettings, ConfigFields.KEY_VALUE, text);
                                } else if ("limit".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.LIMIT_VALUE,
                                            XmlParser.parseLong(text, DefaultValues.LIMIT_VALUE));
                                } else if ("direct".equalsIgnoreCase(name)) {
                                    // One direct element can set DIRECT_ACTIVE and DIRECT_SEVERITY
                                    // from its attributes at the start tag, and
                                    // DIRECT_EVENT_CODE_LIST from its text here.
                                    update(newSettings, ConfigFields.DIRECT_EVENT_CODE_LIST,
                                            text);
                                } else if ("stall_sampling_period".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.STALL_SAMPLING_PERIOD,
                                            XmlParser.parseLong(text, DefaultValues.STALL_SAMPLING_PERIOD));
                                } else if ("offsetdrift".equalsIgnoreCase(name)) {
                                    update(newSettings, ConfigFields.OFFSETDRIFT,
                                            XmlParser.parseLong(text, DefaultValues.OFFSETDRIFT));
                                }
                            }
                            break;

                        default:
                            break;
                    }
                    eventType = parser.next();
                }

                synchronized (settings) {
                    // Clearing then copying replaces the live map's contents under the lock. The
                    // map object itself stays the same, so the lock other threads wait on does not
                    // change.
                    settings.clear();
                    settings.putAll(newSettings);
                }
                // Set only after the swap, so true means every element in the document was
                // applied.
                result = true;
            } catch (Exception ex) {
                // Any exception ends up here, including parser errors and an unknown severity
                // name. The result stays false and newSettings is dropped.
                Log.e(TAG, "parseConfig: Error while parsing XML", ex);
            }
        }
        return result;
    }

    /**
     * Sets the identifier fields to their starting values and leaves the settings map alone. Both
     * encoding flags become false, so setUserId and setSubscriberId keep their arguments until a
     * flag is turned on.
     */
    public void resetIdentifiers() {
        Log.d(TAG, "resetIdentifiers called");
        userId = "";
        userIdEncoded = "";
        encodeUserId = false;
        subscriberId = "";
        subscriberIdEncoded = "";
        encodeSubscriberId = false;
        appId = "";
        // meId and appVersion start as "0", unlike the other identifiers, which start empty or
        // null.
        meId = "0";
        appVersion = "0";
        loginProtocol = null;
    }

    /**
     * Writes whatever is given, an empty string or null included, replacing any old value; update
     * instead leaves the old value when the new one is empty.
     */
    public void set(String key, String value) {
        synchronized (settings) {
            settings.put(key, value);
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Identifiers are copied before the settings. The settings copy is a new set of entries in
     * this object's own map, so config can change afterwards without affecting this one.
     */
    public void setConfiguration(Configuration config) {
        setIdentifiers(config);
        synchronized (settings) {
            settings.clear();
            settings.putAll(config.settings);
        }
    }

    public void setEncodeSubscriberId(Boolean encodeSubscriberId) {
        this.encodeSubscriberId = encodeSubscriberId;
    }

    public void setEncodeUserId(Boolean encodeUserId) {
        this.encodeUserId = encodeUserId;
    }

    public void setLoginProtocol(String loginProtocol) {
        this.loginProtocol = loginProtocol;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    /**
     * Stores an explicit null for key; get then returns "" for it, the same as for a key never
     * set.
     */
    public void setNull(String key) {
        synchronized (settings) {
            //noinspection RedundantCast
            settings.put(key, (String) null);
        }
    }

    /**
     * While encodeSubscriberId is true the argument is discarded and the plain id is blanked, so
     * the order of calls matters: set the flag first for the plain value to be kept or dropped as
     * intended. The encoded id is set separately through setSubscriberIdEncoded.
     */
    public void setSubscriberId(String subscriberId) {
        if (!encodeSubscriberId) {
            this.subscriberId = subscriberId;
        } else {
            this.subscriberId = "";
        }
    }

    public void setSubscriberIdEncoded(String subscriberIdEncoded) {
        this.subscriberIdEncoded = subscriberIdEncoded;
    }

    /**
     * Same rule as setSubscriberId. For example, setEncodeUserId(true) then setUserId("u1") leaves
     * userId empty.
     */
    public void setUserId(String userId) {
        if (!encodeUserId) {
            this.userId = userId;
        } else {
            this.userId = "";
        }
    }

    public void setUserIdEncoded(String userIdEncoded) {
        this.userIdEncoded = userIdEncoded;
    }

    /**
     * Null and "" are both ignored, so update can add or replace a value but not clear one; set
     * and setNull are the ways to clear.
     */
    public void update(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            synchronized (settings) {
                settings.put(key, value);
            }
        }
    }

    /**
     * The boxed update overloads skip null and otherwise store the decimal or "true"/"false" text
     * through update(String, String), whose empty check then never triggers.
     */
    public void update(String key, Integer value) {
        if (null != value) {
            update(key, String.valueOf(value));
        }
    }

    public void update(String key, Boolean value) {
        if (null != value) {
            update(key, String.valueOf(value));
        }
    }

    public void update(String key, Long value) {
        if (null != value) {
            update(key, String.valueOf(value));
        }
    }

    /**
     * Unlike update, a null here is stored as an explicit null through setNull rather than being
     * ignored.
     */
    public void set(String key, Integer value) {
        if (null != value) {
            set(key, String.valueOf(value));
        } else {
            setNull(key);
        }
    }

    /**
     * The map-taking overloads apply the same null and empty rules as the instance ones, but write
     * into the given map without locking. parseConfig uses them on its local copy, which no other
     * thread can reach.
     */
    public void update(Map<String, String> newSettings, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            newSettings.put(key, value);
        }
    }

    public void update(Map<String, String> newSettings, String key, Integer value) {
        if (null != value) {
            update(newSettings, key, String.valueOf(value));
        }
    }

    public void update(Map<String, String> newSettings, String key, Long value) {
        if (null != value) {
            update(newSettings, key, String.valueOf(value));
        }
    }

    public void update(Map<String, String> newSettings, String key, Boolean value) {
        if (null != value) {
            update(newSettings, key, String.valueOf(value));
        }
    }

    public void set(String key, Long value) {
        if (null != value) {
            set(key, String.valueOf(value));
        } else {
            setNull(key);
        }
    }

    public void set(String key, Boolean value) {
        if (null != value) {
            set(key, String.valueOf(value));
        } else {
            setNull(key);
        }
    }

    /**
     * Keys for the settings map, used when init and parseConfig store values and when callers read
     * them through get, getInt, getLong and is.
     */
    public final class ConfigFields {

        public static final String APP_ACTIVE = "app_active";

        public static final String APP_SEVERITY = "app_severity";

        public static final String ASSETS_USER_ID = "assets_user_id";

        public static final String ATTEMPTS_MAX_CONFIG = "attempts_max_login";

        public static final String ATTEMPTS_MAX_LOGIN = "attempts_max_login";

        public static final String COMMUNICATIONS_TIMEOUT = "delay_communication";

        public static final String CONFIGURATION_VERSION = "configuration_version";

        public static final String CPU_ACTIVE = "cpu_active";

        public static final String CPU_SEVERITY = "cpu_severity";

        public static final String DATA_ACTIVE = "data_active";

        public static final String DATA_SEVERITY = "data_severity";

        public static final String DEBUG_ACTIVE = "debug_active";

        public static final String DEBUG_SERVER = "debug_server";

        public static final String DIRECT_ACTIVE = "direct_active";

        public static final String DIRECT_EVENT_CODE_LIST = "direct_event_code_list";

        public static final String DIRECT_SEVERITY = "direct_severity";

        public static final String ENCRYPT_IV = "encrypt_iv";

        public static final String ENCRYPT_KEY = "encrypt_key";

        public static final String ERROR_CONTINUE = "delay_error_continue";

        public static final String ERROR_ENTRY = "delay_error_entry";

        public static final String ERROR_EXIT = "delay_error_exit";

        public static final String HEARTBEAT_ACTIVE = "heartbeat_active";

        public static final String HEARTBEAT_INTERVAL = "heartbeat_interval";

        public static final String HEARTBEAT_SEVERITY = "heartbeat_severity";

        public static final String HOLDOFF = "holdoff";

        public static final String HOLDOFF_LIMIT = "holdoff_limit";

        public static final String IP_ADDRESS_ACTIVE = "ip_address_active";

        public static final String IP_ADDRESS_SEVERITY = "ip_address_severity";

        public static final String KEY_ID = "key_id";

        public static final String KEY_VALUE = "key_value";

        public static final String LIMIT_ID = "limit_id";

        public static final String LIMIT_VALUE = "limit_value";

        public static final String LOCATION_ACTIVE = "location_active";

        public static final String LOCATION_INTERVAL = "location_interval";

        public static final String LOCATION_SEVERITY = "location_severity";

        public static final String MAC_ADDRESS_ACTIVE = "mac_address_active";

        public static final String MAC_ADDRESS_SEVERITY = "mac_address_severity";

        public static final String MDS_SERVER = "mds_server";

        public static final String MEMORY_ACTIVE = "memory_active";

        public static final String MEMORY_SEVERITY = "memory_severity";

        public static final String METADATA_ACTIVE = "metadata_active";

        public static final String METADATA_SERVER = "metadata_server";

        public static final String MONITOR_SERVER = "monitor_server";

        public static final String MONITOR_SERVER_ACTIVE = "monitor_server_active";

        public static final String MONITOR_SERVER_IP = "monitor_server_ip";

        public static final String NETWORK_ACTIVE = "network_active";

        public static final String NETWORK_SEVERITY = "network_severity";

        public static final String NONE_ACTIVE = "none_active";

        public static final String NONE_SEVERITY = "none_severity";

        public static final String OFFSETDRIFT = "offsetdrift";

        public static final String PLAYBACK_SETTLE = "delay_playback_settle";

        public static final String QOS_ACTIVE = "qos_active";

        public static final String QOS_SEVERITY = "qos_severity";

        public static final String REGISTER = "register";

        public static final String SESSION_ACTIVE = "session_active";

        public static final String SESSION_SEVERITY = "session_severity";

        public static final String SETTINGS_CONFIGURATION_VERSION = "settings_configuration_version";

        public static final String SET_GET_SERVER = "set_get_server";

        public static final String SET_GET_SERVER_ACTIVE = "set_get_active";

        public static final String SLOW_START = "delay_slow_start";

        public static final String STALL_SAMPLING_PERIOD = "stall_sampling_period";
    }

    /**
     * Values init stores, and fallbacks parseConfig passes to XmlParser.parseLong for several
     * numeric elements. Their Java types pick the set overload, so boolean defaults are stored as
     * "true"/"false" and int and long defaults as decimal text.
     */
    public final class DefaultValues {

        public static final boolean APP_ACTIVE = true;

        /**
         * 0x7fffffff is Integer.MAX_VALUE, which init stores as "2147483647"; every severity
         * default below uses the same value.
         */
        public static final int APP_SEVERITY = 0x7fffffff;

        public static final int ATTEMPTS_MAX_CONFIG = 5;

        public static final int ATTEMPTS_MAX_LOGIN = 5;

        public static final long COMMUNICATIONS_TIMEOUT = 60000;

        public static final String CONFIGURATION_VERSION = "0";

        public static final boolean CPU_ACTIVE = true;

        public static final int CPU_SEVERITY = 0x7fffffff;

        public static final boolean DATA_ACTIVE = true;

        public static final int DATA_SEVERITY = 0x7fffffff;

        public static final boolean DEBUG_ACTIVE = true;

        public static final String DEBUG_SERVER = "";

        public static final boolean DIRECT_ACTIVE = true;

        public static final String DIRECT_EVENT_CODE_LIST = "";

        public static final int DIRECT_SEVERITY = 0x7fffffff;

        public static final String ENCRYPT_IV_VALUE = "0000000000000000";

        public static final String ENCRYPT_KEY_VALUE = "0000000000000000";

        public static final long ERROR_CONTINUE = 60000;

        public static final long ERROR_ENTRY = 5000;

        public static final long ERROR_EXIT = 5000;

        public static final boolean HEARTBEAT_ACTIVE = true;

        public static final long HEARTBEAT_INTERVAL = 600000;

        public static final int HEARTBEAT_SEVERITY = 0x7fffffff;

        public static final long HOLDOFF = 5000;

        public static final long HOLDOFF_LIMIT = 600000;

        public static final boolean IP_ADDRESS_ACTIVE = false;

        public static final int IP_ADDRESS_SEVERITY = 0x7fffffff;

        public static final String LIMIT_ID = "cache";

        public static final long LIMIT_VALUE = 512;

        public static final boolean LOCATION_ACTIVE = true;

        /**
         * Zero is also what parseConfig stores for interval="once".
         */
        public static final long LOCATION_INTERVAL = 0;

        public static final int LOCATION_SEVERITY = 0x7fffffff;

        public static final boolean MAC_ADDRESS_ACTIVE = false;

        public static final int MAC_ADDRESS_SEVERITY = 0x7fffffff;

        public static final String MDS_SERVER = "";

        public static final boolean MEMORY_ACTIVE = true;

        public static final int MEMORY_SEVERITY = 0x7fffffff;

        public static final boolean METADATA_ACTIVE = true;

        public static final String METADATA_SERVER = "";

        /**
         * Used by init both as the stored MONITOR_SERVER and as the name handed to the background
         * lookup, whose result is kept only while MONITOR_SERVER still holds this value.
         */
        public static final String MONITOR_SERVER = "monitor-server.example";

        public static final boolean MONITOR_SERVER_ACTIVE = true;

        public static final boolean NETWORK_ACTIVE = true;

        public static final int NETWORK_SEVERITY = 0x7fffffff;

        public static final boolean NONE_ACTIVE = true;

        public static final int NONE_SEVERITY = 0x7fffffff;

        public static final long OFFSETDRIFT = 1000;

        public static final long PLAYBACK_SETTLE = 2000;

        public static final boolean QOS_ACTIVE = true;

        public static final int QOS_SEVERITY = 0x7fffffff;

        public static final String REGISTER = "999999999960000";

        /**
         * The same value parseConfig passes as the fallback when reading a key id.
         */
        public static final long SECURITY_KEY_ID = 0;

        public static final String SECURITY_KEY_VALUE = "0000000000000000";

        public static final boolean SESSION_ACTIVE = true;

        public static final int SESSION_SEVERITY = 0x7fffffff;

        public static final String SETTINGS_CONFIGURATION_VERSION = "0";

        public static final String SET_GET_SERVER = "";

        public static final boolean SET_GET_SERVER_ACTIVE = true;

        public static final long SLOW_START = 10000;

        public static final long STALL_SAMPLING_PERIOD = 500;
    }

    /**
     * Background lookup started by convertToIp. It resolves one server name on a worker thread,
     * then on the main thread writes the result under key, provided the setting named by
     * originalValueKey still holds that server name.
     */
    public class IpUpdateTask extends AsyncTask<String, Void, String> {
        private String server;

        private String originalValueKey;

        private String key;
        /**
         * Instance whose current value is checked before writing. convertToIp passes the enclosing
         * instance, so this is the same object that Configuration.this writes to.
         */
        private Configuration configuration;

        public IpUpdateTask(Configuration configuration, String originalValueKey, String key,
                            String server) {
            this.configuration = configuration;
            this.originalValueKey = originalValueKey;
            this.key = key;
            this.server = server;
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on the background thread and touches no settings, so a slow lookup does not
            // hold the settings lock.
            return NetworkUtils.convertUrlToIp(server);
        }

        @Override
        public void onPostExecute(String ip) {
            // Example: init queues a lookup for the default monitor server, then parseConfig
            // stores host A as MONITOR_SERVER before the lookup finishes. Here get returns host A,
            // which differs from server, so the outdated address is not written. server is
            // dereferenced, so it must be non-null.
            if (server.equals(configuration.get(originalValueKey))) {
                // ip is written as returned, so a null result is stored as null and reads back as
                // "" through get.
                Configuration.this.set(key, ip);
            } else {
                Log.d(TAG, "original value was changed, set ip skipped - not actual");
            }
        }

    }
}
