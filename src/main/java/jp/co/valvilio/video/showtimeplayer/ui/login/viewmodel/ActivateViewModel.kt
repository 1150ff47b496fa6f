/*
 * Drives the activation screen. Throttled click handlers either post a link to open or start
 * activation. activate calls the use case with the current access token and maps the result to an
 * ActivateActionEvent. Screen state flows through two LiveData streams, isLoading for progress and
 * activateActionEvent for actions, and both are written with postValue from the coroutine.
 * Maintenance and offline errors go to the base class error dialog instead of an event, and the
 * base class also supplies content-time fetching.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.data.enums.ActivatePlusApiResponseCode
import jp.co.valvilio.video.showtimeplayer.data.model.activate.ActivatePlusResponse
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.observer.FCMTokenUpdateObserver
import kotlinx.coroutines.launch

class ActivateViewModel(
    private val activateUseCase: IActivateUseCase,
    private val contentTimeUseCase: ContentTimeUseCase,
) : BaseViewModel(contentTimeUseCase) {

    // === Activate Action Event ===
    private val _activateActionEvent = MutableLiveData<ActivateActionEvent>()
    /**
     * Exposed through the asLiveEvent wrapper, while all writes go to the private mutable source.
     */
    val activateActionEvent: LiveData<ActivateActionEvent> = _activateActionEvent.asLiveEvent()

    // === Activate ===
    val isLoading = MutableLiveData<Boolean>()

    companion object {
        // Entry value that onActivateClick passes to activate.
        private const val ENTRY_ACTIVE = "1"
    }

    fun onClickPrivacy() {
        // All three click handlers pass the same GLOBAL tag and CLICK_TIME_DELAY to the throttle.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _activateActionEvent.postValue(
                ActivateActionEvent.OpenBrowser("https://privacy.example/app/")
            )
        }
    }

    fun onClickRule() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _activateActionEvent.postValue(
                ActivateActionEvent.OpenBrowser(Const.URL_TERMS_OF_SERVICE)
            )
        }
    }

    /**
     * Loading is switched on before the coroutine starts. It is switched off on the missing-token,
     * success and Failure paths, each time before the outcome event is posted.
     */
    fun activate(entry: String) {
        isLoading.postValue(true)
        viewModelScope.launch {
            val accessToken = OmniLoginHelper.getAccessToken()
            // Without a token the use case is never called, and a failure event is posted instead.
            if (accessToken.isNullOrEmpty()) {
                isLoading.postValue(false)
                _activateActionEvent.postValue(ActivateActionEvent.LoginFailure(""))
                return@launch
            }

            val taskResult = activateUseCase.activate(entry = entry, ra = accessToken)
            when (taskResult) {
                is TaskResult.Success -> {
                    // Marks the push token for an on-demand update once activation succeeds.
                    FCMTokenUpdateObserver.setTokenUpdateRequired(isUpdateOnDemand = true)
                    isLoading.postValue(false)
                    _activateActionEvent.postValue(ActivateActionEvent.LoginSuccess)
                }

                is TaskResult.Failure -> {
                    isLoading.postValue(false)
                    when (val error = taskResult.value) {
                        is SystemMaintenance,
                        is OfflineError -> {
                            showErrorDialog(error)
                        }

                        else -> {
                            // For an ApiError this is its error body; for any other error type it
                            // is null.
                            val result = (error as? ApiError)?.errorBody
                            // This checks against a nullable type, so a null body also passes. For
                            // example, a non-ApiError error gives null, fails the inner result
                            // check and posts LoginFailure from the inner else. Only an ApiError
                            // whose body is of some other type reaches the outer else.
                            if (result is ActivatePlusResponse?) {
                                // An error code is mapped only when the body carries a non-null
                                // result. Any code other than the two handled below becomes a
                                // generic failure.
                                if (result?.result != null) {
                                    val errorCode = extractErrorCode(taskResult.value)
                                    when (ActivatePlusApiResponseCode.fromErrorCode(errorCode)) {
                                        ActivatePlusApiResponseCode.ERROR_INVALID_PARAMS -> {
                                            _activateActionEvent.postValue(ActivateActionEvent.InvalidInput)
                                        }

                                        ActivatePlusApiResponseCode.ERROR_DEVICE_COUNT_LIMIT -> {
                                            _activateActionEvent.postValue(ActivateActionEvent.DeviceRegLimit)
                                        }

                                        else -> {
                                            _activateActionEvent.postValue(ActivateActionEvent.LoginFailure(""))
                                        }
                                    }
                                } else {
                                    _activateActionEvent.postValue(ActivateActionEvent.LoginFailure(""))
                                }
                            } else {
                                _activateActionEvent.postValue(ActivateActionEvent.LoginFailure(""))
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Only system maintenance has a visible effect here, because it opens the error dialog. The
     * update and finish callbacks do nothing.
     */
    fun fetchContentTime() {
        getContentTime(
            onNeedUpdateCallback = { },
            onFinishedCallback = { _, _, -> },
            onSystemMaintenance = { showErrorDialog(SystemMaintenance()) }
        )
    }

    /**
     * Each tap that the throttle accepts starts one activation with ENTRY_ACTIVE.
     */
    fun onActivateClick() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            activate(ENTRY_ACTIVE)
        }
    }
}
