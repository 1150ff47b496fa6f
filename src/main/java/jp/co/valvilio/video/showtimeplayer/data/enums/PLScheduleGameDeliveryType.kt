/*
 * Game delivery modes, keyed by the string ids "0" to "2".
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PLScheduleGameDeliveryType(val id: String) {
    LIVE_VOD("0"),
    VOD_ONLY("1"),
    LIVE_ONLY("2")
}
