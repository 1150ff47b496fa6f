/*
 * Search result content for one row. The properties after itemType only rename constructor values
 * for the layout, so they stay out of equals and copy, and the diff compares just the constructor
 * fields.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter

/**
 * One content of the league search. [copyRight] holds the free / member-free text shown on the
 * thumbnail, [contentType] the label name.
 */
data class PLSearchItemData(
    val id: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val isFree: Boolean = false,
    val isMemberFree: Boolean = false,
    val isPayType: Boolean = false,
    val accessType: String = "",
    val contentType: String = "",
    val copyRight: String = "",
    val contentLength: String = "",
    val prIconListChecker: Boolean = false,
    val isPlay: Boolean = false
) : PLSearchAdapterItem {
    override val itemType = PLSearchAdapterItemType.ITEM

    /**
     * For example, thumbnailUrl always returns imageUrl unchanged.
     */
    val thumbnailUrl: String get() = imageUrl
    val labelName: String get() = contentType
    val freeText: String get() = copyRight
    val isPlayable: Boolean get() = isPlay
}
