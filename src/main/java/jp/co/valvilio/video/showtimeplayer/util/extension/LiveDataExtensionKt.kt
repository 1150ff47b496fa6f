package jp.co.valvilio.video.showtimeplayer.util.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter

/**
 * Observe LiveData with the observer wrapped in [ObserverRouter].
 */
fun <T> LiveData<T>.observeSafely(lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    @Suppress("UNCHECKED_CAST")
    observe(lifecycleOwner, ObserverRouter(observer as Observer<Any?>))
}

/**
 * Remove LiveData's observer after onChanged called once
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    // The wrapper removes itself, so removing the original observer does not detach it.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}

/**
 * Remove LiveData's observer after onChanged called once after ignore first call
 */
fun <T> LiveData<T>.observeOnceAfterIgnoreFirst(lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    val firstIgnore = AtomicBoolean(true)
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            // The first call is dropped, which is usually the current value delivered on
            // subscribe.
            if (firstIgnore.getAndSet(false)) {
            } else {
                observer.onChanged(t)
                removeObserver(this)
            }
        }
    })
}

/**
 * Remove LiveData's observer after onChanged called once after ignore first with not null value call
 */
fun <T> LiveData<T>.observeOnceAfterIgnoreFirstNotNull(lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    val firstIgnore = AtomicBoolean(true)
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            // Null values neither consume the skipped first call nor reach the observer.
            t?.let {
                if (firstIgnore.getAndSet(false)) {
                } else {
                    observer.onChanged(t)
                    removeObserver(this)
                }
            }
        }
    })
}

/**
 * Remove LiveData's observer after onChanged called once with not null value
 */
fun <T> LiveData<T>.observeOnceOnlyNotNull(lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            // The observer stays attached until a non-null value arrives.
            t?.let {
                observer.onChanged(t)
                removeObserver(this)
            }
        }
    })
}

/**
 * Observe without a lifecycle and remove the observer after onChanged called once
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.observeForeverOnce(observer: Observer<in T>) {
    observeForever(OnceObserver(observer as Observer<Any?>, this as LiveData<Any?>) as Observer<in T>)
}

/**
 * Observe without a lifecycle and remove the observer after onChanged called once, ignoring the
 * first call
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.observeForeverOnceAfterIgnoreFirst(observer: Observer<in T>) {
    observeForever(
        OnceAfterIgnoreFirstObserver(AtomicBoolean(true), observer as Observer<Any?>, this as LiveData<Any?>)
            as Observer<in T>
    )
}

/**
 * Observe every change while the owner is active.
 */
fun <T> LiveData<T>.observeChanges(lifecycleOwner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(lifecycleOwner, Observer { onChanged(it) })
}

/**
 * Observe only values that differ from the one before.
 */
fun <T> LiveData<T>.observeDistinct(lifecycleOwner: LifecycleOwner, onChanged: (T) -> Unit) {
    Transformations.distinctUntilChanged(this).observe(lifecycleOwner, Observer { onChanged(it) })
}
