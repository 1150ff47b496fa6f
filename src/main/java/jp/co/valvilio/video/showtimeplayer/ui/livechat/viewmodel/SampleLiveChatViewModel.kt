/*
 * Turns UI requests into one-time events. Each public method builds a SampleLiveChatOneTimeEvent
 * and posts it to a MutableLiveData, which is wrapped by asLiveEvent. postValue hands the value to
 * the main thread later, so several posts made before it runs can collapse into only the latest
 * one. The only other state is isLiveChatVisible, which setLiveChatVisibility reads and flips on
 * every call.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent

class SampleLiveChatViewModel(
    private val newLiveUseCase: NewLiveUseCase
) : BaseViewModel() {

    /**
     * Starts false, and because it is a public var, outside writes change what the next toggle
     * posts: after setting it to true, the next toggle posts false.
     */
    var isLiveChatVisible: Boolean = false

    private val _oneTimeEvent = MutableLiveData<SampleLiveChatOneTimeEvent>()
    private val oneTimeEvent: LiveData<SampleLiveChatOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    fun adjustScreenOrientation(
        config: Configuration,
        isFullScreenMode: Boolean,
        hasWindowFocusChanged: Boolean
    ) {
        // The lambda is invoked right away, so this behaves the same as calling postValue
        // directly; the same pattern repeats in every method below.
        val action = {
            _oneTimeEvent.postValue(
                SampleLiveChatOneTimeEvent.AdjustScreenOrientation(
                    config = config,
                    isFullScreenMode = isFullScreenMode,
                    hasWindowFocusChanged = hasWindowFocusChanged
                )
            )
        }
        action.invoke()
    }

    fun enterFullScreenMode() {
        val action = {
            _oneTimeEvent.postValue(SampleLiveChatOneTimeEvent.EnterFullScreenMode)
        }
        action.invoke()
    }

    fun exitFullScreenMode() {
        val action = {
            _oneTimeEvent.postValue(SampleLiveChatOneTimeEvent.ExitFullScreenMode)
        }
        action.invoke()
    }

    fun showControls() {
        val action = {
            _oneTimeEvent.postValue(SampleLiveChatOneTimeEvent.ShowControls)
        }
        action.invoke()
    }

    fun hideControls() {
        val action = {
            _oneTimeEvent.postValue(SampleLiveChatOneTimeEvent.HideControls)
        }
        action.invoke()
    }

    /**
     * Example: starting from false, the first call posts LiveChatVisibility(true) and the second
     * posts false. The flag changes at once, while the event is delivered later on the main
     * thread.
     */
    fun setLiveChatVisibility() {
        // Toggles the chat visibility and publishes the new state
        val action = {
            isLiveChatVisible = isLiveChatVisible.not()
            _oneTimeEvent.postValue(
                SampleLiveChatOneTimeEvent.LiveChatVisibility(isLiveChatVisible)
            )
        }
        action.invoke()
    }

    companion object {
        private const val OPEN_CLOSE_CHAT_DELAY: Long = 500L
    }
}
