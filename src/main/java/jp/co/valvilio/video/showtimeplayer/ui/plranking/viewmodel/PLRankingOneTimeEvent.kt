/*
 * One-shot view model events; the only one carries a sort selection.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel

sealed class PLRankingOneTimeEvent {
    class UpdateTeamListByTypeAndOrder(val data:PLRankingTeamInfoSelectedData):PLRankingOneTimeEvent()
}
