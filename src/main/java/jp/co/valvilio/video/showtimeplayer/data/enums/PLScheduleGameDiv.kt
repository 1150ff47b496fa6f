/*
 * Game divisions that get separate handling, identified by string id.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class PLScheduleGameDiv(val id: String) {
    PRACTICE_GAME("39"),
    CAMP("40"),
    ;

    companion object {
        /**
         * True for any id that is neither the practice game id nor the camp id.
         */
        fun isOtherGameDiv(id: String): Boolean {
            return !(id == PRACTICE_GAME.id || id == CAMP.id)
        }
    }
}
