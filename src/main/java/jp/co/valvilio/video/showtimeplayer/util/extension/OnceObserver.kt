/*
 * Observer wrapper that forwards one value to the wrapped observer, then removes itself from
 * liveData so no later value arrives.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * remove LiveData's observer after handle event once.
 */
class OnceObserver(
    private val observer: Observer<Any?>,
    private val liveData: LiveData<Any?>
) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        observer.onChanged(event)
        liveData.removeObserver(this)
    }
}
