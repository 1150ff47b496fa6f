/*
 * Authorization error code for the latest delivery live list call, held as a string.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class LatestDeliveryLivelistApiResponseCode(val code: String) {
    ERROR_AUTHORIZATION("40302050401"),
}
