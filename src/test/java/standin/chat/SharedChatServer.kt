/*
 * Holds one chat server that is started lazily, and every read of server calls pointSdkHere before
 * returning it.
 */
package standin.chat

/**
 * One chat stand-in for every test of a Robolectric sandbox that goes through the chat SDK: the SDK is one
 * per sandbox. Each use points the JVM-wide host settings at it again, since the other sandboxes' copies of
 * this object point them at theirs.
 */
object SharedChatServer {
    private val instance: ChatServerStandIn by lazy { ChatServerStandIn().start() }
    val server: ChatServerStandIn get() = instance.pointSdkHere()
}
