/*
 * Holds one year's schedule in a mutable form for the app. mapFrom copies seasons, teams and year
 * from a parsed PLScheduleYearResult, converts each annual game info entry, and leaves cacheTime
 * empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

data class PLScheduleYearModel(
    var seasonList: List<PLScheduleSeasonListItem> = emptyList(),
    var teamList: List<PLScheduleTeamListItem> = emptyList(),
    var year: String = "",
    var annualGameInfoList: List<PLScheduleAnnualGameInfoListItemModel> = emptyList(),
    var cacheTime: String = ""
) {
    fun getPLScheduleDayGameInfoList(): List<PLScheduleMonthGameInfoListItemModel> {
        val list = mutableListOf<PLScheduleMonthGameInfoListItemModel>()
        annualGameInfoList.forEach {
            // Entries with an empty date are dropped, and month order is kept as given in
            // annualGameInfoList.
            list.addAll(it.monthGameInfoList.filter {monthGameInfo -> monthGameInfo.date.isNotEmpty()  })
        }
        return list
    }
    companion object {
        fun mapFrom(from: PLScheduleYearResult): PLScheduleYearModel {
            return PLScheduleYearModel(from.seasonList, from.teamList, from.year, from.annualGameInfoList.map {
                PLScheduleAnnualGameInfoListItemModel.mapFrom(
                    it
                )
            })
        }
    }
}
