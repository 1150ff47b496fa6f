/*
 * Holds one game row of a daily schedule list and derives its display flags from the raw string
 * fields at construction. Delivery type decides the missing-live and missing-VOD notices, state id
 * decides score versus state text versus start time, and the first video list entry decides which
 * video buttons are enabled.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleGameDeliveryType
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleGameState
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleVideoInfoListItem

data class PLScheduleDailyDateItemData(
    val code: String,
    val stateId: String,
    val divId: String,
    val divName: String,
    val sponsorName: String,
    val stadiumName: String,
    val time: String,
    val gameDeliveryType: String,

    val homeTeamCode: String,
    val homeTeamLogoUrl: String,
    val homeTeamName: String,
    val homeAbbreviatedName: String,
    val homeTeamScore: String,

    val visitorTeamCode: String,
    val visitorTeamLogoUrl: String,
    val visitorTeamName: String,
    val visitorAbbreviatedName: String,
    val visitorTeamScore: String,

    val videoInfoList: List<PLScheduleVideoInfoListItem>,

    val homeAbbreviatedScoreName: String,
    val visitorAbbreviatedScoreName: String

    ) : PLScheduleDailyDateAdapterItem {

    /**
     * With the empty video list this passes, all three video flags below are false.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", emptyList(), "", "")

    override val itemType: PLScheduleDailyDateAdapterItemType = PLScheduleDailyDateAdapterItemType.ITEM
    /**
     * The live notice shows for VOD-only games and the VOD notice for live-only games.
     */
    val isNothingLiveStreamTextVisible = gameDeliveryType == PLScheduleGameDeliveryType.VOD_ONLY.id
    val isNothingVodStreamTextVisible = gameDeliveryType == PLScheduleGameDeliveryType.LIVE_ONLY.id
    val gameScoreVisible = stateId == PLScheduleGameState.GAME_OVER.id
    val gameStateVisible = (stateId == PLScheduleGameState.CANCEL_GAME.id || stateId == PLScheduleGameState.NO_GAME.id)
    /**
     * Start time shows only when neither score nor state text shows, for example for a state id
     * that is none of game over, cancel or no game.
     */
    val gameStartTimeVisible = !gameScoreVisible && !gameStateVisible

    /**
     * Only the first video entry is checked, so later entries never enable a button.
     */
    val isVideoVodEnable = videoInfoList.isNotEmpty() && videoInfoList.get(0).vodId.isNotEmpty()
    val isVideoDigestEnable = videoInfoList.isNotEmpty() && videoInfoList.get(0).digestId.isNotEmpty()
    val isVideoHeroInterviewEnable =  videoInfoList.isNotEmpty() && videoInfoList.get(0).heroInterviewId.isNotEmpty()

    val gameStateText = PLScheduleGameState.getStateMessage(stateId)
}
