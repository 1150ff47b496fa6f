/*
 * Captures the generic type List<User> for Gson deserialization of user lists.
 */
package app.serialization

import channel.member.User
import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<User>>()
