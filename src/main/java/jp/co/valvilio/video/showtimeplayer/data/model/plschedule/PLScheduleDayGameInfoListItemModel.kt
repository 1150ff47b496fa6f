/*
 * Holds one game from a day's schedule as mutable string fields that default to empty strings, and
 * builds that model from a PLScheduleDayGameInfoListItem through the companion's mapFrom.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

/**
 * Because every property has a default, the model can be created with no arguments, and as a data
 * class its equality and copy cover all nineteen constructor properties.
 */
data class PLScheduleDayGameInfoListItemModel(
    var code: String = "",
    var stateId: String = "",
    var divId: String = "",
    var divName: String = "",
    var sponsorName: String = "",
    var stadiumName: String = "",
    var time: String = "",
    var gameDeliveryType: String = "",
    var homeTeamCode: String = "",
    var homeTeamName: String = "",
    var homeAbbreviatedName: String = "",
    var homeTeamScore: String = "",
    var visitorTeamCode: String = "",
    var visitorTeamName: String = "",
    var visitorAbbreviatedName: String = "",
    var visitorTeamScore: String = "",
    var videoInfoList: List<PLScheduleVideoInfoListItem> = emptyList(),
    var homeAbbreviatedScoreName: String = "",
    var visitorAbbreviatedScoreName: String = ""
) {
    companion object{
        /**
         * Copies each same-named field one for one. homeAbbreviatedScoreName and
         * visitorAbbreviatedScoreName are not passed, so they keep their empty-string defaults
         * after mapping.
         */
        fun mapFrom(from: PLScheduleDayGameInfoListItem): PLScheduleDayGameInfoListItemModel {
           // videoInfoList is passed straight from the source item without being transformed.
           return PLScheduleDayGameInfoListItemModel(
                code = from.code,
                stateId = from.stateId,
                divId = from.divId,
                divName = from.divName,
                sponsorName = from.sponsorName,
                stadiumName = from.stadiumName,
                time = from.time,
                gameDeliveryType = from.gameDeliveryType,
                homeTeamCode = from.homeTeamCode,
                homeTeamName = from.homeTeamName,
                homeAbbreviatedName = from.homeAbbreviatedName,
                homeTeamScore = from.homeTeamScore,
                visitorTeamCode = from.visitorTeamCode,
                visitorTeamName = from.visitorTeamName,
                visitorAbbreviatedName = from.visitorAbbreviatedName,
                visitorTeamScore = from.visitorTeamScore,
                videoInfoList = from.videoInfoList
            )
        }
    }
}
