/*
 * Converts a PLRankingRankInfo entity, whose fields may be null, into a model of non-null strings
 * for one team's ranking row. mapFrom looks up one placeholder text and runs every copied
 * statistic and rank field through safeValue, so missing or empty values show that placeholder.
 * The logo URL is derived separately from the raw team code. Views then read a single column
 * through getStringValueByType, which lets a PLRankingTeamInfoType pick the value out of the
 * model.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

/**
 * Every field is a String with an empty default, so the model can be built with no arguments.
 * Counts, percentages and ranks are held as display text and never parsed here. mapFrom sets all
 * fields except displayValue.
 */
data class PLRankingRankInfoModel(
    val teamCode: String = "",
    val teamLogoUrl: String = "",
    val rank: String = "",
    val sortNumber: String = "",
    val game: String = "",
    val win: String = "",
    val lose: String = "",
    val draw: String = "",
    val winningPercentage: String = "",
    val topGameBehind: String = "",
    val shortlyGameBehind: String = "",
    val remainingGame: String = "",
    val run: String = "",
    val runsAllowed: String = "",
    val hit: String = "",
    val homeRun: String = "",
    val stolenBase: String = "",
    val battingAverage: String = "",
    val earnedRunAverage: String = "",
    val error: String = "",
    val strikeout: String = "",
    val walk: String = "",
    val hitByPitch: String = "",
    val gameRank: String = "",
    val winRank: String = "",
    val loseRank: String = "",
    val drawRank: String = "",
    val winningPercentageRank: String = "",
    val gamesBehindRank: String = "",
    val topGameBehindRank: String = "",
    val shortlyGameBehindRank: String = "",
    val runRank: String = "",
    val runsAllowedRank: String = "",
    val hitRank: String = "",
    val homeRunRank: String = "",
    val stolenBaseRank: String = "",
    val remainingGameRank: String = "",
    val battingAverageRank: String = "",
    val earnedRunAverageRank: String = "",
    val errorRank: String = "",
    val strikeoutRank: String = "",
    val walkRank: String = "",
    val hitByPitchRank: String = "",
    val displayValue: String = ""
) {
    // Holds the factory and its helpers, so a model is only created through mapFrom and needs no
    // instance first.
    companion object {

        /**
         * Concatenates a fixed host, a fixed path, the team code and a fixed file suffix. The code
         * is inserted as is, with no encoding or validation.
         */
        private fun getTeamLogoUrl(teamCode: String): String {
            // An empty code returns an empty string rather than a URL that would end in just the
            // suffix.
            return if (teamCode.isEmpty()) {
                ""
            } else {
                "https://images.example" + "/pacificleague/teamlogo/" + teamCode + "_initial.png"
            }
        }

        // Null or empty values are replaced by the given placeholder text.
        private fun String?.safeValue(defaultValue: String): String {
            // Null is folded to an empty string so that both cases reach the same emptiness check.
            // For example, null becomes "" and yields the placeholder, while "12" stays "12". A
            // whitespace-only value is not empty, so it passes through unchanged.
            val value = this ?: ""
            return if (value.isEmpty()) defaultValue else value
        }

        fun mapFrom(entity: PLRankingRankInfo): PLRankingRankInfoModel {
            // Resolved once per mapFrom call and shared by every field, so all missing values in
            // one row show the same text.
            val defaultEmptyText = StringUtils.getFormattedString(R.string.pl_ranking_team_record_text_default_empty)

            // teamLogoUrl takes the raw teamCode, with null mapped to empty, not the safeValue
            // result. A missing code therefore yields no URL instead of a URL built from the
            // placeholder text.
            return PLRankingRankInfoModel(
                teamCode = entity.teamCode.safeValue(defaultEmptyText),
                teamLogoUrl = getTeamLogoUrl(entity.teamCode ?: ""),
                rank = entity.rank.safeValue(defaultEmptyText),
                sortNumber = entity.sortNumber.safeValue(defaultEmptyText),
                game = entity.game.safeValue(defaultEmptyText),
                win = entity.win.safeValue(defaultEmptyText),
                lose = entity.lose.safeValue(defaultEmptyText),
                draw = entity.draw.safeValue(defaultEmptyText),
                winningPercentage = entity.winningPercentage.safeValue(defaultEmptyText),
                topGameBehind = entity.topGameBehind.safeValue(defaultEmptyText),
                shortlyGameBehind = entity.shortlyGameBehind.safeValue(defaultEmptyText),
                remainingGame = entity.remainingGame.safeValue(defaultEmptyText),
                run = entity.run.safeValue(defaultEmptyText),
                runsAllowed = entity.runsAllowed.safeValue(defaultEmptyText),
                hit = entity.hit.safeValue(defaultEmptyText),
                homeRun = entity.homeRun.safeValue(defaultEmptyText),
                stolenBase = entity.stolenBase.safeValue(defaultEmptyText),
                battingAverage = entity.battingAverage.safeValue(defaultEmptyText),
                earnedRunAverage = entity.earnedRunAverage.safeValue(defaultEmptyText),
                error = entity.error.safeValue(defaultEmptyText),
                strikeout = entity.strikeout.safeValue(defaultEmptyText),
                walk = entity.walk.safeValue(defaultEmptyText),
                hitByPitch = entity.hitByPitch.safeValue(defaultEmptyText),
                gameRank = entity.gameRank.safeValue(defaultEmptyText),
                winRank = entity.winRank.safeValue(defaultEmptyText),
                loseRank = entity.loseRank.safeValue(defaultEmptyText),
                drawRank = entity.drawRank.safeValue(defaultEmptyText),
                winningPercentageRank = entity.winningPercentageRank.safeValue(defaultEmptyText),
                gamesBehindRank = entity.gamesBehindRank.safeValue(defaultEmptyText),
                topGameBehindRank = entity.topGameBehindRank.safeValue(defaultEmptyText),
                shortlyGameBehindRank = entity.shortlyGameBehindRank.safeValue(defaultEmptyText),
                runRank = entity.runRank.safeValue(defaultEmptyText),
                runsAllowedRank = entity.runsAllowedRank.safeValue(defaultEmptyText),
                hitRank = entity.hitRank.safeValue(defaultEmptyText),
                homeRunRank = entity.homeRunRank.safeValue(defaultEmptyText),
                stolenBaseRank = entity.stolenBaseRank.safeValue(defaultEmptyText),
                remainingGameRank = entity.remainingGameRank.safeValue(defaultEmptyText),
                battingAverageRank = entity.battingAverageRank.safeValue(defaultEmptyText),
                earnedRunAverageRank = entity.earnedRunAverageRank.safeValue(defaultEmptyText),
                errorRank = entity.errorRank.safeValue(defaultEmptyText),
                strikeoutRank = entity.strikeoutRank.safeValue(defaultEmptyText),
                walkRank = entity.walkRank.safeValue(defaultEmptyText),
                hitByPitchRank = entity.hitByPitchRank.safeValue(defaultEmptyText)
            )
        }
    }

    // The choice of column lives in the type's transform. This method only hands the model to it
    // and returns whatever string that produces.
    fun getStringValueByType(type: PLRankingTeamInfoType): String {
        return type.transform(this)
    }
}
