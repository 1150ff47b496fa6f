/*
 * One-time events the block-list dialog emits; Close is the only one.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

sealed class LiveChatBlockListDialogOnTimeEvent {
    object Close : LiveChatBlockListDialogOnTimeEvent()
}
