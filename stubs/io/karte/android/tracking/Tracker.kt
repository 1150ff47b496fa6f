// Stand-in for the KARTE SDK's tracker (not served by any registry here): keeps what the app sends
// in memory, since there is no KARTE server.
package io.karte.android.tracking

import org.json.JSONObject

object Tracker {
    class Sent(val type: String, val name: String?, val values: JSONObject)

    /**
     * Never cleared; KARTE's Tracker exposes no such list.
     */
    val sent = ArrayList<Sent>()

    fun view(viewName: String, values: JSONObject) {
        sent.add(Sent("view", viewName, values))
    }

    fun track(name: String, values: JSONObject) {
        sent.add(Sent("track", name, values))
    }

    fun identify(values: JSONObject) {
        sent.add(Sent("identify", null, values))
    }
}
