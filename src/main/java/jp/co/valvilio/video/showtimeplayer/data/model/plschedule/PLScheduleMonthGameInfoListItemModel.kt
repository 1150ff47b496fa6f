/*
 * Holds one calendar day of a month schedule with its games. mapFrom builds it from a
 * PLScheduleMonthGameInfoListItem, mapping each day game through
 * PLScheduleDayGameInfoListItemModel.mapFrom, and the getters derive counts from that list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleDayOfWeek
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleGameDiv

data class PLScheduleMonthGameInfoListItemModel(

    var yearMonthDay: String = "",

    var month: String = "",

    var date: String = "",

    var dayGameInfoList: List<PLScheduleDayGameInfoListItemModel> = emptyList(),

    var dayOfWeek: PLScheduleDayOfWeek = PLScheduleDayOfWeek.MONDAY,

    var today: Boolean = false,

    var hasGame: Boolean = false

) {

    companion object {
        fun mapFrom(from: PLScheduleMonthGameInfoListItem): PLScheduleMonthGameInfoListItemModel {

            // Only date and dayGameInfoList are copied, so yearMonthDay, month, dayOfWeek, today
            // and the hasGame field keep their defaults here.
            val _data = PLScheduleMonthGameInfoListItemModel()
            _data.date = from.date
            _data.dayGameInfoList = from.dayGameInfoList.map { PLScheduleDayGameInfoListItemModel.mapFrom(it) }
            return _data
        }

    }

    // dateを0始まりのインデックスに変換（数値でなければ0）
    val dayIndex: Int
        get() = date.toIntOrNull()?.minus(1) ?: 0

    val gameCount: Int
        get() = dayGameInfoList.size

    /**
     * Counts only the items whose divId passes isOtherGameDiv, so it can be lower than gameCount.
     */
    val gameCountExceptCampAndPracticeGame: Int
        get() = dayGameInfoList.count {
            PLScheduleGameDiv.isOtherGameDiv(it.divId)
        }

    /**
     * Uses the same filter on the list and does not read the hasGame field.
     */
    fun hasGame(): Boolean {
        return dayGameInfoList.any {
            PLScheduleGameDiv.isOtherGameDiv(it.divId)
        }
    }

}
