/*
 * Wraps a SharedPreferences instance that must be assigned before use. Until it is, every read
 * returns null and every write, remove or clear does nothing. Reads return null for absent keys
 * instead of a default value.
 */
package channel.cache

import app.util.getLongOrNull

import android.content.SharedPreferences

object PreferenceStore {
    /**
     * Must be set before any other call has an effect.
     */
    lateinit var preferences: SharedPreferences

    fun isUninitialized(): Boolean {
        return !this::preferences.isInitialized
    }

    fun clear() {
        if (this.isUninitialized()) {
            return
        }
        // apply writes asynchronously to storage, and the in-memory values are cleared at once.
        this.preferences.edit().clear().apply()
    }

    fun clearKeepingChangelogBase() {
        if (this.isUninitialized()) {
            return
        }
        // Reads the changelog base before clearing so it can be written back; the clear and the
        // put are separate edits, applied in that order.
        val number = this.getLongOrNull("KEY_CHANGELOG_BASE_TS")
        this.preferences.edit().clear().apply()
        if (number != null) {
            val value = number
            this.putLong("KEY_CHANGELOG_BASE_TS", value)
        }
    }

    fun getBooleanOrNull(key: String): Boolean? {
        if (this.isUninitialized()) {
            return null
        }
        // The contains check tells a stored false apart from a missing key, which gives null.
        return if (this.preferences.contains(key)) java.lang.Boolean.valueOf(this.preferences.getBoolean(key, false)) else null
    }

    fun getLongOrNull(key: String): Long? {
        if (this.isUninitialized()) {
            return null
        }
        return if (this.preferences.contains(key)) java.lang.Long.valueOf(this.preferences.getLong(key, 0)) else null
    }

    fun getStringOrNull(key: String): String? {
        if (this.isUninitialized()) {
            return null
        }
        // The "" default is not reached for a key that contains reports as present.
        return if (this.preferences.contains(key)) this.preferences.getString(key, "") else null
    }

    fun putBoolean(key: String, value: Boolean) {
        if (this.isUninitialized()) {
            return
        }
        this.preferences.edit().putBoolean(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        if (this.isUninitialized()) {
            return
        }
        this.preferences.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        if (this.isUninitialized()) {
            return
        }
        this.preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        if (this.isUninitialized()) {
            return
        }
        // Opens an editor only when the key exists.
        if (this.preferences.contains(key)) {
            this.preferences.edit().remove(key).apply()
        }
    }
}
