/*
 * Converts a nullable parsed live content list into a model of item models, using an empty list
 * when the input or its list is null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

data class LatestDeliveryLiveContentListModel(
    val contentList: List<LatestDeliveryLiveContentListItemModel> = emptyList()
) {
    companion object {
        fun mapFrom(list: LatestDeliveryLiveContentList?): LatestDeliveryLiveContentListModel {
            return LatestDeliveryLiveContentListModel(
                list?.contentList?.map { LatestDeliveryLiveContentListItemModel.mapFrom(it) }
                    ?: emptyList()
            )
        }
    }

}
