/*
 * Wraps a user-result listener so each result is delivered through Dispatcher by a HandlerInvoker
 * that logs the connect id first.
 */
package app.init

import app.dispatch.Dispatcher
import app.handler.UserResultHandler
import com.sendbird.android.exception.SendbirdException
import channel.member.User

class ConnectResultHandler(
  private val listener: UserResultHandler,
  private val connectId: String
) : UserResultHandler {

  override fun onResult(user: User?, e: SendbirdException?) {
    Dispatcher.dispatch(listener, HandlerInvoker(connectId, user, e))
  }
}
