/*
 * Predicate that tells whether a group channel reports itself as synced.
 */
package app.message.sender

import channel.GroupChannel

object GroupChannelMapper : (GroupChannel) -> Boolean {

    override fun invoke(groupChannel: GroupChannel): Boolean = groupChannel.isSynced
}
