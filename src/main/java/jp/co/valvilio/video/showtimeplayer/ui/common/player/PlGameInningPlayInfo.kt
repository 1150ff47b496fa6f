package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLGameScoreModel
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlGameInningPlayModel
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne

/**
 * Data class of inning play
 *
 * @property available Is Available inning play?
 * @property filterName Filter parameter value of inning play
 * @property filterDisplayName Filter display name of inning play
 * @property startPosition Start seek position of inning play
 * @property endPosition End seek position of inning play
 * @property nextAttacking Next attacking side
 * @property nextInning Next inning
 * @property inning Inning
 * @property score Score
 * @property teamTotalScore Total Score
 * @property teamTotalHit Total hits
 * @property teamTotalError Total errors
 * @property isInningPlay Is now on inning play mode
 * @property ssaiOverMaxDvrFlag SSAI MAX continuous play period flag
 */
data class PlGameInningPlayInfo(
    val available: Boolean = false,
    val filterName: String = "",
    private val filterDisplayName: String = "",
    val startPosition: String = "0",
    private val endPosition: String = "0",
    private val nextAttacking: String = "",
    private val nextInning: String = "",
    val inning: String = "",
    val score: String = "",
    var teamTotalScore: String = "",
    var teamTotalHit: String = "",
    var teamTotalError: String = "",
    var isInningPlay: Boolean = false,
    var ssaiOverMaxDvrFlag: Boolean = false,
) {

    companion object {

        /**
         * This builds one row by merging the per-inning model with team-wide totals, so every row
         * of one team repeats the same totals for score, hits and errors.
         */
        fun create(
            inningModel: PlGameInningPlayModel,
            scoreModel: PLGameScoreModel,
            inning: String,
            isInningPlay: Boolean,
            ssaiOverMaxDvrFlag: Boolean
        ) = PlGameInningPlayInfo(
            available = inningModel.available,
            filterName = inningModel.filterName,
            filterDisplayName = inningModel.filterDisplayName,
            startPosition = inningModel.startPosition,
            endPosition = inningModel.endPosition,
            nextAttacking = inningModel.nextAttacking,
            nextInning = inningModel.nextInning,
            inning = inning,
            score = scoreModel.teamInningScore[inning.parseIntOrMinusOne()] ?: "",
            teamTotalScore = scoreModel.teamTotalScore,
            teamTotalHit = scoreModel.teamTotalHit,
            teamTotalError = scoreModel.teamTotalError,
            isInningPlay = if (ssaiOverMaxDvrFlag) {
                // Inning play mode is always turned off while the SSAI continuous play period flag
                // is set, whatever the server sent.
                false
            } else {
                isInningPlay
            },
            ssaiOverMaxDvrFlag = ssaiOverMaxDvrFlag
        )
    }
}
