/*
 * Fun interface that reports an OpenChannel or an exception; both are nullable.
 */
package app.handler

import channel.OpenChannel
import com.sendbird.android.exception.SendbirdException

@JvmSuppressWildcards
fun interface OpenChannelResultHandler {
    fun onResult(channel: OpenChannel?, e: SendbirdException?)
}
