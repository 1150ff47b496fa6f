/*
 * Groups a content item's detail text with its related and child content lists; only childList is
 * public, and the text fields and relationList are private.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

data class DetailContentInfo(
    private val title: String = "",
    private val attribute: String = "",
    private val catchCopy: String = "",
    private val detail: String = "",
    private val relationList: ArrayList<ContentRelationModel> = arrayListOf(),
    val childList: ArrayList<ContentChildContentModel> = arrayListOf()
)
