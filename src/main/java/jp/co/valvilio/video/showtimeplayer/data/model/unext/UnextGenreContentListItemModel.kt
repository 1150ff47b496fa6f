/*
 * Turns a possibly null GenreContentListItem into a model whose code and name are empty strings
 * rather than null when missing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextGenreContentListItemModel(
    val code: String = "",
    val name: String = ""
) {
    companion object {
        fun mapFrom(
            item: GenreContentListItem?
        ): UnextGenreContentListItemModel {
            return UnextGenreContentListItemModel(
                item?.code.orEmpty(),
                item?.name.orEmpty()
            )
        }
    }
}
