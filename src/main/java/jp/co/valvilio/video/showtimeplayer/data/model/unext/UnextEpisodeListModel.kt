/*
 * Builds an episode list page model from a UnextEpisodeListResult. It turns the string count,
 * max_count and page fields into Ints and maps each list entry into an episode item model.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

data class UnextEpisodeListModel(
    val count: Int = 0,
    val maxCount: Int = 0,
    val page: Int = 0,
    val episodeList: List<UnextEpisodeListItemModel> = emptyList(),
) {
    companion object {
        /**
         * A null count, maxCount or page becomes 0 through the elvis operator. A present value
         * goes through parseIntOrDefault with 0 as its fallback.
         */
        fun mapFrom(entity: UnextEpisodeListResult): UnextEpisodeListModel {
            return UnextEpisodeListModel(
                count = entity.count?.parseIntOrDefault(0) ?: 0,
                maxCount = entity.maxCount?.parseIntOrDefault(0) ?: 0,
                page = entity.page?.parseIntOrDefault(0) ?: 0,
                episodeList = entity.episodeList?.map { UnextEpisodeListItemModel.mapFrom(it) }
                    ?: emptyList(),
            )
        }
    }
}
