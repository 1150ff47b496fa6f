/*
 * Defines the one-time events a player screen can emit to request its dialogs.
 */
package jp.co.valvilio.video.showtimeplayer.ui

sealed class RTVExoPlayerOneTimeEvent {
    object ShowPlayingOtherDialog : RTVExoPlayerOneTimeEvent()
    object ShowNotSupportDeviceDialog : RTVExoPlayerOneTimeEvent()
    class ShowInformationAcquisitionErrorDialog(val throwable: Throwable) :
        RTVExoPlayerOneTimeEvent()
}
