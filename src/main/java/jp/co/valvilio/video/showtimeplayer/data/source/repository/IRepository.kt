/*
 * Marker type whose companion holds the error-status threshold and the time header name.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

interface IRepository {

    companion object {
        const val PARSE_ERROR_CODE_THRESHOLD = 400
        const val RESPONSE_HEADER_CURRENT_TIME = "x-current-time"
    }
}
