/*
 * Wraps a list of PLScheduleYearModel values, which is empty by default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

data class PLScheduleYearCacheListModel(
  var plScheduleYearCacheList: List<PLScheduleYearModel> = listOf()
)
