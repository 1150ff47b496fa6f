/*
 * Converts a nullable NewLivePackItem into this model, returning null for null input, an empty id
 * for a missing id, and only those items whose own conversion does not return null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

data class NewLivePackItemModel(
    val id: String = "",
    val type: String = "",
    val items: List<NewLiveItemListModel> = emptyList(),
) {
    companion object {
        fun mapFrom(item: NewLivePackItem?): NewLivePackItemModel? {
            item ?: return null
            return NewLivePackItemModel(
                id = item.id ?: "",
                type = item.type.toString(),
                items = item.items?.mapNotNull { NewLiveItemListModel.mapFrom(it) } ?: emptyList(),
            )
        }
    }
}
