/*
 * Abstract class with one hook that receives a nullable, mutable user list.
 */
package app.handler

import channel.member.User

@JvmSuppressWildcards
abstract class UserListCallback {
    abstract fun onUsersLoaded(users: MutableList<User>?)
}
