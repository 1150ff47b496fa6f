/*
 * Holds one live event's data as an immutable data class. Every property has a default, so none is
 * ever null. The companion's mapper builds an instance from a nullable API result, replacing each
 * missing value with the matching empty default. The two show times are also passed through
 * DateUtils to convert them from UTC to local time.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import jp.co.valvilio.video.showtimeplayer.util.DateUtils

/**
 * Class holding all live data structure
 */
data class NewLiveContentModel(
    val id: Int = 0,
    val name: String = "",
    val type: Int = 0,
    val genre: NewLiveGenre = NewLiveGenre(),
    val subGenre: NewLiveGenre = NewLiveGenre(),
    val parentId: String = "",
    val items: List<NewLiveItemList> = listOf(),
    val packs: List<NewLivePackItem> = emptyList(),
    val catchCopy: String = "",
    val commentShort: String = "",
    val commentLong: String = "",
    val information: String = "",
    val copyright: String = "",
    val bgImageUrl: String = "",
    val imageUrlMain: String = "",
    val imageUrlJacket: String = "",
    val supportedDevice: Int = 0,
    val supportedDevices: List<NewLiveSupportedDevice> = listOf(),
    val ratingType: Int = 0,
    val showStartedAt: String = "",
    val showEndedAt: String = "",
    val hasChat: Boolean = false,
    val hasDvr: Boolean = false,
    val hasMultiView: Boolean = false,
    val relatedUrl: String = "",
    val relatedText: String = "",
    val searchDisplayFlag: Boolean = false,
    val liveUnitDisplayFlag: Boolean = false,
    val casts: List<NewLiveCast> = listOf(),
    val snsShareAllowFlag: Boolean = false,
    val multiPlayAllowFlag: Boolean = false,
    val couponAvailableFlag: Boolean = false,
    val imgProtectionFlag: Boolean = false,
    val linkUrl: String = "",
    val isBookmark: Boolean = false,
    val isPurchased: Boolean = false,
    val isMemberFree: Boolean = false,
    val isFree: Boolean = false,
    val breakthroughFlag: Boolean = false,
) {

    // Putting the factory on the companion lets callers write NewLiveContentModel.mapFrom(result)
    // without an instance.
    companion object {
        /**
         * Maps an API result to a model, filling missing values with defaults;
         * a null result gives null.
         */
        fun mapFrom(result: NewLiveContentResult?): NewLiveContentModel? {
            // The safe call separates two cases: a null result returns null, while a non-null
            // result whose fields are all null still yields a model filled entirely with defaults.
            return result?.let {
                NewLiveContentModel(
                    it.id ?: 0,
                    it.name ?: "",
                    it.type ?: 0,
                    it.genre ?: NewLiveGenre(),
                    it.subGenre ?: NewLiveGenre(),
                    it.parentId ?: "",
                    it.items ?: emptyList(),
                    it.packs ?: emptyList(),
                    it.catchCopy ?: "",
                    it.commentShort ?: "",
                    it.commentLong ?: "",
                    it.information ?: "",
                    it.copyRight ?: "",
                    it.bgImageUrl ?: "",
                    it.imageUrlMain ?: "",
                    it.imageUrlJacket ?: "",
                    it.supportedDevice ?: 0,
                    it.supportedDevices ?: listOf(),
                    it.ratingType ?: 0,
                    DateUtils.convertUtcToLocal(it.showStartedAt ?: ""),
                    DateUtils.convertUtcToLocal(it.showEndedAt ?: ""),
                    it.hasChat ?: false,
                    it.hasDvr ?: false,
                    it.hasMultiView ?: false,
                    it.relatedUrl ?: "",
                    it.relatedText ?: "",
                    it.searchDisplayFlag ?: false,
                    it.liveUnitDisplayFlag ?: false,
                    it.casts ?: listOf(),
                    it.snsShareAllowFlag ?: false,
                    it.multiPlayAllowFlag ?: false,
                    it.couponAvailableFlag ?: false,
                    it.imgProtectionFlag ?: false,
                    it.linkUrl ?: "",
                    it.isBookmark ?: false,
                    it.isPurchased ?: false,
                    it.isMemberFree ?: false,
                    it.isFree ?: false,
                    it.breakthroughFlag ?: false
                )
            }
        }
    }

}
