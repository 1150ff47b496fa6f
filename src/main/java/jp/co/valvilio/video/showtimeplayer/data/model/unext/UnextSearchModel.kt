/*
 * Turns a UnextSearchResult, whose numbers arrive as strings, into a UnextSearchModel with Int
 * counts and a list of item models.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

data class UnextSearchModel(
    val count: Int = 0,
    val maxCount: Int = 0,
    val page: Int = 0,
    val contentList: List<UnextSearchContentListItemModel> = emptyList()
) {
    companion object {
        /**
         * A null count, maxCount or page gives 0; other strings go through parseIntOrDefault with
         * 0 as the fallback, and a null contentList gives an empty list.
         */
        fun mapFrom(entity: UnextSearchResult): UnextSearchModel {
            return UnextSearchModel(
                count = entity.count?.parseIntOrDefault(0) ?: 0,
                maxCount = entity.maxCount?.parseIntOrDefault(0) ?: 0,
                page = entity.page?.parseIntOrDefault(0) ?: 0,
                contentList = entity.contentList?.map { item ->
                    UnextSearchContentListItemModel.mapFrom(item)
                } ?: emptyList()
            )
        }
    }
}
