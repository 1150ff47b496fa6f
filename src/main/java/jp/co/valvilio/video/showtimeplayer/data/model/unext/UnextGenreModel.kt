/*
 * Maps a UnextGenreResult to a model, mapping each genre item and turning a null genre list into
 * an empty one.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextGenreModel(
    val genreList: List<UnextGenreContentListItemModel> = emptyList()
) {
    companion object {
        fun mapFrom(
            entity: UnextGenreResult
        ): UnextGenreModel {
            return UnextGenreModel(
                entity.genreList?.map { UnextGenreContentListItemModel.mapFrom(it) }.orEmpty()
            )
        }
    }
}
