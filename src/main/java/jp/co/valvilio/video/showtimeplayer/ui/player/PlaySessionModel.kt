/*
 * Holds an enabled string that defaults to "0" and a token that defaults to empty. Neither can be
 * read from outside, so they appear only through toString.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player

class PlaySessionModel(
    private val enabled: String = "0",

    private val token: String = ""
) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("PlaySessionModel [")
        builder.append("enabled").append("=").append(enabled).append(", ")
        builder.append("token").append("=").append(token)
        builder.append("]")
        return builder.toString()
    }

}
