/*
 * Converts a parsed PLTodayLiveContentList into a model by mapping each item through
 * PLTodayLiveContentListItemModel.mapFrom; a null input gives an empty list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

data class PLTodayLiveContentListModel(
    val contentList: List<PLTodayLiveContentListItemModel> = emptyList()
) {
    companion object {
        fun mapFrom(liveContentListResult: PLTodayLiveContentList?): PLTodayLiveContentListModel {
            return PLTodayLiveContentListModel(
                contentList = liveContentListResult?.contentList?.map { item ->
                    PLTodayLiveContentListItemModel.mapFrom(item)
                } ?: emptyList()
            )
        }
    }
}
