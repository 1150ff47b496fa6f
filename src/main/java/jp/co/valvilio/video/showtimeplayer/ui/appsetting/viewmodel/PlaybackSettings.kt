/*
 * Names which player-setting row's bottom sheet ShowBottomSheet should open.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel

//PlayerSetting
enum class PlaybackSettings {
    MOBILE_BITRATE,
    WIFI_BITRATE,
    SEEK_VALUE,
    NONE;

    companion object
}
