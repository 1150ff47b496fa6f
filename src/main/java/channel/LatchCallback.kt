/*
 * Hands an asynchronous message result to a waiting thread: onResult stores the message and error
 * in the shared reference before counting the latch down, so the waiter finds them set.
 */
package channel

import app.emoji.UserMessage
import app.handler.RequestResultHandler
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class LatchCallback(
        val result: Ref.ObjectRef<Pair<UserMessage?, SendbirdException?>?>,
        val lock: CountDownLatch): RequestResultHandler {
    override fun onResult(message: UserMessage?, e: SendbirdException?) {
        result.element = Pair(message, e)
        lock.countDown()
    }
}
