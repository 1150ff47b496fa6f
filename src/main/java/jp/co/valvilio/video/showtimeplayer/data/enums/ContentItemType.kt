/*
 * Content sale or delivery types, each tied to a numeric id; ids skip 8 and 9 and never equal the
 * ordinal.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class ContentItemType(val id: Int) {
    VOD(1),
    EST(2),
    SVOD(3), // 定額
    LIVE(4),
    PROMOTION(5),
    PEEP(6),
    PROMOTION_EST(7),
    SVOD_MONTHLY(10), // 定額：月額
    SVOD_YEARLY(11) // 定額：年額
}
