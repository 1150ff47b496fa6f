/*
 * Base of the sync jobs, holding the lifecycle state that callers and the running job read from
 * different threads.
 */
package channel.changelog

import app.chat.ClientContext
import app.chat.handlers.ChannelManager

/**
 * A sync job of the local cache (a channel list query or a changelog pass) with its lifecycle:
 * created, running, then done or disposed. It runs only while it is RUNNING.
 */
abstract class SyncCommand<T>(
    val context: ClientContext,
    val channelManager: ChannelManager,
    val callback: Callback<T>?,
) {
    enum class State { CREATED, RUNNING, DONE, DISPOSED }

    /** Told of each result a run produces. */
    fun interface Callback<T> {
        operator fun invoke(result: T)
    }

    /**
     * Volatile so that a stop from another thread is seen by the running loop's next canRun check
     * without taking a lock.
     */
    @Volatile
    var lifeCycle: State = State.CREATED
        private set

    abstract fun getName(): String

    @Synchronized
    fun changeLifeCycle(state: State) {
        lifeCycle = state
    }

    fun isRunning(): Boolean = lifeCycle == State.RUNNING

    /** Ends the job; a running pass stops at its next check. */
    fun stop() = changeLifeCycle(State.DISPOSED)

    /**
     * Subclasses add their own conditions on top of this one, as ChangeLogsSyncCommand does with
     * the client context's state.
     */
    open fun canRun(): Boolean = lifeCycle == State.RUNNING

    override fun toString(): String = "${getName()}(lifeCycle=$lifeCycle)"
}
