/*
 * Observer wrapper that skips the first value, forwards the second to the wrapped observer, then
 * removes itself from liveData.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * remove LiveData's observer after handle event once, ignoring the first event
 */
class OnceAfterIgnoreFirstObserver(
    private val firstIgnore: AtomicBoolean,
    private val observer: Observer<Any?>,
    private val liveData: LiveData<Any?>
) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        // getAndSet clears the flag, so only the first call is skipped.
        if (firstIgnore.getAndSet(false)) {
        } else {
            observer.onChanged(event)
            liveData.removeObserver(this)
        }
    }
}
