/*
 * Runnable that forwards to the manager's current state: type 0 calls onLoggedIn with the cache
 * flag, and any other type calls onReady.
 */
package connection

class ConnectTask(
    private val owner: ConnectionStateManager,
    private val type: Int
) : Runnable {
    override fun run() {
        // Type 0 connects; any other type retries.
        when (type) {
            0 -> owner.state.get().onLoggedIn(owner, owner.sendbirdContext.cacheEnabled)
            else -> owner.state.get().onReady(owner)
        }
    }
}
