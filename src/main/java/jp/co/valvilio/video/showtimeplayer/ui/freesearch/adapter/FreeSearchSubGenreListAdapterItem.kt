package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

/**
 * Common type for sub-genre adapter rows; itemType chooses each row's view type.
 */
sealed interface FreeSearchSubGenreListAdapterItem {
    val itemType: FreeSearchSubGenreListAdapterItemType
}
