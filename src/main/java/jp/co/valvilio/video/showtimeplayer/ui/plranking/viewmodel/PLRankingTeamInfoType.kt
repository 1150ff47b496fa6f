package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingRankInfoModel

/**
 * Each entry pairs a wire key with a function that picks one team's rank in the column, the sort key,
 * from a PLRankingRankInfoModel. The key is private, so callers outside this enum cannot match on it.
 */
enum class PLRankingTeamInfoType(
    private val value: String,
    val transform: (PLRankingRankInfoModel) -> String
) {
    /**
     * NONE ignores the model and always yields "-1", so a caller receives a fixed sentinel rather
     * than any real rank.
     */
    NONE("none", { "-1" }),
    /**
     * DEFAULT and SORT_NUMBER read the same field, so both produce identical output for any model.
     */
    DEFAULT("default", { it -> it.sortNumber }),
    SORT_NUMBER("sort_number", { it -> it.sortNumber }),
    RANK("rank", { it -> it.rank }),                                    // 順位
    GAME("game", { it -> it.gameRank }),                                // 試合
    WIN("win", { it -> it.winRank }),                                   // 勝利
    LOSE("lose", { it -> it.loseRank }),                                // 敗戦
    DRAW("draw", { it -> it.drawRank }),                                // 引分
    WINNING_PERCENTAGE("winning_percentage", { it -> it.winningPercentageRank }),   //勝率
    SHORTLY_GAMES_BEHIND("shortly_games_behind", { it -> it.shortlyGameBehindRank }),   //ゲーム差
    TOP_GAMES_BEHIND("top_games_behind", { it -> it.topGameBehindRank }),   //G勝差
    RUN("run", { it -> it.runRank }),   //得点
    RUNS_ALLOWED("runs_allowed", { it -> it.runsAllowedRank }),     // 失点
    HIT("hit", { it -> it.hitRank }),   // 安打
    HOME_RUN("home_run", { it -> it.homeRunRank }),   // 本塁打
    STOLEN_BASE("stolen_base", { it -> it.stolenBaseRank }),           // 盗塁
    BATTING_AVERAGE("batting_average", { it -> it.battingAverageRank }),     // 打率
    EARNED_RUN_AVERAGE("earned_run_average", { it -> it.earnedRunAverageRank }),    // 防御率
    ERROR("error", { it -> it.errorRank }),        // 失策
    STRIKEOUT("strikeout", { it -> it.strikeoutRank }),       // 奪三振
    WALK("walk", { it -> it.walkRank }),              // 与四球
    HIT_BY_PITCH("hit_by_pitch", { it -> it.hitByPitchRank }),       // 与死球
    REMAINING_GAME("remaining_game", { it -> it.remainingGameRank }); // 残り試合数

}
