/*
 * Private title and message, both empty by default, carried as a TaskError.
 */
package jp.co.valvilio.video.showtimeplayer.data.source

data class InternalError(
    private val title: String = "",
    private val msg: String = ""
) : TaskError
