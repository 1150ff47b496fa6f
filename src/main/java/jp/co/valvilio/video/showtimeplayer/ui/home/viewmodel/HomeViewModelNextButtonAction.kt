/*
 * Turns a next-button screen id into a navigation event for the home screen.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

/**
 * The body is a lambda, so nothing posts until the caller invokes it, and a null or unlisted id
 * does nothing.
 */
internal fun HomeViewModel.nextButtonAction(screenId: NextViewScreenId?) = {
    when (screenId) {
        NextViewScreenId.PACIFIC_LEAGUE_LIVE_LIST -> {
            postOneTimeEvent(HomeOneTimeEvent.ShowPacificLeagueLiveScreen)
        }

        NextViewScreenId.VIEWING_HISTORY_LIST -> {
            postOneTimeEvent(HomeOneTimeEvent.ShowViewingHistoryScreen)
        }

        else -> {

        }
    }
    Unit
}
