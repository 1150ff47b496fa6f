/*
 * A view model that is also a lifecycle observer, so its destroy hook runs only if the owner
 * registers it with a Lifecycle. On ON_DESTROY it releases the held keyboard height provider and
 * drops the reference. Because the call is null-safe, a second destroy or a provider that was
 * never set does nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.sample.liveview.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.Random

import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.KeyboardHeightProvider

class SampleLiveViewViewModel : BaseViewModel(), LifecycleObserver {

    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    private val random = Random()
    private var count = 1
    private var isEven = true

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyEvent() {
        keyboardHeightProvider?.release()
        keyboardHeightProvider = null
    }

    companion object {
        private const val MAX_LIST_SIZE = 1000
    }
}
