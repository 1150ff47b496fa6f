/*
 * Outcome codes that requestDownload returns; NONE means accepted.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

enum class DownloadErrorType {
    NONE,
    UNKNOWN,
    NETWORK_ERROR,
    WIFI_CONNECT_ERROR,
    RUN_OUT_OF_VOLUME_ERROR
}
