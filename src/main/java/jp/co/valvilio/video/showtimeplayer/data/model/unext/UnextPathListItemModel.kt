/*
 * Maps a nullable PathListItem to a path and acquisition URL pair, using an empty string for any
 * missing value or a null item.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextPathListItemModel(
    val path: String = "",
    val acquisitionUrl: String = ""
) {
    companion object {
        fun mapFrom(item: PathListItem?): UnextPathListItemModel {
            return UnextPathListItemModel(
                path = item?.path ?: "",
                acquisitionUrl = item?.acquisitionUrl ?: ""
            )
        }
    }
}
