// Stand-in for the KARTE customer-engagement SDK (not served by any registry here). The app sets it
// up, sends screen views, events and user attributes, and hands it push messages. There is no KARTE
// server here: tracked items are kept in memory only, and no message is KARTE's own.
package io.karte.android

import android.content.Context

object KarteApp {
    var appKey: String? = null
        private set

    /**
     * Only keeps the key; KARTE's own setup starts the SDK's tracking.
     */
    fun setup(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
