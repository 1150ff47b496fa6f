/*
 * Sort directions; the comparator treats NONE the same as ASC, the reverse of DES.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel

enum class PLRankingTeamInfoSortOrderType(private val value: String) {
    NONE("none"),
    ASC("ascending"),
    DES("descending")
}
