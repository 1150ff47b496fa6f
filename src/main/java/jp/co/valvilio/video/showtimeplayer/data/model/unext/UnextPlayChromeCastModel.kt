/*
 * Converts a nullable PlayChromeCast into a model with a parsed enabled flag, which is false when
 * the cast or its value is null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

data class UnextPlayChromeCastModel(
    val enabled: Boolean = false
) {
    companion object {
        fun mapFrom(cast: PlayChromeCast?): UnextPlayChromeCastModel {
            return UnextPlayChromeCastModel(
                enabled = cast?.enabled?.parseBooleanString() ?: false
            )
        }
    }
}
