/*
 * Handles a language attribute picked in the bottom sheet. An index matching neither the
 * live-condition language nor the current setting language is saved, the sheet is closed and the
 * fragment reapplies the attribute. A matching index is ignored and the sheet stays open.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AttributeSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BottomDialog

internal class AttributeSettingListener(
    private val preferences: RTVSharedPreference,
    private val fragment: BasePlayerViewFragment,
    private val bottomDialog: BottomDialog.Builder
) : AttributeSettingAdapter.AttributeSettingAdapterListener {

    override fun onAttributeSelected(index: Int) {
        if ((preferences.liveConditionLang == index || preferences.settingLang == index).not()) {
            preferences.settingLang = index
            bottomDialog.dismiss()
            fragment.applyAttributeChange()
        }
    }
}
