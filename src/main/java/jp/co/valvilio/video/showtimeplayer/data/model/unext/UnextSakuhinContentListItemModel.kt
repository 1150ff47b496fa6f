/*
 * Holds one work's display fields as non-null strings, built from an optional
 * SakuhinContentListItem through mapFrom.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

/**
 * 作品情報を保持するクラス。
 */
data class UnextSakuhinContentListItemModel(
    val code: String = "",
    val commentShort: String = "",
    val imageUrlThumb: String = "",
    val linkUrl: String = "",
    val name: String = "",
    val ratingType: String = "",
) {
    companion object {
        /**
         * A null item or any null field becomes an empty string, so a null input yields a model
         * with all six fields empty.
         */
        fun mapFrom(item: SakuhinContentListItem?): UnextSakuhinContentListItemModel =
            UnextSakuhinContentListItemModel(
                code = item?.code ?: "",
                commentShort = item?.commentShort ?: "",
                imageUrlThumb = item?.imageUrlThumb ?: "",
                linkUrl = item?.linkUrl ?: "",
                name = item?.name ?: "",
                ratingType = item?.ratingType ?: "",
            )
    }
}
