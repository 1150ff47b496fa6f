/*
 * Builds view models from a map of class keys to injected providers, falling back to a registered
 * subclass when there is no exact key.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class ViewModelFactory(private val creators: Map<Class<out ViewModel>,
        @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class match is tried first.
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // The fallback picks the first registered key that is a subclass of the requested
            // class, in the map's iteration order. For example, asking for a base class returns
            // whichever registered subclass provider is iterated first.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("Unknown model class $modelClass")
        }

        // The cast to T is unchecked, and any exception thrown by the provider is rethrown wrapped
        // in RuntimeException.
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
