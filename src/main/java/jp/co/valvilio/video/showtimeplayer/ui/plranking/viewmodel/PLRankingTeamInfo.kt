/*
 * Maps each team code to its localized short name and logo drawable, plus an ALL_TEAM entry with
 * no logo. Names are resolved through StringUtils once, when the enum class is initialized.
 * findByTeamCode turns a raw code into an entry and falls back to ALL_TEAM for any code that
 * matches no team.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel

import androidx.annotation.DrawableRes

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

enum class PLRankingTeamInfo(
    val teamCode:String,
    val teamNameJp:String,
    @DrawableRes val teamLogoResId:Int?) {
    ALL_TEAM(
        "",
        "",
        null
    ),
    HOKKAIDO_NIPPON_HAM_FIGHTERS(
        "2004001",
        StringUtils.getFormattedString(R.string.pl_ranking_team_short_name_hokkaido_nippon_ham_fighters),
        R.drawable.ic_pl_team_2004001
    ),
    TOHOKU_RAKUTEN_GOLDEN_EAGLES(
        "2005003",
        StringUtils.getFormattedString(R.string.pl_ranking_team_short_name_tohoku_rakuten_golden_eagles),
        R.drawable.ic_pl_team_2005003
    ),
    SAITAMA_SEIBU_LIONS(
        "2008001",
        StringUtils.getFormattedString(R.string.pl_ranking_team_short_name_saitama_seibu_lions),
        R.drawable.ic_pl_team_2008001
    ),
    CHIBA_LOTTE_MARINES(
        "1992001",
        StringUtils.getFormattedString(R.string.pl_ranking_team_short_name_chiba_lotte_marines),
        R.drawable.ic_pl_team_1992001
    ),
    ORIX_BUFFALOES(
        "2005002",
        StringUtils.getFormattedString(R.string.pl_ranking_team_short_name_orix_buffaloes),
        R.drawable.ic_pl_team_2005002
    ),
    FUKUOKA_SOFTBANK_HAWKS(
        "2005001",
        StringUtils.getFormattedString(R.string.pl_ranking_team_short_name_fukuoka_softbank_hawks),
        R.drawable.ic_pl_team_2005001
    );

    companion object {
         fun findByTeamCode(value: String): PLRankingTeamInfo {
            // Linear scan over all entries. An unmatched code returns ALL_TEAM instead of null, so
            // the result is never null.
            return values().find { it.teamCode == value } ?: ALL_TEAM
        }
    }

}
