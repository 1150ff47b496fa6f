/*
 * Ordinals serve as view types, so the order fixes each number.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter

/**
 * Row kinds of PLSearchAdapter.
 */
enum class PLSearchAdapterItemType {
    ITEM, EMPTY_ITEM, LOAD_MORE_ITEM
}
