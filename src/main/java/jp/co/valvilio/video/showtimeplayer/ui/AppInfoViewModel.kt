/*
 * Identifies the user to KarteTracking by user name, and sends a fresh push token to the server
 * when FCMTokenUpdateObserver asks for one. The setting entity is loaded once in a coroutine and
 * cached for later calls. The token comes from Firebase's asynchronous task listener and goes to
 * TokenCallback, which runs on this model's viewModelScope and uses its pushNotificationUseCase.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pushnotification.PushNotificationUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase
import jp.co.valvilio.video.showtimeplayer.util.observer.FCMTokenUpdateObserver
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import kotlinx.coroutines.launch

class AppInfoViewModel(
    private val settingUseCase: ISettingUseCase,
    internal val pushNotificationUseCase : PushNotificationUseCase
) : BaseViewModel() {
    /*********** Constants ***********/
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stays null until the first load in sendKarteIdentify finishes; if the use case returns null,
     * the next call loads again.
     */
    var valnoraInfo: ValnoraEntity? = null
        private set

    fun sendKarteIdentify() {
        // A cached entity is identified at once; otherwise the identify call waits for the load. A
        // missing name falls back to the empty string.
        valnoraInfo?.let {
            KarteTracking.trackIdentify(it.userName ?: "")
        } ?: run {
            viewModelScope.launch {
                valnoraInfo = settingUseCase.getValnoraEntity()
                KarteTracking.trackIdentify(valnoraInfo?.userName ?: "")
            }
        }
    }

    /**
     * Sends the push token to the server when FCMTokenUpdateObserver asks for it. The request is
     * cleared when the send starts; a failed token fetch raises it again.
     */
    fun updateFCMTokenIfNeeded() {
        if (!FCMTokenUpdateObserver.isUpdateRequired) return
        // Clearing the flag before the asynchronous fetch stops repeated calls from starting a
        // second fetch while one is pending.
        FCMTokenUpdateObserver.setShouldUpdateToken(false)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result.isNullOrEmpty()) {
                FCMTokenUpdateObserver.setUpdateFailed(true)
                return@addOnCompleteListener
            }
            // Registration happens only when stored credentials exist, as checked inside
            // TokenCallback.
            TokenCallback(this).invoke(task.result)
        }
    }
}
