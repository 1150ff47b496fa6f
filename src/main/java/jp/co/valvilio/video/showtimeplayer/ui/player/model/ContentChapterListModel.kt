/*
 * Holds one chapter's image URLs and time strings; every field defaults to empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

class ContentChapterListModel(
    val imageUrlChapterSmall: String = "",
    val imageUrlChapterLarge: String = "",
    val time: String = "",
    val position: String = "",
    val mmSs: String = "",
) {
    companion object
}
