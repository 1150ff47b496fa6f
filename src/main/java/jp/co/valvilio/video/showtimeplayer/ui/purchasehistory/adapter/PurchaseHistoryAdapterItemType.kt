package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

/**
 * Order matters because fromOrdinal maps integer positions back to these values; reordering
 * changes that mapping.
 */
enum class PurchaseHistoryAdapterItemType {
    NON_ITEM,
    ITEM,
    LOAD_MORE,
    LOADING,
    EMPTY;

    companion object {
        /**
         * Get adapter item type from ordinal
         *
         * @param ordinal of PurchaseHistoryAdapterItemType
         * @return PurchaseHistoryAdapterItemType depending on ordinal
         */
        fun fromOrdinal(ordinal : Int) : PurchaseHistoryAdapterItemType =
            values().firstOrNull { it.ordinal == ordinal} ?: NON_ITEM
    }
}
