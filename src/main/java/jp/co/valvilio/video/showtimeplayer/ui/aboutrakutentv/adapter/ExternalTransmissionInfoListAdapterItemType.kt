/*
 * Row kinds; the adapter uses each ordinal as the RecyclerView view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter

enum class ExternalTransmissionInfoListAdapterItemType {
    NON_ITEM,
    HEADER_ITEM,
    ITEM;

    companion object
}
