package app.serialization

import channel.member.User
import reflect.TypeToken2

/**
 * Subclassing keeps the List<User> type argument at runtime, so the list can be deserialized.
 */
internal class ObjectListTypeToken : TypeToken2<List<User>>()
