/*
 * Pairs a related content's id with its display label, both empty by default.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

data class ContentRelationModel(
    val contentId: String = "",
    val label: String = ""
)
