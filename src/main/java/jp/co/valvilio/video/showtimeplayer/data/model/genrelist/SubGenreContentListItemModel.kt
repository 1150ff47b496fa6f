/*
 * Maps a possibly null parsed sub-genre item into a model with non-null strings, so a missing item
 * or missing field becomes an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

data class SubGenreContentListItemModel(
    val id: String = "",
    val name: String = "",
    val adultFlag: String
) {
    companion object {
        fun mapFrom(item: SubGenreContentListItem?): SubGenreContentListItemModel {
            val id = item?.id ?: ""
            val name = item?.name ?: ""
            val adultFlag = item?.adultFlag ?: ""
            return SubGenreContentListItemModel(id, name, adultFlag )
        }
    }
}
