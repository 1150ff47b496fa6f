/*
 * Title and message text for an error shown by the view.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel

data class PLViewErrorEvent(
    val title: String = "",
    val message: String = ""
)
