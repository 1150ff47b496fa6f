/*
 * Page-list row kinds; NON_ITEM has no holder, so createItemView throws on it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

enum class PLViewAdapterItemType {
    NON_ITEM,
    TOP_ITEM, // PLViewTopData
    TEAM_LIST_ITEM, // PLViewTeamListData
    UNIT_LIST_ITEM, // PLViewUnitListData
    SEARCH_ITEM, // PLViewSearchViewData
    LOADING_ITEM, // PLViewLoadingItemData
    EMPTY_ITEM; // PLViewEmptyItemData

    companion object
}
