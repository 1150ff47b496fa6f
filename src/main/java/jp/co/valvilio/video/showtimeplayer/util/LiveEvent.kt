/*
 * LiveData that delivers each set value once to each observer registered when it was set. setValue
 * marks every stored wrapper pending, and a wrapper forwards a change only while it is pending,
 * then clears the mark. Lifecycle restarts and new observers therefore do not replay the last
 * value. Wrappers are kept per owner so that setValue can reach them and removal can find them.
 */
package jp.co.valvilio.video.showtimeplayer.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class LiveEvent<T> : MediatorLiveData<T>() {

    /**
     * Concurrent collections let removeObserver remove entries while it iterates over the map.
     */
    private val observers = ConcurrentHashMap<LifecycleOwner, MutableSet<ObserverWrapper<T>>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)

        observers[owner]?.run {
            add(wrapper)
        } ?: run {
            val set =
                Collections.newSetFromMap<ObserverWrapper<T>>(ConcurrentHashMap())
            set.add(wrapper)
            observers[owner] = set
        }

        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        for ((k, v) in observers) {
            // Only wrappers are stored; callers may pass back either the wrapper or the observer
            // they originally registered.
            val matches = v.filter { it === observer || it.wraps(observer) }
            if (matches.isNotEmpty()) {
                v.removeAll(matches)
                for (wrapper in matches) {
                    super.removeObserver(wrapper)
                }
                if (v.isEmpty()) {
                    observers.remove(k)
                }
            }
        }
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        // The base call detaches this owner's wrappers; dropping the set here stops setValue from
        // marking them.
        observers.remove(owner)
        super.removeObservers(owner)
    }

    @MainThread
    override fun setValue(value: T?) {
        // postValue also ends in setValue on the main thread, so posted values are marked as well.
        observers.values.forEach { it.forEach { observer -> observer.markPending() } }
        super.setValue(value)
    }

    class ObserverWrapper<T>(private val observer: Observer<in T>) : Observer<T> {

        private val pending = AtomicBoolean(false)

        fun markPending() {
            pending.set(true)
        }

        fun wraps(other: Observer<*>): Boolean = observer === other

        override fun onChanged(t: T?) {
            // compareAndSet makes any second dispatch of the same value a no-op.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }
}
