/*
 * Maps the sales status code strings of the latest live deliveries to named cases, with NONE as
 * the fallback.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.enums

enum class PLLatestDeliveryLiveSalesStatus(val status: String) {
    NONE("-1"),

    /** RTV会員のみ販売 */
    SALES_FOR_RTV_ONLY("1"),

    /** チケット発売前 */
    BEFORE_SALES("2"),

    /** 無料 */
    FREE("3"),

    /** 無料会員 */
    MEMBER_FREE("4");

    companion object {
        /**
         * Scans the cases in declaration order and returns the first exact string match, so "3"
         * gives FREE and "9" gives NONE.
         */
        fun fromStatus(status: String) =
            values().firstOrNull { it.status == status } ?: NONE
    }
}
