/*
 * Holds a probable pitcher's name, number and throwing side as non-null strings, built by
 * convertFrom from a PLProbablePitcher whose null fields become empty strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

data class PLProbablePitcherModel(
    val playerName: String = "",
    val number: String = "",
    val throwingLeftRight: String = ""
) {
    companion object {
        fun convertFrom(model: PLProbablePitcher): PLProbablePitcherModel {
            return PLProbablePitcherModel(
                playerName = model.playerName ?: "",
                number = model.number ?: "",
                throwingLeftRight = model.throwingLeftRight ?: ""
            )
        }
    }
}
