package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

/**
 * Row kinds, whose ordinal is the adapter view type; only ITEM gets a holder.
 */
enum class FreeSearchSubGenreListAdapterItemType {
    ITEM,
    NON_ITEM;

    companion object
}
