/*
 * Builds the genre list model from a parsed result, mapping each raw item in order through
 * GenreContentListItemModel.mapFrom; a null list in the result becomes an empty list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

data class GenreListModel(
    val genreList: List<GenreContentListItemModel> = emptyList(),
) {
    companion object {
        fun mapFrom(entity: GenreListResult): GenreListModel {
            return GenreListModel(
                genreList = entity.genreList?.map { genreCont ->
                    GenreContentListItemModel.mapFrom(genreCont)
                } ?: emptyList(),
            )
        }
    }
}
