// Stands in for the chat SDK's push registration (com.sendbird.android.push.*): push services are
// not reached from here, so a refresh has no token to register.
package com.sendbird.android.push

object PushManager {
    @JvmStatic
    fun refresh() {
    }
}

/** The push token kinds whose stored values a logout clears. */
enum class PushTokenType(val value: String) {
    GCM("gcm"),
    APNS("apns"),
    HMS("hms"),
}
