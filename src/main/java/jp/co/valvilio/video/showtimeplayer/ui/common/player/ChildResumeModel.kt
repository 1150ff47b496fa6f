/*
 * Holds a resume length and position as strings, both empty by default.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

data class ChildResumeModel(
    val length: String = "",
    val position: String = "",
) {
    companion object {
    }
}
