package connection

/**
 * Runs a timeout or a reset on the current connection state.
 */
class ReconnectTask(
    private val owner: ConnectionStateManager,
    private val type: Int
) : Runnable {
    override fun run() {
        // Type 0 reports a timeout; any other type resets.
        when (type) {
            0 -> owner.state.get().onForegroundChanged(owner, true)
            else -> owner.state.get().onBackground(owner)
        }
    }
}
