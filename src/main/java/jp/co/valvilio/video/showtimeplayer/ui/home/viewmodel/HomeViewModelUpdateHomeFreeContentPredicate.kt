/*
 * Predicate that matches home adapter items of the free-content type, by type alone.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentItemData

internal val isHomeFreeContentItem: (HomeAdapterItem) -> Boolean = { item ->
    item is HomeFreeContentItemData
}
