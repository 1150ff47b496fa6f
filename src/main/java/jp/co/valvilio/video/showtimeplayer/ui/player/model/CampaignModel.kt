/*
 * Immutable campaign data; every property has a default, so CampaignModel() builds an empty
 * placeholder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class CampaignModel(
    val id: Int = 0,
    val name: String = "",
    val type: Int? = 0,
    val endedAt: String = "",
    val description: String = "",
    val note: String = "",
    val expireRest: Int = 0
) {
    companion object
}
