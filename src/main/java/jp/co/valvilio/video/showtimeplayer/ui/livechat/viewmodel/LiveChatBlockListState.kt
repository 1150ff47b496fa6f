/*
 * States posted to the block-list observer: ids just loaded, ids chosen for unblocking, or a load
 * error.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

sealed class LiveChatBlockListState {
    class BlockUserListLoaded(val blockUserList: List<String>) : LiveChatBlockListState()
    class UnblockUserList(val blockUserList: List<String>) : LiveChatBlockListState()
    object BlockUserListError : LiveChatBlockListState()
}
