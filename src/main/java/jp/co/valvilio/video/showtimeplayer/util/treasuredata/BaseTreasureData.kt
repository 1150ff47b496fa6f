/*
 * Builds one analytics event as a key-value map and sends it to a fixed database through the
 * shared analytics client. The constructor configures that client and installs a new shared
 * instance, so constructing any subclass replaces it. Subclasses seed the map, usually through
 * addDefaultFields, name the event type, and then call send.
 */
package jp.co.valvilio.video.showtimeplayer.util.treasuredata

import analytics.AnalyticsClient
import analytics.AnalyticsConfig
import analytics.AnalyticsLogging
import android.content.Context
import android.webkit.WebView
import logging.LogConfig
import java.util.logging.Level

abstract class BaseTreasureData(private var context: Context) {
    /**
     * Event payload that send hands to the client; a key is present only while its value is
     * non-null.
     */
    val event: MutableMap<String, Any> = mutableMapOf()
    private var databaseName = "unext_log_db"

    init {
        AnalyticsConfig.apiEndpoint = "https://in.treasuredata.com"

        // Enable the analytics library's logging at FINER level
        synchronized(AnalyticsLogging::class.java) {
            AnalyticsLogging.initLogging()
            AnalyticsLogging.enabled = true
            LogConfig.setLogLevel(Level.FINER)
        }
        AnalyticsConfig.encryptionKey = "<ENCRYPTION_KEY>"
        // Binds the shared client to this context; send and the next line read it back through
        // getInstance.
        AnalyticsClient.instance = AnalyticsClient(context, "<TREASURE_DATA_API_KEY>")
        AnalyticsClient.getInstance().setDefaultDatabase(databaseName)
    }

    open fun addDefaultFields() {
        setEventProperty("app_version", null)
        setEventProperty("browser_type", null)
        setEventProperty("browser_version", null)
        setEventProperty("device_name", null)
        setEventProperty("episode_code", null)
        setEventProperty("episode_name", null)
        setEventProperty("os", "Android")
        setEventProperty("os_version", null)
        setEventProperty("screen_type", null)
        setEventProperty("service_platform", "rakuten")
        setEventProperty("site_code", null)
        setEventProperty("token_hash", null)
        // Creates a WebView only to read the platform's default user agent string.
        setEventProperty("user_agent", WebView(context).settings.userAgentString)
        setEventProperty("user_multi_account_id", null)
        setEventProperty("user_platform_id", null)
        setEventProperty("user_seq", null)
        setEventProperty("uuid", null)
        setEventProperty("sakuhin_code", null)
        setEventProperty("sakuhin_name", null)
    }

    /**
     * A null value removes the key instead of storing null, so the null defaults above leave those
     * keys out of the event until a real value is set.
     */
    fun setEventProperty(eventKey: String, value: Any?)  {
        if (value != null) {
            event[eventKey] = value
        } else {
            event.remove(eventKey)
        }
    }

    fun send() {
        AnalyticsClient.getInstance().addEvent(databaseName, getEventType(), event)
        AnalyticsClient.getInstance().uploadEvents()
    }

    abstract fun getEventType(): String
}
