package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pushnotification.PushNotificationUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase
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

    var valnoraInfo: ValnoraEntity? = null
        private set

    /**
     * The entity is loaded once and cached; later calls reuse it without touching the use case. A
     * null userName is sent as an empty string.
     */
    fun sendKarteIdentify() {
        valnoraInfo?.let {
            KarteTracking.trackIdentify(it.userName ?: "")
        } ?: run {
            viewModelScope.launch {
                // Assigned before identify so later calls take the cached branch.
                valnoraInfo = settingUseCase.getValnoraEntity()
                KarteTracking.trackIdentify(valnoraInfo?.userName ?: "")
            }
        }
    }
}
