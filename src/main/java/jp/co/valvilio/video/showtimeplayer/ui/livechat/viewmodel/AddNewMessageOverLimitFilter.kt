package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.OverLimitMessageData

/**
 * Filter predicate to identify [OverLimitMessageData] items.
 *
 * Used when a new message is added.
 */
private object AddNewMessageOverLimitFilter : (LiveChatAdapterItem) -> Boolean {
    /**
     * True only for OverLimitMessageData items, so callers can find or drop the over-limit marker
     * among the adapter items when a new message arrives.
     */
    override fun invoke(item: LiveChatAdapterItem): Boolean {
        return item is OverLimitMessageData
    }
}
