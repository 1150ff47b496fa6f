/*
 * Has no fields, so the chat adapter's diff treats every instance as the same unchanged row.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

/**
 * The marker row shown after the oldest message once the list holds its maximum.
 */
class OverLimitMessageData : LiveChatAdapterItem {
    override val itemType: LiveChatAdapterItemType
        get() = LiveChatAdapterItemType.OVER_LIMIT_MESSAGE_ITEM
}
