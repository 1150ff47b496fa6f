/*
 * Converts a parsed result into a list of item models; a null sub-genre list becomes an empty
 * list, and each element passes through the item mapper.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

data class SubGenreListModel(
    val subGenreList: List<SubGenreContentListItemModel> = emptyList()
) {
    companion object {
        fun mapFrom(entity: SubGenreListResult): SubGenreListModel {
            return SubGenreListModel(
                entity.subGenreList?.map {
                    SubGenreContentListItemModel.mapFrom(it)
                } ?: emptyList()
            )
        }
    }
}
