/*
 * Names the single-use actions the favorites view model posts for the screen to carry out: opening
 * login or a detail screen, showing load-more or delete errors, and starting a delete.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData

/**
 * One-shot actions of the favorites list.
 */
sealed class FavoriteListOneTimeEvent {
    object OpenLogin : FavoriteListOneTimeEvent()
    /**
     * onItemClick copies these fields from the tapped FavoriteListItemData.
     */
    class ShowDetailContent(
        val contentId: String,
        val contentTypeId: String,
        val isPlayable: Boolean
    ) : FavoriteListOneTimeEvent()
    object ShowPLDetailContent : FavoriteListOneTimeEvent()
    object ShowUnextEndDateContent : FavoriteListOneTimeEvent()
    /**
     * loadMore posts this when offline, before any request is made.
     */
    class ShowLoadMoreNetworkErrorToast(val error: DialogCode) : FavoriteListOneTimeEvent()
    /**
     * Posted when a later page's request fails; the rows already shown stay.
     */
    class ShowLoadMoreErrorToast(val error: DialogCode) : FavoriteListOneTimeEvent()
    class ShowDeleteErrorDialog(val dialogCode: DialogCode) : FavoriteListOneTimeEvent()
    /**
     * Carries the tapped row. onDeleteClick posts it, and the row is not removed until
     * requestDelete runs.
     */
    class DeleteFavorite(val item: FavoriteListItemData) : FavoriteListOneTimeEvent()
}
