/*
 * Data holder of string fields, each defaulting to empty, with resolution and attribute kept
 * private.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

data class PlayValnoraModel(
    val accountCode: String = "",
    val url: String = "",
    val userName: String = "",
    val transaction: String = "",
    private val resolution: String = "",
    private val attribute: String = "",
    val device: String ="",
    val extraParam2: String = ""
)
