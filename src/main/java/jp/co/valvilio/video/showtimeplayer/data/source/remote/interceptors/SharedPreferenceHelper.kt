package jp.co.valvilio.video.showtimeplayer.data.source.remote.interceptors

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

/**
 * The shared preference of the application's context, as the callers reach it through the two
 * companions; the name says which value the instance is read from.
 */
object SharedPreferenceHelper {
    fun getPreference(
        application: RTVApplication.Companion,
        contextName: String,
        preference: RTVSharedPreference.Companion,
    ): RTVSharedPreference = checkNotNull(preference.getOrCreateInstance(application.context)) { contextName }
}
