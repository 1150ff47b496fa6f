package jp.co.valvilio.video.showtimeplayer.ui.player.model

/**
 * Both names default to an empty string, so a device built with no arguments has blank values
 * instead of nulls.
 */
data class SupportedDeviceModel(
    val deviceName: String = "",
    val deviceClassname: String = ""
) {
    companion object
}
