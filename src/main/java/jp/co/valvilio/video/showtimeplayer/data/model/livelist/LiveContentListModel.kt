package jp.co.valvilio.video.showtimeplayer.data.model.livelist

/**
 * Processed data class for generic raw api responses
 * Expected outcome: Map api result to this model
 */

data class LiveContentListModel @JvmOverloads constructor(
  /**
   * list of live content
   * default value = emptyList
   */
  val contentList: List<LiveContentListItemModel> = emptyList(),
) {
  /**
   * Each item is converted through LiveContentListItemModel.mapFrom, keeping the original order.
   */
  companion object {

    /**
     * Map [LiveContentList] to [LiveContentListModel]
     */
    fun mapFrom(item: LiveContentList?): LiveContentListModel {
      // A null result or a null list both yield an empty content list, so callers never see null.
      return LiveContentListModel(
        contentList = item?.contentList?.map { content ->
          LiveContentListItemModel.mapFrom(content)
        } ?: emptyList()
      )
    }
  }
}
