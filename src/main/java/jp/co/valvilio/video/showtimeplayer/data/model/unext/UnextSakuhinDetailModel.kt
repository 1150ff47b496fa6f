/*
 * Converts a detail result whose fields may be null into a model whose fields are never null,
 * except castStaffList. Missing strings become empty, missing lists become empty lists, and a
 * missing count becomes zero. mapFrom reads the episode count first, uses it to pick a season or
 * product type through getType, and maps nested episode and relation entries with their own
 * mapFrom.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

/**
 * Every field has a default, so an empty instance can be built with no arguments.
 */
data class UnextSakuhinDetailModel(
    val type: String = "",
    val catchCopy: String = "",
    val code: String = "",
    val commentLong: String = "",
    val commentShort: String = "",
    val copyright: String = "",
    val createdCountry: String = "",
    val createYear: String = "",
    val episodeCount: Int = 0,
    val episodeList: List<UnextEpisodeListItemModel> = emptyList(),
    val imageUrlThumb: String = "",
    val imageUrlJacketS: String = "",
    val imageUrlJacketL: String = "",
    val length: String = "",
    val name: String = "",
    val ratingType: String = "",
    val relationContentList: List<UnextRelationContentListItemModel> = emptyList(),
    val resolution: String = "",
    val castStaffList: Map<*, *>? = null,
    val seriesCode: String = "",
    val showStartedAt: String = "",
    val showEndedAt: String = "",
) {
    companion object {
        private const val MIN_CHILD_COUNT_OF_SEASON_CONTENT = 2

        // Content with several episodes is treated as a season, otherwise as a single product.
        private fun getType(childCount: Int): String {
            // Example: an episode count of "3" parses to 3, which is at least 2, so the result is
            // SEASON's typeId as a string. A count of 1, 0 or null gives PRODUCT.
            return if (childCount >= MIN_CHILD_COUNT_OF_SEASON_CONTENT) {
                ContentType.SEASON.typeId.toString()
            } else {
                ContentType.PRODUCT.typeId.toString()
            }
        }

        fun mapFrom(entity: UnextSakuhinDetailResult): UnextSakuhinDetailModel {
            // A null episodeCount yields 0, which getType classifies as a product.
            val childCount = entity.episodeCount?.parseIntOrDefault(0) ?: 0

            return UnextSakuhinDetailModel(
                type = getType(childCount),
                catchCopy = entity.catchCopy ?: "",
                code = entity.code,
                commentLong = entity.commentLong ?: "",
                commentShort = entity.commentShort ?: "",
                copyright = entity.copyright ?: "",
                createdCountry = entity.createdCountry ?: "",
                createYear = entity.createYear ?: "",
                episodeCount = entity.episodeCount?.parseIntOrDefault(0) ?: 0,
                episodeList = entity.episodeList?.map { UnextEpisodeListItemModel.mapFrom(it) } ?: listOf(),
                imageUrlThumb = entity.imageUrlThumb ?: "",
                imageUrlJacketS = entity.imageUrlJacketS ?: "",
                imageUrlJacketL = entity.imageUrlJacketL ?: "",
                length = entity.length ?: "",
                name = entity.name ?: "",
                ratingType = entity.ratingType ?: "",
                relationContentList = entity.relationContentList?.map { UnextRelationContentListItemModel.mapFrom(it) }
                    ?: listOf(),
                resolution = entity.resolution ?: "",
                castStaffList = entity.castStaffList as? Map<*, *>,
                seriesCode = entity.seriesCode ?: "",
                showStartedAt = entity.showStartedAt ?: "",
                showEndedAt = entity.showEndedAt ?: "",
            )
        }
    }
}
