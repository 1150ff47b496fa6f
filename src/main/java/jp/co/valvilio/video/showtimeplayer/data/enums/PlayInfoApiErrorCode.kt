/*
 * Names four play-info error code strings, each matched by its exact text.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PlayInfoApiErrorCode(val code: String) {
    INVALID_PARAMETER("40001720101"),
    UNAUTHORIZED("40101720101"),
    ACCESS_ABROAD("40301720109"),
    INVALID_CONTENT("40404030802")
}
