/*
 * Lists the schedule team filters, each with the teamCode string that identifies it.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PLScheduleTeam(val teamCode: String) {
    ALL_TEAM(""),
    HOKKAIDO_NIPPON_HAM_FIGHTERS("2004001"),
    TOHOKU_RAKUTEN_GOLDEN_EAGLES("2005003"),
    SAITAMA_SEIBU_LIONS("2008001"),
    CHIBA_LOTTE_MARINES("1992001"),
    ORIX_BUFFALOES("2005002"),
    FUKUOKA_SOFTBANK_HAWKS("2005001")
    ;

    companion object {
        /**
         * Codes come back in declaration order, so ALL_TEAM's empty string comes first.
         */
        fun getAllTeamCodes(): List<String> {
            return values().map { it.teamCode }
        }
    }
}
