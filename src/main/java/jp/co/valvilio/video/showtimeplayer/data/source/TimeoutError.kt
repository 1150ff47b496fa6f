/*
 * TaskError carrying a title and message, both private with empty defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.source

data class TimeoutError(private val title: String = "", private val msg: String = "") : TaskError
