package app.event

import channel.member.User

/** A change of one member of a channel: the member it is about and that member's new data. */
class ChannelEvent(val target: User, val user: User)
