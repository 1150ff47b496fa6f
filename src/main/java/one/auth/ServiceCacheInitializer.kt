package one.auth

import android.content.Context
import androidx.startup.Initializer

/**
 * [Initializer] for the service cache.
 * Provides the application [android.content.Context] to the cache.
 */
class ServiceCacheInitializer :
    Initializer<Unit> {
    override fun create(context: Context) {
        // Only the application context is stored, so the cache never keeps a shorter-lived
        // context.
        PreferencesHolder.store.context = context.applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
