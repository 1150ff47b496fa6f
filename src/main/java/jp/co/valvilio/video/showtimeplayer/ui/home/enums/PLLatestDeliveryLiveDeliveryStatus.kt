/*
 * Maps the delivery status code strings of the latest live deliveries to named cases.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.enums

enum class PLLatestDeliveryLiveDeliveryStatus(val status: String) {
    /**
     * Uses "-1", which lies outside the 1 to 4 codes of the other cases.
     */
    NONE("-1"),

    /** 配信中 */
    DELIVERY_NOW("1"),

    /** 配信あり日時1 */
    DELIVERY_ON_DATE_1("2"),

    /** 配信あり日時2 */
    DELIVERY_ON_DATE_2("3"),

    /** 配信日時未定 */
    DELIVERY_DATE_UNDECIDED("4");

    companion object
}
