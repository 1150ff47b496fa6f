/*
 * Per-video fields for a child item; resolution alone may be null, and flags such as isTrailer
 * stay as strings.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

data class ContentChildVideoInfoModel(
    val contentId: String,
    val itemId: String,
    val resolution: String?,
    val hash: String,
    val attribute: Int,
    val attributeName: String,
    val type: String,
    val isTrailer: String,
    val isPurchased: String,
    val isMemberFree: String,
    val isPeep: String,
) {
    companion object
}
