/*
 * Converts a SupportedDeviceEntity into a model of two strings, the device name and the device
 * class name.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.SupportedDeviceEntity

data class SupportedDeviceModel(
    val deviceName: String = "",
    val deviceClassname: String = ""
) {
    companion object {
        /**
         * A null entity yields null.
         */
        fun fromEntity(entity: SupportedDeviceEntity?) =
            entity?.let { SupportedDeviceModel(it.deviceName, it.deviceClassname) }
    }
}
