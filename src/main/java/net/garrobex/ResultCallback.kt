/*
 * A single-method interface, so a Kotlin lambda can serve as one.
 */
package net.garrobex

import app.dispatch.SendResult

/**
 * Receives a SendResult, which is Success or Failure as used by the socket handler.
 */
fun interface ResultCallback<T> {
    fun onResult(result: SendResult<T>)
}
