/*
 * Builds a UnextSaleTypeListItemModel from a SaleTypeListItem, turning a null item or any null
 * field into an empty string, so none of the model's four strings is null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextSaleTypeListItemModel(
    val code: String = "",
    val productCode: String = "",
    val publicEndDate: String = "",
    val publicStartDate: String = ""
) {

    companion object {
        fun mapFrom(item: SaleTypeListItem?): UnextSaleTypeListItemModel {
            return UnextSaleTypeListItemModel(
                code = item?.code.orEmpty(),
                productCode = item?.productCode.orEmpty(),
                publicStartDate = item?.publicStartDate.orEmpty(),
                publicEndDate = item?.publicEndDate.orEmpty()
            )
        }
    }
}
