/*
 * Names today's live delivery status codes "1" and "2", plus NONE.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.enums

enum class PLTodayLiveDeliveryStatus(val status: String)
{
    /** Nothing */
    NONE("-1"),

    /** 配信中 */
    DELIVERY_NOW("1"),

    /** 配信前 */
    BEFORE_DELIVERY("2");

    companion object
}
