/*
 * Holds four strings that each default to "0". Only pollingTime and position can be read from
 * outside, and only position can be reassigned. toString still prints all four, including the
 * private fields.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player

class PlayResumeModel (
    private val enabled: String = "0",

    val pollingTime: String = "0",

    var position: String = "0",

    private var updatedAt: String = "0"
) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("PlayResumeModel [")
        builder.append("enabled").append("=").append(enabled).append(", ")
        builder.append("polling_time").append("=").append(pollingTime).append(", ")
        builder.append("position").append("=").append(position).append(", ")
        builder.append("updatedAt").append("=").append(updatedAt)
        builder.append("]")
        return builder.toString()
    }

}
