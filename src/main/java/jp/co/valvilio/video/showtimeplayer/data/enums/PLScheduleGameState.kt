/*
 * Turns schedule game-state ids into messages: getStateMessage compares the id text with each
 * entry's id and returns a formatted string resource.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

enum class PLScheduleGameState(val id: String) {
    GAME_OVER("000"),
    CANCEL_GAME("900"),
    NO_GAME("901")
    ;

    companion object {
        /**
         * Only CANCEL_GAME and NO_GAME have messages. GAME_OVER and any unknown id fall to else
         * and yield an empty string.
         */
        fun getStateMessage(stateId: String): String {
            return when (stateId) {
                CANCEL_GAME.id -> {
                    StringUtils.getFormattedString(R.string.pl_schedule_calendar_game_state_cancel_game)
                }
                NO_GAME.id -> {
                    StringUtils.getFormattedString(R.string.pl_schedule_calendar_game_state_no_game)
                }
                else -> ""
            }
        }
    }
}
