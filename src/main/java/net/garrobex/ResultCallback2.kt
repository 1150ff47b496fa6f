package net.garrobex

import app.dispatch.SendResult

/**
 * Receives a SendResult, which is Success2 or Failure2 as used by the socket handler.
 */
fun interface ResultCallback2<T> {
    fun onResult(result: SendResult<T>)
}
