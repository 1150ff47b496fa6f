/*
 * Wraps one month of the schedule. mapFrom copies the season list, team list, year and month
 * references from a PLScheduleMonthResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

data class PLScheduleMonthModel(

    var seasonList: List<PLScheduleSeasonListItem> = emptyList(),

    var teamList: List<PLScheduleTeamListItem> = emptyList(),

    var year: String = "",

    var month: String = "",

    var monthGameInfoList: List<PLScheduleMonthGameInfoListItemModel> = emptyList(),


) {
    companion object {
        fun mapFrom(from: PLScheduleMonthResult): PLScheduleMonthModel {

            val data = PLScheduleMonthModel()
            data.seasonList = from.seasonList
            data.teamList = from.teamList
            data.year = from.year
            data.month = from.month
            // Each day item is converted through PLScheduleMonthGameInfoListItemModel.mapFrom, in
            // the same order as the result.
            data.monthGameInfoList = from.monthGameInfoList.map { PLScheduleMonthGameInfoListItemModel.mapFrom(it) }

            return data
        }
    }

}
