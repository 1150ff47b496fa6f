/*
 * Runs the Omni login flow. The show methods open the login screen through OmniLoginHelper, each
 * with different LoginExtraData. activate sends the referrer URL and Omni ID to the activate use
 * case and turns the outcome into OmniLoginCallback events. The UI registers its listener with
 * setCallback before starting and drops it with clearCallback, and every notification goes through
 * a null-safe call. forceDeletePairing and loadOmniSession check connectivity first and skip
 * network work when offline.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.data.enums.ActivatePlusApiResponseCode
import jp.co.valvilio.video.showtimeplayer.data.model.activate.ActivatePlusResponse
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ApiStatus
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.activate.IActivateUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper.LoginExtraData
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import jp.co.valvilio.video.showtimeplayer.util.observer.FCMTokenUpdateObserver
import kotlinx.coroutines.launch
import logging.AppLogger

class OmniLoginViewModel(
    private val activateUseCase: IActivateUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
): BaseViewModel(contentTimeUseCase) {
    companion object {
        const val ENTRY_LOGIN = "0"
    }

    /**
     * Current UI listener. It is null before setCallback or after clearCallback, and then every
     * callback?. call in this class is skipped.
     */
    private var callback: OmniLoginCallback? = null

    fun showOmniLogin(fromActivity: FragmentActivity?) {
        // Turns loading on and opens login with null extra data, so no next intent or content
        // event goes with this login. Nothing here sets loading back to false.
        viewModelScope.launch {
            callback?.setLoading(true)
            OmniLoginHelper.showOmniLogin(fromActivity, null)
        }
    }

    /**
     * Wraps nextIntent and isPlayerIntent in LoginExtraData so they go with the login request;
     * otherwise this matches showOmniLogin.
     */
    fun showOmniLoginWithIntent(fromActivity: FragmentActivity?, nextIntent: Intent, isPlayerIntent: Boolean) {
        viewModelScope.launch {
            callback?.setLoading(true)
            OmniLoginHelper.showOmniLogin(
                fromActivity,
                LoginExtraData(
                    nextIntent = nextIntent,
                    isPlayerIntent = isPlayerIntent
                )
            )
        }
    }

    /**
     * Passes only the deep-link content event, which may be null, as the login's extra data.
     */
    internal fun showOmniLoginForContent(fromActivity: FragmentActivity?, moveToDetailContentEvent: DeepLinkEvent.MoveToDetailContent?) {
        viewModelScope.launch {
            callback?.setLoading(true)
            OmniLoginHelper.showOmniLogin(
                fromActivity,
                LoginExtraData(
                    moveToDetailContentEvent = moveToDetailContentEvent
                )
            )
        }
    }

    /**
     * referrerURL is sent as entry and omniId as ra. loginExtraData is not sent to the use case;
     * it is only handed back through the callback.
     */
    fun activate(referrerURL: String, omniId: String, loginExtraData: LoginExtraData?) {
        callback?.setLoading(true)
        viewModelScope.launch {
            when (val result = activateUseCase.activate(
                entry = referrerURL,
                ra = omniId
            )) {
                is TaskResult.Success -> {
                    // Marks the FCM token as needing an update before the UI is told about the
                    // success.
                    FCMTokenUpdateObserver.setNeedsUpdate(true)

                    callback?.setLoading(false)

                    callback?.onLoginSuccess(loginExtraData)
                }
                is TaskResult.Failure -> {
                    val error: TaskError = result.value
                    // Maintenance and offline errors go to the shared error dialog instead of
                    // onLoginError. For these the callback only receives setLoading(false).
                    if (error is SystemMaintenance || error is OfflineError) {
                        showErrorDialog(result.value)
                    } else {
                        // Failures that are not ApiError, or that have no error body, give null
                        // here and fall through to the else branch.
                        val errorBody: ResponseBase? = (result.value as? ApiError)?.errorBody
                            // Only an ActivatePlusResponse body with a non-null result is mapped
                            // through ActivatePlusApiResponseCode. For example, a code that maps
                            // to ERROR_DEVICE_COUNT_LIMIT is reported as DeviceRegLimitError.
                            if (errorBody is ActivatePlusResponse && errorBody.result != null) {
                                val errorCode = extractErrorCode(result.value)
                                AppLogger.log("OMNI rtv login error with code: = $errorCode")
                                // Any code other than the three listed becomes UnknownError.
                                when (ActivatePlusApiResponseCode.fromErrorCode(errorCode)) {
                                    ActivatePlusApiResponseCode.ERROR_NEED_ACTIVATE -> callback?.onLoginError(OmniLoginError.AccountNeedActivateError(loginExtraData))
                                    ActivatePlusApiResponseCode.ERROR_INVALID_PARAMS -> callback?.onLoginError(OmniLoginError.InvalidParamsError)
                                    ActivatePlusApiResponseCode.ERROR_DEVICE_COUNT_LIMIT -> callback?.onLoginError(OmniLoginError.DeviceRegLimitError)
                                    else -> callback?.onLoginError(OmniLoginError.UnknownError)
                                }
                            } else {
                                // Handle other errors
                                val errorCode = (result.value as? ApiError)?.code
                                // Without a usable body, the ApiError code itself is compared with
                                // ERROR_USER_NEED_ACTIVATE, so a need-activate account is still
                                // reported. A null code from a non-ApiError gives UnknownError.
                                if (errorCode == ApiStatus.ERROR_USER_NEED_ACTIVATE.code) {
                                    callback?.onLoginError(OmniLoginError.AccountNeedActivateError(loginExtraData))
                                } else {
                                    callback?.onLoginError(OmniLoginError.UnknownError)
                                }
                            }
                    }

                    // Runs after every failure branch, including the error-dialog path, so loading
                    // is cleared for every kind of failure.
                    callback?.setLoading(false)
                }
            }
        }
    }

    fun setCallback(callback: OmniLoginCallback?) {
       this.callback = callback
    }

    /**
     * When offline it returns at once: nothing is deleted and nothing is retried here. The result
     * of forceDeletePairing is ignored.
     */
    fun forceDeletePairing(refreshToken: String) {
        if (!ConnectivityUtils.isConnected()) {
            return
        }

        viewModelScope.launch {
            activateUseCase.forceDeletePairing(refreshToken)
        }
    }

    /**
     * completeCallback runs directly when offline, or when loadSession calls its completion block
     * when online. A null completeCallback is allowed.
     */
    fun loadOmniSession(completeCallback: (() -> Unit)?) {
        viewModelScope.launch {
            if (!ConnectivityUtils.isConnected()) {
                completeCallback?.invoke()
                return@launch
            }
            OmniLoginHelper.loadSession(null) {
                completeCallback?.invoke()
            }
        }
    }

    fun clearCallback() {
        this.callback = null
    }

    /**
     * Outcomes passed to onLoginError. Only AccountNeedActivateError carries the LoginExtraData
     * that was given to activate.
     */
    sealed class OmniLoginError {
        class AccountNeedActivateError(val loginExtraData: LoginExtraData?): OmniLoginError()
        object InvalidParamsError: OmniLoginError()
        object DeviceRegLimitError: OmniLoginError()
        object UnknownError: OmniLoginError()
    }

    interface OmniLoginCallback {
        fun setLoading(isLoading: Boolean)
        fun onLoginSuccess(loginExtraData: LoginExtraData?)
        fun onLoginError(omniLoginError: OmniLoginError)
    }
}
