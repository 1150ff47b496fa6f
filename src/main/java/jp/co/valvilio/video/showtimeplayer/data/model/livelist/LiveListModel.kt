package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

/**
 * Processed data class for generic raw api responses
 * Expected outcome: Map api result to this model
 */

data class LiveListModel(
  /**
   * max count
   * default value = 0
   */
  val maxCount: Int = 0,
  /**
   * live list content
   * default value = empty LiveContentListModel
   */
  val liveList: LiveContentListModel = LiveContentListModel(),
) {
  /**
   * A null item still produces a model with an empty live list.
   */
  companion object {

    /**
     * Map [LiveListResult] to [LiveListModel]
     */
    fun mapFrom(item: LiveListResult?): LiveListModel {
      // maxCount arrives as a string. A null item, null string or unparsable value all give 0, for
      // example "12" becomes 12 and "abc" becomes 0.
      return LiveListModel(
        maxCount = item?.maxCount?.parseIntOrDefault(0) ?: 0,
        liveList = LiveContentListModel.mapFrom(item?.liveList),
      )
    }
  }
}
