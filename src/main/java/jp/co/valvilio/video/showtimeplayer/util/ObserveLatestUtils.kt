/*
 * Keeps at most one lifecycle owner per tag, so each call replaces the previous binding under that
 * tag. The observe methods first detach every observer of the old owner from the given LiveData.
 * They then record the new owner and observe through a dispatcher wrapper. All map access happens
 * under the map's lock, plus the object lock from @Synchronized.
 */
package jp.co.valvilio.video.showtimeplayer.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.HashMap
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher

object ObserveLatestUtils {
    /**
     * Maps each tag to the owner last registered under it.
     */
    private val lifecycleOwnerMap: MutableMap<String, LifecycleOwner> =
        Collections.synchronizedMap(HashMap())

    @Synchronized
    fun <T> removeObserversByTag(tag: String, liveData: LiveData<T>) {
        synchronized(lifecycleOwnerMap) {
            if (lifecycleOwnerMap.containsKey(tag)) {
                lifecycleOwnerMap[tag]
                    ?.let {
                        liveData.removeObservers(it)
                        lifecycleOwnerMap.remove(tag)
                    }
            }
        }
    }

    @Synchronized
    fun <T> observeLatest(
        tag: String,
        liveData: LiveData<T>,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        synchronized(lifecycleOwnerMap) {
            // Removal acts on the LiveData passed in this call, and removeObservers drops every
            // observer of that owner on it, not only ones added here.
            if (lifecycleOwnerMap.containsKey(tag)) {
                lifecycleOwnerMap[tag]
                    ?.let {
                        liveData.removeObservers(it)
                        lifecycleOwnerMap.remove(tag)
                    }
            }
            lifecycleOwnerMap[tag] = lifecycleOwner
            // Wrapped in ObserverDispatcher, so the caller's observer is not registered directly.
            liveData.observe(lifecycleOwner, ObserverDispatcher(observer))
        }
    }

    @Synchronized
    fun <T> observeLatestFromFragment(
        tag: String,
        liveData: LiveData<T?>,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<in T?>
    ) {
        synchronized(lifecycleOwnerMap) {
            if (lifecycleOwnerMap.containsKey(tag)) {
                lifecycleOwnerMap[tag]
                    ?.let {
                        liveData.removeObservers(it)
                        lifecycleOwnerMap.remove(tag)
                    }
            }
            lifecycleOwnerMap[tag] = lifecycleOwner
            // ChangeObserverDispatcher takes Observer<Any?>, and the generic type is erased at
            // runtime, so the unchecked cast does not fail.
            @Suppress("UNCHECKED_CAST")
            liveData.observe(lifecycleOwner, ChangeObserverDispatcher(observer as Observer<Any?>))
        }
    }

}
