/*
 * Pairs each rating's numeric id text with its display label; NONE holds empty strings.
 */
package jp.co.valvilio.video.showtimeplayer.ui.enum_

enum class RatingType(val typeIdText: String, val typeText: String) {
    TYPE_00("0", "G"),
    TYPE_12("12", "PG12"),
    TYPE_15("15", "R15+"),
    TYPE_18("18", "R18+"),
    TYPE_99("99", "アダルト"),
    NONE("", "");

    companion object
}
