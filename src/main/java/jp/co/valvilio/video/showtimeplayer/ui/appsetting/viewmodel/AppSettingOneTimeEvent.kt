/*
 * Defines the one-time UI events that AppSettingsViewModel posts for the settings screen to act
 * on. Events with data are classes that carry it, such as a setting row or a URL; the rest are
 * singleton objects.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

sealed class AppSettingOneTimeEvent {

    class ShowBottomSheet(val playbackSettings: PlaybackSettings) : AppSettingOneTimeEvent()

    class OpenBrowser(val url: String) : AppSettingOneTimeEvent()

    object OpenPiPSetting : AppSettingOneTimeEvent()

    object OpenDebugSetting : AppSettingOneTimeEvent()

    object ShowNotSupportPiPMessage : AppSettingOneTimeEvent()

    object OpenTestContent : AppSettingOneTimeEvent()

    object OpenLogin : AppSettingOneTimeEvent()

    class ShowToast : AppSettingOneTimeEvent() {
        var code: DialogCode? = null
            private set
    }

    object OpenPushSettingDialog : AppSettingOneTimeEvent()
}
