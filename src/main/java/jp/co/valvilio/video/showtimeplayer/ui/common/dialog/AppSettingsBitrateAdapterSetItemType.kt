package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

/**
 * bitrate adapter set item type
 */
enum class AppSettingsBitrateAdapterSetItemType {
    /**
     * NON_ITEM is the fallback for unknown view types; the adapter throws when asked to create it.
     */
    NON_ITEM,
    BITRATE_ITEM;

    companion object
}
