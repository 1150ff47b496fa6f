/*
 * One-shot screen actions that the about-screen view model posts for its view to handle.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel

sealed class AboutCyteRiaOneTimeEvent {
    object ShowOpenSourceLicense : AboutCyteRiaOneTimeEvent()
    object ShowDeleteAccount : AboutCyteRiaOneTimeEvent()
    object ShowExternalTransmissionInfo : AboutCyteRiaOneTimeEvent()

    object DeleteLoginCache : AboutCyteRiaOneTimeEvent()
}
