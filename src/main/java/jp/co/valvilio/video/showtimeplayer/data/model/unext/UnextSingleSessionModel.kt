/*
 * Builds the session model from a possibly null SingleSession and parses its enabled text with
 * parseBooleanString. A null source or field falls back to false or an empty token.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

data class UnextSingleSessionModel(
    val enabled: Boolean = false,
    val token: String = ""
) {
    companion object {
        fun mapFrom(singleSession: SingleSession?): UnextSingleSessionModel {
            return singleSession?.let {
                UnextSingleSessionModel(
                    enabled = it.enabled?.let { enabled -> enabled.parseBooleanString() } ?: false,
                    token = it.token.orEmpty()
                )
            } ?: UnextSingleSessionModel()
        }
    }
}
