// Stand-in for Firebase Remote Config (not served by any registry here). A fetch reads the parameter values
// from a loopback server named by the system property "remote.config.server" (its `remote_config.json`, a JSON
// object whose "entries" map each key to its string value) and activates them; without the setting, or when
// the server answers an error, the fetch fails and the active values stay (an empty string when never fetched).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    private val activeValues = HashMap<String, String>()
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // The settings are kept, but the minimum fetch interval is never checked, so every fetch
        // reaches the server. Firebase instead answers fetches made inside the interval from its
        // cache.
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Fetches the values and activates them; the result is whether the active values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val server = System.getProperty("remote.config.server")
            ?: return Tasks.forException(IOException("no remote config server"))
        val result = TaskCompletionSource<Boolean>()
        val request = Request.Builder().url(server.toHttpUrl().resolve("remote_config.json")!!).build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = result.setException(e)

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body!!.string() else null }
                    ?: return result.setException(IOException("remote config server answered ${response.code}"))
                val entries = JSONObject(body).getJSONObject("entries")
                val fetched = entries.keys().asSequence().associateWith { key -> entries.getString(key) }
                result.setResult(synchronized(activeValues) {
                    (fetched != activeValues).also { activeValues.clear(); activeValues.putAll(fetched) }
                })
            }
        })
        return result.task
    }

    fun getString(key: String): String = synchronized(activeValues) { activeValues[key] } ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
