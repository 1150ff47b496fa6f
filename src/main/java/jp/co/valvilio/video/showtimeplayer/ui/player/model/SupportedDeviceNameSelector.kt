/*
 * A function object that maps a SupportedDeviceModel to its deviceName string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

internal object SupportedDeviceNameSelector: (SupportedDeviceModel) -> String {
    override fun invoke(device: SupportedDeviceModel): String {
        return device.deviceName
    }
}
