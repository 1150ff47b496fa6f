/*
 * Holds the agent's tunable settings as ConfigurationItem constants grouped in nested classes,
 * each pairing a device-property key with a default. setDeviceProperties installs a copy of the
 * configured properties in one static map. getValue answers each item from that map, falling back
 * to the default and converting the stored value when the default is an Integer or Boolean. All
 * access goes through the class lock, and the map is replaced whole, so each call reads one
 * complete snapshot.
 */
package com.obmelia.drmagent.internal.nativeplayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The agent's settings: each item has a device-property key and a default. A value given in the
 * agent configuration's device properties (DRMAgentConfiguration.getDeviceProperties) replaces the
 * default; a number given as a string or another number type is converted to the default's type.
 */
public final class ConfigurationHelper {

    /** One setting: its device-property key and its default value. */
    public static final class ConfigurationItem {
        /**
         * Looked up in the device properties exactly and case-sensitively.
         */
        public final String key;
        /**
         * Decides the conversion in getValue: an Integer or Boolean default converts the
         * configured value, while a null or other default returns it unchanged.
         */
        public final Object defaultValue;

        public ConfigurationItem(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Empty until setDeviceProperties runs, so every item gives its default before then.
     */
    private static Map<String, Object> deviceProperties = Collections.emptyMap();

    private ConfigurationHelper() {
    }

    private static ConfigurationItem item(String key, Object defaultValue) {
        return new ConfigurationItem(key, defaultValue);
    }

    /** Takes the device properties the agent configuration now holds. */
    public static synchronized void setDeviceProperties(Map<String, Object> properties) {
        // The map is copied, so later changes to the caller's map are not seen until this is
        // called again; null clears all properties.
        deviceProperties = properties == null ? Collections.<String, Object>emptyMap() : new HashMap<>(properties);
    }

    public static synchronized boolean isConfigured(ConfigurationItem item) {
        // A key mapped to null counts as not configured, the same as a missing key.
        return deviceProperties.get(item.key) != null;
    }

    public static synchronized Object getValue(ConfigurationItem item) {
        Object value = deviceProperties.get(item.key);
        if (value == null) {
            return item.defaultValue;
        }
        if (item.defaultValue instanceof Integer) {
            // Numbers are narrowed: 5000L gives 5000 and 2.9 gives 2. A string is trimmed and
            // parsed, so " 7 " gives 7, while "7.5" or "abc" throws NumberFormatException.
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
        }
        if (item.defaultValue instanceof Boolean) {
            // Any string other than "true", in any letter case, gives false, so "yes" or "1" turns
            // the setting off.
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
        }
        // Items with a null default, such as the host and URL items, pass the configured value
        // through unchanged, whatever its type.
        return value;
    }

    public static final class ConfigKeys {
        /**
         * An Integer default, so a configured string or long is converted to int.
         */
        public static final ConfigurationItem HDCP_CHECK_INTERVAL = item("general.hdcp.check-interval", 5000);
        public static final ConfigurationItem LOGGING_ENABLED = item("general.logging.enabled", false);
        public static final ConfigurationItem LOG_CLASS_METHOD_NAMES = item("general.logging.class-method-names", false);

        public static final class AkamaiOptions {
            public static final ConfigurationItem ENABLED = item("akamai.enabled", false);
            /**
             * A null default makes getValue return null until a value is configured.
             */
            public static final ConfigurationItem HOST = item("akamai.host", null);
            public static final ConfigurationItem PORT = item("akamai.port", 0);
        }

        public static final class Analytics {
            public static final ConfigurationItem SERVER_URL = item("analytics.server-url", null);
            public static final ConfigurationItem SUBSCRIBER_ID = item("analytics.subscriber-id", null);
        }

        public static final class CacheOptions {
            public static final ConfigurationItem STRIP_QUERY_STRING = item("general.cache.strip-query-string", false);
        }

        public static final class DownloadKeys {
            public static final ConfigurationItem THREAD_COUNT = item("general.download-and-play.num-download-threads", 2);
            public static final ConfigurationItem REQUEST_TIMEOUT = item("general.download-and-play.request-timeout", 30000);
            public static final ConfigurationItem CHECK_INTERVAL = item("general.download-and-play.check-interval", 1000);
            public static final ConfigurationItem USE_EXTERNAL_STORAGE = item("general.download-and-play.use-external-storage", false);
            public static final ConfigurationItem CONTROLLER_CHECK_INTERVAL = item("general.download-and-play.controller-check-interval", 1000);
            public static final ConfigurationItem BACKOFF_ENABLED = item("general.download-and-play.backoff-enabled", true);
            public static final ConfigurationItem POLL_RATE = item("general.download-and-play.poll-rate", 500);
        }

        public static final class LiveManifest {
            public static final ConfigurationItem REFRESH_ON_RELEASE = item("general.live-manifest.refresh-on-release", false);
        }

        public static final class ManifestOptions {
            public static final ConfigurationItem KEEP_SEGMENTS = item("general.manifest.keep-segments", false);
        }

        public static final class PoolOptions {
            public static final ConfigurationItem BUFFER_POOL_SIZE = item("general.pool.buffer-size", 65536);
            public static final ConfigurationItem ARRAY_POOL_MIN_SIZE = item("general.pool.array-min-size", 4096);
        }
    }

    public static final class ExoPlayer {
        public static final class CoreSettings {
            /**
             * 16 * 1024 * 1024 is 16777216.
             */
            public static final ConfigurationItem BUFFER_SIZE = item("exoplayer.core.buffer-size", 16 * 1024 * 1024);
            public static final ConfigurationItem TIMEOUT_MS = item("exoplayer.core.timeout-ms", 8000);
            public static final ConfigurationItem MAX_CONNECTIONS = item("exoplayer.core.max-connections", 4);
            public static final ConfigurationItem READ_AHEAD_COUNT = item("exoplayer.core.read-ahead-count", 3);
            /**
             * 64 * 1024 is 65536, the same value as BUFFER_POOL_SIZE.
             */
            public static final ConfigurationItem CHUNK_SIZE = item("exoplayer.core.chunk-size", 64 * 1024);
            public static final ConfigurationItem RETRY_COUNT = item("exoplayer.core.retry-count", 3);
            public static final ConfigurationItem CACHE_ENABLED = item("exoplayer.core.cache-enabled", false);
        }

        public static final class Extensions {
            public static final ConfigurationItem CACHED_RIGHTS_RELOAD_INTERVAL_MS = item("exoplayer.extensions.cached-rights-reload-interval-ms", 60000);
            public static final ConfigurationItem DATE_BASED_LICENSE_EXPIRATION_THRESHOLD_MS = item("exoplayer.extensions.date-based-license-expiration-threshold-ms", 60000);
            public static final ConfigurationItem AWAIT_DECRYPTION_DELAY_MS = item("exoplayer.extensions.await-decryption-delay-ms", 100);
            public static final ConfigurationItem ENABLE_EXOPLAYER_LOG_FRAME_RELEASE_TIMES = item("exoplayer.extensions.log-frame-release-times", false);
        }
    }

    public static final class HlsOptions {
        public static final ConfigurationItem SKIP_DURATION = item("hls.skip-duration", 0);

        public static final class HlsKeyOptions {
            public static final ConfigurationItem STRIP_QUERY = item("hls.key.strip-query", false);
        }
    }

    public static final class Mp4Options {
        public static final ConfigurationItem MAX_RETRIES = item("mp4.max-retries", 3);
        public static final ConfigurationItem REDIRECT_RESOLUTION = item("mp4.redirect-resolution", true);
    }

    public static final class ThreadKeys {
        /**
         * The key differs from DownloadKeys.THREAD_COUNT's only by "job"; the two are separate
         * settings.
         */
        public static final ConfigurationItem MAX_THREADS = item("general.download-and-play.num-download-job-threads", 1);
    }

    public static final class Items {
        /**
         * Null by default, so isConfigured is the way to tell whether a value was given.
         */
        public static final ConfigurationItem PURSUE_LIVE_STREAMS = item("hls.pursue-live-streams", null);
    }
}
