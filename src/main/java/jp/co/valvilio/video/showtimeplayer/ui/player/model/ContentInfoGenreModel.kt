package jp.co.valvilio.video.showtimeplayer.ui.player.model

/**
 * The id defaults to an empty string when none is supplied.
 */
data class ContentInfoGenreModel(
    val id:String = "",
) {
    companion object
}
