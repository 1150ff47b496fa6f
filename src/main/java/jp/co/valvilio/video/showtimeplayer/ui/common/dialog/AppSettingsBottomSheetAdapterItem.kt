/*
 * Gives each bottom-sheet list entry the type the adapter maps to a view.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

/**
 * bitrate adapter item
 */
interface AppSettingsBottomSheetAdapterItem {
    val itemType: AppSettingsBitrateAdapterSetItemType
}
