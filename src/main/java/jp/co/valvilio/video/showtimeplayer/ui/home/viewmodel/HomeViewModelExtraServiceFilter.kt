/*
 * Predicate that is true only when a home SVOD unit item's id equals one fixed string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeSvodUnitItemData

/**
 * サービスIDが "252451" の項目かどうかを判定する。
 */
internal object HomeViewModelExtraServiceFilter : (HomeSvodUnitItemData) -> Boolean {
    override fun invoke(item: HomeSvodUnitItemData): Boolean =
        item.id == "252451"
}
