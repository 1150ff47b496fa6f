/*
 * Turns the string-typed list response into plain Ints and item models. A null count, maxCount or
 * page becomes 0, a null content list becomes empty, and each item is converted by
 * UnextSakuhinContentListItemModel.mapFrom in its original order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

data class UnextSakuhinListModel(
    val count: Int = 0,
    val maxCount: Int = 0,
    val page: Int = 0,
    val contentList: List<UnextSakuhinContentListItemModel> = emptyList()
) {
    companion object {
        // Convert simplify Model from API response Entity
        fun mapFrom(entity: UnextSakuhinListResult) = UnextSakuhinListModel(
            count = entity.count?.parseIntOrDefault(0) ?: 0,
            maxCount = entity.maxCount?.parseIntOrDefault(0) ?: 0,
            page = entity.page?.parseIntOrDefault(0) ?: 0,
            contentList = entity.contentList?.map { item ->
                UnextSakuhinContentListItemModel.mapFrom(item)
            } ?: emptyList()
        )
    }
}
