package app.chat

/**
 * How the SDK retries a lost connection: the first retry runs at once, each later one waits
 * initialDelay + attempts * delayIncrement seconds, at most maxDelay; maxRetries -1 is unlimited.
 */
data class ReconnectConfig(
    val initialDelay: Float = 1f,
    val delayIncrement: Float = 2f,
    val maxDelay: Float = 20f,
    val maxRetries: Int = -1,
)
