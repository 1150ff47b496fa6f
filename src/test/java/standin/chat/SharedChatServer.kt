package standin.chat

/**
 * One chat stand-in for every test of the JVM that goes through the chat SDK: the SDK is one per
 * process and keeps the API host it was started with, so a second server would not be reached.
 */
object SharedChatServer {
    val server: ChatServerStandIn by lazy { ChatServerStandIn().start().pointSdkHere() }
}
