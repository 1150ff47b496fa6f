/*
 * Carries no data; being no data class, two instances are never equal.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

/**
 * Row shown when the day has no game.
 */
class PLScheduleDailyDateEmptyItemData : PLScheduleDailyDateAdapterItem {
    override val itemType = PLScheduleDailyDateAdapterItemType.EMPTY_ITEM
}
