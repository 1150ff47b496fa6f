/*
 * Holds one content item's metadata for the player as an immutable value, with every property
 * defaulted so an instance can be built from any subset of values.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.ui.player.model.SupportedDeviceModel

/**
 * As a data class, equality, hashCode and copy() cover every constructor property, so copy(isLive
 * = true) yields a new instance and leaves the original unchanged. The no-argument call gives
 * empty strings, zero numbers, false flags and an empty list. Nothing here ties supportedDevice to
 * supportedDeviceList, or hasPrev and hasNext to the prev and next ids, so whoever builds an
 * instance must keep them consistent.
 */
data class ContentInfoModel(
        val contentId: String = "",
        val parentId: String = "",
        val title: String = "",
        val gameCode: String = "",
        val genreId: String = "",
        val genreName: String = "",
        val subGenreId: String = "",
        val subGenreName: String = "",
        val ratingType: String = "",

        val commentShort: String = "",
        // Description
        val commentLong: String = "",

        val startDate: String = "",

        val copyright: String = "",

        // Video thumbnail
        val imageUrlMain: String = "",
        val imageUrlJacketHL: String = "",
        val seekImageParameter: String = "",
        val seekImagePath: String = "",
        val prevContentId: String = "",
        val nextContentId: String = "",
        val returnUrl: String = "",
        val supportedDevice: String = "",
        val catchCopy: String = "",
        val peepText: String = "",
        val supportedDeviceList: List<SupportedDeviceModel> = listOf(),
        val length: Long = 0,
        val nextNavigationLength: Int = 0,
        val seekImageInterval: Int = 0,
        val dvrStartPositionDash: Int = 0,
        val dvrStartPositionHls:  Int = 0,
        val dvrStartPositionSs: Int = 0,
        val isLive: Boolean = false,
        val isPeep: Boolean = false,
        val hasPrev: Boolean = false,
        val hasNext: Boolean = false,
        val isChapterAvailable: Boolean = false,
        val isDrm: Boolean = false,
        val isDvrDash: Boolean = false,
        val isDvrHls: Boolean = false,
        val isDvrSs: Boolean = false,
        val newLiveFlag: Boolean = false,
        val categoryCode: String = "",
        val categoryName: String = "",
        val distributorCode: String = "",
        val distributorName: String = ""

) {
    // The empty companion gives ContentInfoModel.Companion a receiver for extension functions
    // without adding members to this class.
    companion object {}
}
