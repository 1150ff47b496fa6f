/*
 * Builds a predicate that matches the home unit item with the given id; items of other kinds never
 * match.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData

internal fun matchesHomeUnitId(homeUnitId: String): (HomeAdapterItem) -> Boolean = { item ->
    item is HomeUnitItemData && item.id == homeUnitId
}
