package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

/**
 * One team (or "select none") of the league list filter dialog, and whether it is selected.
 */
data class PLContentListFilterItemData(
    val id: String = "",
    val title: String = "",
    val isSelected: Boolean = false
)
