/*
 * Implemented by the sync's owner: the sync reads its starting point from these getters and calls
 * back when done.
 */
package sync

/**
 * What a changelog sync asks of its owner: where to start (a token, else a timestamp) and
 * whom to tell when it is through.
 */
interface ChangeLogsSyncHandler {
    fun getTimestamp(): Long
    fun getToken(): String?
    fun onChangeLogsSynced()
}
