/*
 * Provides executor helpers that quietly drop work once the executor stops accepting it, plus a
 * bounded shutdown.
 */
package app.util

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

/** True while the executor still takes work. */
fun ExecutorService.isEnabled(): Boolean = !isShutdown && !isTerminated

/** Submits the task unless the executor has been shut down; null when it was not taken. */
fun ExecutorService.submitIfEnabled(task: Runnable): Future<*>? =
    if (!isEnabled()) null else try {
        // Rejection is still caught, because shutdown can happen between the check and the submit,
        // and bounded executors can reject even while running.
        submit(task)
    } catch (e: RejectedExecutionException) {
        null
    }

fun <T> ExecutorService.submitIfEnabled(task: Callable<T>): Future<T>? =
    if (!isEnabled()) null else try {
        submit(task)
    } catch (e: RejectedExecutionException) {
        null
    }

fun ExecutorService.executeIfEnabled(task: Runnable) {
    if (!isEnabled()) return
    try {
        // A rejected task is dropped silently; nothing tells the caller.
        execute(task)
    } catch (e: RejectedExecutionException) {
    }
}

/** Stops taking work, cancels what waits and gives running tasks up to the timeout to end. */
fun ExecutorService.shutdownAndAwait(timeoutMillis: Long) {
    // shutdownNow returns the tasks that never started, and they are discarded here. Running tasks
    // are interrupted.
    shutdownNow()
    try {
        awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)
    } catch (e: InterruptedException) {
        // Restores the interrupt flag so the caller can still see that it was interrupted.
        Thread.currentThread().interrupt()
    }
}

/**
 * The block is wrapped as a Callable, so the Future can return its result.
 */
fun ExecutorService.submitIfEnabled(block: () -> Any?): Future<*>? = submitIfEnabled(Callable { block() })
