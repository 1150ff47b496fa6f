/*
 * Turns one nullable EpisodeListItem into a non-null episode model, so that later code never has
 * to check for nulls. Every text field falls back to an empty string. The movie source list is
 * rebuilt entry by entry through UnextMoveSourceListItemModel.mapFrom, and falls back to an empty
 * list when it is missing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextEpisodeListItemModel(
    val code: String = "",
    val displayNo: String = "",
    val imageUrlThumb: String = "",
    val introduction: String = "",
    val length: String = "",
    val movieSource: List<UnextMoveSourceListItemModel> = emptyList(),
    val name: String = "",
    val no: String = "",
    val sakuhinCode: String = "",
    val sakuhinName: String = "",
    val saleStartDate: String = "",
    val saleEndDate: String = "",
    val showStartedAt: String = "",
    val showEndedAt: String = "",
) {
    companion object {
        /**
         * A null entity gives a model equal to the no-argument constructor, because each fallback
         * matches that field's default value.
         */
        fun mapFrom(entity: EpisodeListItem?): UnextEpisodeListItemModel {
            return UnextEpisodeListItemModel(
                code = entity?.code.orEmpty(),
                displayNo = entity?.displayNo.orEmpty(),
                imageUrlThumb = entity?.imageUrlThumb.orEmpty(),
                introduction = entity?.introduction.orEmpty(),
                length = entity?.length.orEmpty(),
                movieSource = entity?.movieSource?.map { UnextMoveSourceListItemModel.mapFrom(it) }
                    ?: emptyList(),
                name = entity?.name.orEmpty(),
                no = entity?.no.orEmpty(),
                sakuhinCode = entity?.sakuhinCode.orEmpty(),
                sakuhinName = entity?.sakuhinName.orEmpty(),
                saleStartDate = entity?.saleStartDate.orEmpty(),
                saleEndDate = entity?.saleEndDate.orEmpty(),
                showStartedAt = entity?.showStartedAt.orEmpty(),
                showEndedAt = entity?.showEndedAt.orEmpty(),
            )
        }
    }
}
