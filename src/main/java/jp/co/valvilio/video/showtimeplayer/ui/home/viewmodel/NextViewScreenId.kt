/*
 * Names the two list screens that ShowNextView can send the user to.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

/**
 * The list screen a home unit's "next" button opens.
 */
enum class NextViewScreenId {
    PACIFIC_LEAGUE_LIVE_LIST,
    VIEWING_HISTORY_LIST
}
