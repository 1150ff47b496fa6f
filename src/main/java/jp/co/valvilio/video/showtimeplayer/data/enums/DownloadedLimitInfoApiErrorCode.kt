/*
 * Single error code for the downloaded limit info call; its code string is private.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class DownloadedLimitInfoApiErrorCode(private val code: String) {
    ERROR_NOT_FOUND_VALID_DOWNLOAD_CONTENT("40404400800");
}
