/*
 * Holds one related content item's display data, all private; only pointAve is nullable, and every
 * other field defaults to an empty string or list.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class ContentRelationModel(
    private val id: String = "",
    private val type: String = "",
    private val name: String = "",
    private val prIconList: List<PRIconModel> = emptyList(),
    private val nameTitle: String = "",
    private val pointAve: String? = null,
    private val linkUrl: String = "",
    private val imageUrlJacket: String = "",
    private val imageUrlThumb: String = "",
    private val isPremium: String = "",
) {

    /**
     * Empty, but gives companion extension functions a place to attach.
     */
    companion object
}
