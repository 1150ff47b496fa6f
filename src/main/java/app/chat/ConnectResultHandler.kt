/*
 * Receives a connect result and forwards the user, exception, app id, connect id and caller's
 * callback to the client's local caching setup. The mode number only decides whether the result is
 * logged first. Mode 1 logs it, while mode 0 and all other modes do not. Every branch makes the
 * same call.
 */
package app.chat

import app.handler.UserResultHandler
import channel.member.User
import com.sendbird.android.exception.SendbirdException
import app.log.Logger2

class ConnectResultHandler(
    val client: ChatMain,
    val appId: String?,
    val connectId: String,
    val callback: UserResultHandler?,
    val modeNo: Int
) : UserResultHandler {
    override fun onResult(user: User?, e: SendbirdException?) {
        when(modeNo) {
            0 -> {
                client.setupLocalCachingDataAndNotify(user, appId, e, connectId, callback)
            }
            1 -> {
                Logger2.dev("connect result : $user, e: $e")
                client.setupLocalCachingDataAndNotify(user, appId, e, connectId, callback)
            }
            else -> {
                client.setupLocalCachingDataAndNotify(user, appId, e, connectId, callback)
            }

        }
    }
}
