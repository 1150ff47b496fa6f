/*
 * Builds license settings from a possibly null License. A null license or field falls back to an
 * empty play token and 0, and 0 is also passed to parseIntOrDefault as its default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

data class UnextLicenseModel(
    val playToken: String = "",
    val beaconInterval: Int = 0
) {
    companion object {
        fun mapFrom(
            license: License?
        ): UnextLicenseModel {
            return UnextLicenseModel(
                license?.playToken.orEmpty(),
                license?.beaconInterval?.parseIntOrDefault(0) ?: 0
            )
        }
    }
}
