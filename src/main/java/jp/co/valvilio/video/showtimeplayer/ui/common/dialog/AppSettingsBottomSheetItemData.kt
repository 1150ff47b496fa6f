/*
 * A settings list entry with a title and a mutable checked flag, whose item type is always the
 * bitrate item.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

data class AppSettingsBottomSheetItemData (
    val itemTitle: String,
    var isChecked: Boolean = false
): AppSettingsBottomSheetAdapterItem {
    override val itemType: AppSettingsBitrateAdapterSetItemType = AppSettingsBitrateAdapterSetItemType.BITRATE_ITEM
}
