/*
 * Flattens a possibly null RelationContentListItem into a model with five non-null strings, each
 * defaulting to empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextRelationContentListItemModel(
    val code: String = "",
    val name: String = "",
    val commentShort: String = "",
    val ratingType: String = "",
    val imageUrlThumb: String = ""
) {
    companion object {
        /**
         * A null item, or any null field, gives an empty string for the affected values.
         */
        fun mapFrom(item: RelationContentListItem?): UnextRelationContentListItemModel =
            UnextRelationContentListItemModel(
                code = item?.code.orEmpty(),
                name = item?.name.orEmpty(),
                commentShort = item?.commentShort.orEmpty(),
                ratingType = item?.ratingType.orEmpty(),
                imageUrlThumb = item?.imageUrlThumb.orEmpty()
            )
    }
}
