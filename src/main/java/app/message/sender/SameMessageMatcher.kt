/*
 * Predicate that matches messages whose requestId equals the held message's requestId.
 */
package app.message.sender

import app.emoji.BaseMessage

class SameMessageMatcher(
    val message: BaseMessage
) : (BaseMessage) -> Boolean {

    override fun invoke(p1: BaseMessage): Boolean {
        return p1.requestId == message.requestId
    }
    
}
