/*
 * Carries no data, only itemType; as a plain class, two instances never compare equal.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter

/**
 * Note row closing every day's schedule.
 */
class PLScheduleDailyDateInfoItemData : PLScheduleDailyDateAdapterItem {
    override val itemType = PLScheduleDailyDateAdapterItemType.INFORMATION_ITEM
}
