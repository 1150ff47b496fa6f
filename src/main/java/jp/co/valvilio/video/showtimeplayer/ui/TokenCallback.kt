/*
 * Registers an FCM token with the server through the view model's push notification use case,
 * paired with the stored refresh token. It acts only when a stored token and id exist. It runs in
 * the model's viewModelScope, so it ends when the model is cleared. Both outcomes are only logged.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import kotlinx.coroutines.launch
import logging.AppLogger

class TokenCallback(private val model: AppInfoViewModel) : (String) -> Unit {
    override fun invoke(token: String) {
        if (RTVUtils.hasStoredTokenAndId()) {
            model.viewModelScope.launch {
                // The refresh token is read when the coroutine runs, not when the callback is
                // made.
                val sRefreshToken = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).refreshToken
                when (val result = model.pushNotificationUseCase.registerFCMToken(token, sRefreshToken)) {
                    is TaskResult.Success -> {
                        AppLogger.log("RegisterFCMToken is updated = ${result.value.updated}")
                    }
                    is TaskResult.Failure -> {
                        AppLogger.error("RegisterFCMToken failed !")
                    }
                }
            }
        }
    }
}
