package app.handler

import channel.member.User
import com.sendbird.android.exception.SendbirdException

// Handler for requests that may result in a user
@JvmSuppressWildcards
fun interface UserResultHandler {
    /**
     * Either argument may be null; a null exception marks success.
     */
    fun onResult(user: User?, e: SendbirdException?)
}
