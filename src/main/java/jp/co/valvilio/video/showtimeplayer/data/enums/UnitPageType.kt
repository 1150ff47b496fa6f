/*
 * Gives the unit page type codes as strings. The numbering is sparse: it skips 3 and 6 through 24,
 * then runs from 25 to 37. So codes cannot be derived from entry positions.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class UnitPageType(val unitPageTypeCode: String) {
    TOP("1"),
    GENRE_TOP("2"),
    FREE_TOP("4"),
    SVOD_TOP("5"),
    NBA_PAID("25"),
    NBA_FREE("26"),
    NBA_MEMBER_FREE("27"),
    PA_LEAGUE_PAID("28"),
    PA_LEAGUE_FREE("29"),
    PA_LEAGUE_MEMBER_FREE("30"),
    PA_LEAGUE_MULTI("31"),
    PA_LEAGUE_BUFFALOES("32"),
    PA_LEAGUE_EAGLES("33"),
    PA_LEAGUE_FIGHTERS("34"),
    PA_LEAGUE_HAWKS("35"),
    PA_LEAGUE_LIONS("36"),
    PA_LEAGUE_MARINES("37")
}
