/*
 * Converts the JSON-backed ItemListResult into ItemListModel, replacing each null field with an
 * empty string, false or an empty list, and turning flag strings into booleans.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.itemlist

import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentItemModel
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

data class ItemListModel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val isCouponOnly: Boolean = false,
    val memberFreeTermFlag: Boolean = false,
    val itemList: List<ContentItemModel> = emptyList(),
    val isPurchasedOneItem: Boolean = false
) {
    companion object {
        fun mapFrom(entity: ItemListResult): ItemListModel {
            return ItemListModel(
                id = entity.id.orEmpty(),
                type = entity.type.orEmpty(),
                name = entity.name.orEmpty(),
                isCouponOnly = entity.isCouponOnly?.parseBooleanString() ?: false,
                memberFreeTermFlag = entity.memberFreeTermFlag?.parseBooleanString() ?: false,
                itemList = entity.itemList?.mapNotNull { ContentItemModel.fromEntity(it) }.orEmpty(),
                isPurchasedOneItem = entity.itemList?.any { it.isPurchased?.parseBooleanString() == true } == true
            )
        }
    }
}
