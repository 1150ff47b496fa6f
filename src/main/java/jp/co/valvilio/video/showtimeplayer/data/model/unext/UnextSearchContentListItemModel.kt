/*
 * Flattens a possibly null SearchContentListItem into a UnextSearchContentListItemModel whose six
 * fields are all non-null strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextSearchContentListItemModel(
    val code: String = "",
    val commentShort: String = "",
    val imageUrlThumb: String = "",
    val linkUrl: String = "",
    val name: String = "",
    val ratingType: String = ""
) {
    companion object {
        /**
         * A null item yields a model with every field empty; otherwise only the null fields become
         * empty strings.
         */
        fun mapFrom(item: SearchContentListItem?): UnextSearchContentListItemModel {
            return UnextSearchContentListItemModel(
                code = item?.code.orEmpty(),
                commentShort = item?.commentShort.orEmpty(),
                imageUrlThumb = item?.imageUrlThumb.orEmpty(),
                linkUrl = item?.linkUrl.orEmpty(),
                name = item?.name.orEmpty(),
                ratingType = item?.ratingType.orEmpty()
            )
        }
    }
}
