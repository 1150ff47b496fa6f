/*
 * Immutable per-video record built by ChildContentItemVideoInfoModel.fromEntity; isTrailer is a
 * Boolean, while isPurchased, isMemberFree and isPeep stay strings.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

data class ChildContentVideoInfoModel(
    val contentId: String = "",
    val itemId: String = "",
    val resolution: String? = null,
    val hash: String = "",
    val attribute: Int? = null,
    val attributeName: String = "",
    val type: String = "",
    val isTrailer: Boolean = false,
    val isPurchased: String = "",
    val isMemberFree: String = "",
    val isPeep: String = ""
) {
    companion object
}
