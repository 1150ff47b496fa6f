/*
 * Drives a splash screen: on creation it starts a settings update, and callers then start timed
 * coroutines that each wait MINIMUM_SPLASH_TIME. startInitWork reports Loading then Loaded through
 * the base class's loading state. showSplashAndStartDeepLink turns an optional URI into a
 * DeepLinkEvent through the use case and posts it to one LiveData, which getDeepLinkEvent and
 * startupEvent both expose.
 */
package jp.co.valvilio.video.showtimeplayer.ui.splash

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.domain.usecase.deeplink.DeepLinkUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.SettingUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
    private val settingUseCase: SettingUseCase,
    private val deeplinkUseCase: DeepLinkUseCase
) : BaseViewModel(null) {

    private val _deepLinkEvent = MutableLiveData<DeepLinkEvent>()
    private val deepLinkEvent: LiveData<DeepLinkEvent> = _deepLinkEvent.asLiveEvent()

    init {

        // Runs without being awaited, so neither timed coroutine below waits for this update to
        // finish.
        viewModelScope.launch {
            settingUseCase.updateValnoraInfo()
        }
    }

    fun getDeepLinkEvent(): LiveData<DeepLinkEvent> {
        return deepLinkEvent
    }

    /**
     * The one event that ends the splash screen: where a deep link leads.
     */
    val startupEvent: LiveData<DeepLinkEvent>
        get() = deepLinkEvent

    /**
     * A null URI posts nothing, so observers get no event from this call.
     */
    fun handleDeepLink(uri: Uri?) {
        uri?.let { dispatchDeepLink(it) }
    }

    fun dispatchDeepLink(uri: Uri) {
        val deepLinkEvent = deeplinkUseCase.getDeepLinkEvent(uri)
        // postValue may be called off the main thread; if several posts arrive quickly, observers
        // may see only the latest.
        _deepLinkEvent.postValue(deepLinkEvent)
    }

    fun showSplashAndStartDeepLink(deeplinkUri: Uri?) {
        viewModelScope.launch {
            // With 300 ms, the event is posted no sooner than 300 ms after this call.
            delay(MINIMUM_SPLASH_TIME)
            handleDeepLink(deeplinkUri)
        }
    }

    fun startInitWork() {
        viewModelScope.launch {
            mutableLoadingState.postValue(BaseViewModel.LoadState.Loading)
            // Keeps the splash visible for at least the minimum time
            listOf(async { delay(MINIMUM_SPLASH_TIME) }).awaitAll()
            mutableLoadingState.postValue(BaseViewModel.LoadState.Loaded)
        }
    }

    companion object {
        /**
         * Milliseconds, as passed to delay.
         */
        private const val MINIMUM_SPLASH_TIME = 300L
    }
}
