package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.OverLimitMessageData

/**
 * Filter predicate to identify [OverLimitMessageData] items.
 *
 * Used when previous messages are added.
 */
private object AddPreviousMessagesOverLimitFilter : (LiveChatAdapterItem) -> Boolean {
    /**
     * Same type test as the new-message filter; a match is any OverLimitMessageData, whatever its
     * contents, when older messages are prepended.
     */
    override fun invoke(item: LiveChatAdapterItem): Boolean {
        return item is OverLimitMessageData
    }
}
