package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel

/**
 * The error text shown in place of the list; the layout hides it while both fields are empty.
 */
data class FavoriteListErrorEvent(
    val errorTitle: String = "",
    val errorMessage: String = ""
)
