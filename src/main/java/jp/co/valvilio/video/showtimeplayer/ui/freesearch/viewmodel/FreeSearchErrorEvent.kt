/*
 * Holds an error title and message, both empty by default.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel

class FreeSearchErrorEvent(
    val title: String = "",
    val message: String = ""
)
