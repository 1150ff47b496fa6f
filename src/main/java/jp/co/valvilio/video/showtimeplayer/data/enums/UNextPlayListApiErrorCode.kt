/*
 * Names four playlist error code strings, with separate entries for the episode-code and file-code
 * not-found cases.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class UNextPlayListApiErrorCode(val code: String) {
    ERROR_CODE_401("40101550106"),
    ERROR_CODE_403("40302050401"),
    ERROR_CODE_404_EPISODE_CODE("40401810105"),
    ERROR_CODE_404_FILE_CODE("40401810103")
}
