/*
 * Wraps one private SharedPreferences file behind static calls that Java code can use directly.
 * preferences stays null until init runs, and every accessor goes through a null-safe call.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's preferences that outlive the local cache: the app id, the API host and the SQLCipher
 * flag. Every call is a no-op, or returns null, until init has run.
 */
object LegacyPrefs {
    var preferences: SharedPreferences? = null
        private set

    /** True once the values of the older store have been moved here (they are read from here since). */
    var isMigrated: Boolean = false

    /**
     * Each call reassigns preferences; existing values are not cleared.
     */
    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences("com.sendbird.sdk.messaging.sendbird_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Renamed on the JVM because the property's own getter already has the name getPreferences.
     */
    @JvmName("preferencesOrNull")
    fun getPreferences(): SharedPreferences? = preferences

    @JvmStatic
    fun getString(key: String): String? = preferences?.getString(key, null)

    /**
     * Booleans, Longs and Ints keep their type. Anything else is stored with toString, so a Float
     * 1.5f becomes the string "1.5" and is read back through getString.
     */
    @JvmStatic
    fun set(key: String, value: Any) {
        val editor = preferences?.edit() ?: return
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun remove(key: String) {
        preferences?.edit()?.remove(key)?.apply()
    }

    @JvmStatic
    fun clear() {
        preferences?.edit()?.clear()?.apply()
    }
}
