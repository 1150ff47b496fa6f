/*
 * Error title and message plus an isEmptyData flag, all defaulted.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel

class FreeSearchListErrorEvent(
    val title: String = "",
    val message: String = "",
    val isEmptyData: Boolean = false
)
