/*
 * Holds one schedule day as plain year, month and date strings plus its game entries, built from a
 * parsed PLScheduleDayResult by mapFrom.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

data class PLScheduleDayModel(
    val year: String = "",
    val month: String = "",
    val date: String = "",
    var dayGameInfoList: List<PLScheduleDayGameInfoListItemModel> = listOf(),
) {
    companion object {
        /**
         * Each game entry goes through its own mapFrom, keeping list order.
         */
        fun mapFrom(from: PLScheduleDayResult) = PLScheduleDayModel(
            year = from.year,
            month = from.month,
            date = from.date,
            dayGameInfoList = from.dayGameInfoList.map { PLScheduleDayGameInfoListItemModel.mapFrom(it) },
        )
    }
}
