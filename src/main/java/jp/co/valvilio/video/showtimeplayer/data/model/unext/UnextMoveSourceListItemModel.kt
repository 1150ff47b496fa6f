/*
 * Converts a nullable MoveSourceListItem into an immutable model in which every field has a
 * non-null default, so callers never deal with absent values. Flag strings and the movie time are
 * parsed through extension helpers. The nested audio and sale-type lists are converted item by
 * item through their own mapFrom functions. Any missing value falls back to false, zero, an empty
 * string or an empty list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero

data class UnextMoveSourceListItemModel(
    val captionFlag: Boolean = false,
    val chromecastFlag: Boolean = false,
    val downloadFlag: Boolean = false,
    val dubFlag: Boolean = false,
    val fileCode: String = "",
    val movieTime: Long = 0L,
    val movieAudioList: List<UnextMoveAudioListItemModel> = emptyList(),
    val publicEndDate: String = "",
    val publicStartDate: String = "",
    val saleType: List<UnextSaleTypeListItemModel> = emptyList(),
    val saleTypeCode: String = "",
    val streamingMovieProfileTypeCode: String = "",
    val videoType: String = ""
) {
    companion object {
        /**
         * A null item gives a model equal to the no-argument constructor, because each field falls
         * back to its default; for example, a null movieTime becomes 0L.
         */
        fun mapFrom(item: MoveSourceListItem?): UnextMoveSourceListItemModel {
            return UnextMoveSourceListItemModel(
                captionFlag = item?.captionFlag?.parseBooleanString() ?: false,
                chromecastFlag = item?.chromecastFlag?.parseBooleanString() ?: false,
                downloadFlag = item?.downloadFlag?.parseBooleanString() ?: false,
                dubFlag = item?.dubFlag?.parseBooleanString() ?: false,
                fileCode = item?.fileCode ?: "",
                movieTime = item?.movieTime?.parseLongOrZero() ?: 0L,
                movieAudioList = item?.movieAudioList?.map { audio -> UnextMoveAudioListItemModel.mapFrom(audio) }
                    ?: emptyList(),
                publicEndDate = item?.publicEndDate ?: "",
                publicStartDate = item?.publicStartDate ?: "",
                saleType = item?.saleType?.mapNotNull { saleType -> UnextSaleTypeListItemModel.mapFrom(saleType) }
                    ?: emptyList(),
                saleTypeCode = item?.saleTypeCode ?: "",
                streamingMovieProfileTypeCode = item?.streamingMovieProfileTypeCode ?: "",
                videoType = item?.videoType ?: ""
            )
        }
    }
}
