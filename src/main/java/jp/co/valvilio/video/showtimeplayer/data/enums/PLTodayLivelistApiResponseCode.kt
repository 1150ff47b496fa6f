/*
 * Holds one response code string, ERROR_AUTHORIZATION, to compare with live-list results.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PLTodayLivelistApiResponseCode(val code: String) {
    ERROR_AUTHORIZATION("40302050401")
}
