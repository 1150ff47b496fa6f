/*
 * Holds the app-side copy of a month schedule entry; mapFrom maps each nested item and leaves
 * fastDayOffset and availableDayMax at 0.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

data class PLScheduleAnnualGameInfoListItemModel(
  var month: String = "",
  var monthGameInfoList: List<PLScheduleMonthGameInfoListItemModel> = emptyList(),
  var fastDayOffset: Int = 0,
  var availableDayMax: Int = 0
) {
  /**
   * Gives a zero-based month, so "12" gives 11, and a non-numeric month gives 0.
   */
  val monthIndex: Int
    get() = month.toIntOrNull()?.minus(1) ?: 0

  companion object {
    fun mapFrom(from: PLScheduleAnnualGameInfoListItem): PLScheduleAnnualGameInfoListItemModel {
      return PLScheduleAnnualGameInfoListItemModel(
        month = from.month,
        monthGameInfoList = from.monthGameInfoList.map {
          PLScheduleMonthGameInfoListItemModel.mapFrom(
            it
          )
        }
      )
    }
  }
}
