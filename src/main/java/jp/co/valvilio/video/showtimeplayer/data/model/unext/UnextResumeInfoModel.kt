/*
 * Turns a possibly null ResumeInfo into a model with typed, non-null fields, using the util parse
 * extensions and falling back to false, 0, 0L or an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault
import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero

data class UnextResumeInfoModel(
    val enabled: Boolean = false,
    val pollingTime: Int = 0,
    var position: Long = 0L,
    val updatedAt: String = ""
) {
    companion object {
        /**
         * Each ?: fallback covers both a null info and a null field; position is a var, so it can
         * still change after mapping.
         */
        fun mapFrom(info: ResumeInfo?): UnextResumeInfoModel =
            UnextResumeInfoModel(
                enabled = info?.enabled?.parseBooleanString() ?: false,
                pollingTime = info?.pollingTime?.parseIntOrDefault(0) ?: 0,
                position = info?.position?.parseLongOrZero() ?: 0L,
                updatedAt = info?.updatedAt.orEmpty()
            )
    }
}
