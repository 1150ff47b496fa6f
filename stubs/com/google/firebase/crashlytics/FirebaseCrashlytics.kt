// Stand-in for Firebase Crashlytics (not served by any registry here): keeps the custom keys,
// the user id and the recorded exceptions in memory and writes them to logcat; nothing is sent.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    /**
     * The custom keys, user id and recorded exceptions can all be read back here, which Firebase's
     * FirebaseCrashlytics does not allow.
     */
    val customKeys = LinkedHashMap<String, Any?>()
    val recordedExceptions = ArrayList<Throwable>()
    var userId: String? = null
        private set

    fun setCustomKey(key: String, value: String?) = putKey(key, value)
    fun setCustomKey(key: String, value: Boolean) = putKey(key, value)
    fun setCustomKey(key: String, value: Int) = putKey(key, value)
    fun setCustomKey(key: String, value: Long) = putKey(key, value)
    fun setCustomKey(key: String, value: Double) = putKey(key, value)

    private fun putKey(key: String, value: Any?) {
        customKeys[key] = value
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
        Log.w(TAG, "recorded", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
