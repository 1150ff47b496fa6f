/*
 * Holds a facet tag; only its nullable name is readable outside the class.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class FacetTagModel(
    private val id: Int? = null,
    val name: String? = null,
    private val linkUrl: String = "",
) {

    companion object
}
