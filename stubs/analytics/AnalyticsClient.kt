// Stand-in for the TreasureData analytics SDK (not served by any registry here; the app names it
// `analytics.*`). Events are queued per database and table; there is no TreasureData server here,
// so an upload keeps them queued.
package analytics

import android.content.Context

class AnalyticsClient(context: Context, val apiKey: String) {
    var defaultDatabase: String? = null
        private set
    val queuedEvents = ArrayList<Triple<String, String, Map<String, Any>>>()

    fun setDefaultDatabase(database: String) {
        defaultDatabase = database
    }

    fun addEvent(database: String, table: String, record: Map<String, Any>) {
        queuedEvents.add(Triple(database, table, HashMap(record)))
    }

    fun uploadEvents() {
        // No server to upload to: the events stay queued.
    }

    companion object {
        @get:JvmName("currentInstance")
        var instance: AnalyticsClient? = null

        fun getInstance(): AnalyticsClient = instance ?: throw IllegalStateException("AnalyticsClient is not created")
    }
}

object AnalyticsConfig {
    var apiEndpoint: String? = null
    var encryptionKey: String? = null
}

object AnalyticsLogging {
    var enabled: Boolean = false

    fun initLogging() {}
}
