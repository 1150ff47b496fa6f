package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

/**
 * One genre of the free-search genre section.
 */
data class FreeSearchGenreListItemData(
    val id: String = "",
    val name: String = "",
    val code: String = "",
    val adultFlag: String = "",
    val dispOrder: String = ""
)
