/*
 * Gives the unit type codes as strings. There are no entries for 3, 4, 20 or 21, and SVOD_CONTENT
 * jumps to 99. From STATIC_PAGE_A on, each entry's ordinal and code differ, for example ordinal 3
 * against code 5.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class UnitType(val unitTypeCode: String) {
    SLIDER_CONTENT("0"),
    STATIC_CONTENT("1"),
    CONTENT("2"),
    STATIC_PAGE_A("5"),
    STATIC_PAGE_B("6"),
    STATIC_PAGE_C("7"),
    RANKING("8"),
    VIEW_HISTORY("9"),
    BROWSE_HISTORY("10"),
    FAVORITE("11"),
    CAST_STAFF("12"),
    SERVICE("13"),
    PRODUCTION_YEAR("14"),
    SILVER_EGG_RECOMMEND("15"),
    TAG("16"),
    GENRE("17"),
    SUB_GENRE("18"),
    RANKING_SUMMARY("19"),
    LIVE_LIST("22"),
    CAMPAIGN_TYPE_A("23"),
    CAMPAIGN_TYPE_B("24"),
    SVOD_CONTENT("99")
}
