/*
 * Carries one live entry for the home unit list, with itemType fixed to LIVE_UNIT_ITEM so the
 * adapter can tell its kind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

data class HomeLiveUnitItemData(
    val id: String,
    private val parentId: String,
    val type: String,
    val title: String,
    val thumbnailUrl: String,
    val linkUrl: String,
    val isPlay: Boolean,
    val newLiveFlag: Boolean
) : HomeUnitAdapterItem {

    override val itemType: HomeUnitAdapterItemType = HomeUnitAdapterItemType.LIVE_UNIT_ITEM

    /**
     * Default instance: all six strings empty and both flags false.
     */
    constructor() : this(
        "", "", "", "", "", "", false, false
    )
}
