/*
 * Holds one recommendation row for the favorite list and reports the constant
 * FAVORITE_LIST_RECOMMEND_ITEM type through itemType. The thumbnail sizes are read from
 * RTVApplication.context when an instance is built, so that context must already be set.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.extension.scaledSize

class FavoriteListRecommendItemData : FavoriteListAdapterItem {
    private val favoriteListAdapterItemType =
        FavoriteListAdapterItemType.FAVORITE_LIST_RECOMMEND_ITEM
    private val thumbnailWidth: Int = RTVApplication.context.resources.getDimensionPixelSize(R.dimen.size_98).scaledSize
    private val thumbnailHeight: Int=RTVApplication.context.resources.getDimensionPixelSize(R.dimen.size_140).scaledSize
    val thumbnailUrl: String=""

    override val itemType: FavoriteListAdapterItemType
        get() = favoriteListAdapterItemType
}
