/*
 * Turns live-view button clicks into one-shot events and holds the overlay, play-button and load
 * state as observable LiveData. Every click handler runs inside EventThrottleUtils.throttle with
 * the same GLOBAL tag and CLICK_TIME_DELAY, so all buttons share one throttle key. All updates use
 * postValue, so any thread can call these methods, and observers get the values later on the main
 * thread.
 */
package jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent

class LiveViewViewModel : BaseViewModel() {
    private val _oneTimeEvent = MutableLiveData<LiveViewOneTimeEvent>()
    val oneTimeEvent: LiveData<LiveViewOneTimeEvent> = _oneTimeEvent.asLiveEvent()
    /**
     * Starts true, so the overlay shows until onClickPlayLive or setShowOverlay hides it.
     */
    val showOverlay = MutableLiveData(true)
    val showPlayButton = MutableLiveData(false)
    /**
     * Has no initial value; onContentInfoLoaded sets it to true and nothing here resets it.
     */
    val loadPlayInfoOnceTime: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Neither read nor written in this class; being atomic, callers can flip it from any thread.
     */
    val ignoreOnPauseHandle = AtomicBoolean(false)

    fun onClickCloseButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LiveViewOneTimeEvent.Close)
        }
    }

    fun onClickSettingsButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LiveViewOneTimeEvent.ShowSettings)
        }
    }

    fun onClickMultiViewButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LiveViewOneTimeEvent.MultiView)
        }
    }

    fun onClickPlayLive() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // The overlay hide is posted before the PlayLive event, both inside the same throttled
            // call.
            showOverlay.postValue(false)
            _oneTimeEvent.postValue(LiveViewOneTimeEvent.PlayLive)
        }
    }

    fun onClickStretchButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LiveViewOneTimeEvent.StretchView)
        }
    }

    fun setShowOverlay(visible: Boolean) {
        showOverlay.postValue(visible)
    }

    fun onContentInfoLoaded(contentDetailInfoMultiModel: ContentDetailInfoMultiModel, hidePlayButton: Boolean) {
        // When hidePlayButton is true, showPlayButton keeps its previous value (false at start)
        // instead of being recomputed.
        if (!hidePlayButton) {
            showPlayButton.postValue(contentDetailInfoMultiModel.shouldShowPlayButton())
        }
        loadPlayInfoOnceTime.postValue(true)
    }

    fun onClickChatButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(LiveViewOneTimeEvent.ClickChatButton)
        }
    }
}
