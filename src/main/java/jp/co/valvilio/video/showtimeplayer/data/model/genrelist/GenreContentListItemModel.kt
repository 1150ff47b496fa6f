/*
 * Converts a possibly null parsed genre item into an immutable model whose five string fields are
 * never null; a null item or null field becomes an empty string, so callers need no null checks.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

data class GenreContentListItemModel(
    val id: String = "",
    val adultFlag: String = "",
    val dispOrder: String = "",
    val code: String = "",
    val name: String = "",
) {
    companion object {
        fun mapFrom(item: GenreContentListItem?): GenreContentListItemModel {
            return GenreContentListItemModel(
                id = item?.id ?: "",
                adultFlag = item?.adultFlag ?: "",
                dispOrder = item?.dispOrder ?: "",
                code = item?.code ?: "",
                name = item?.name ?: "",

            )
        }
    }
}
