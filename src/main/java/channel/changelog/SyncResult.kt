package channel.changelog

import channel.GroupChannel

/** One page of a channel list sync: its channels, the next page's token and whether one is left. */
class SyncResult(val channels: List<GroupChannel>, val token: String, val hasNext: Boolean)
