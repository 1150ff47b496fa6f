/*
 * Pairs a count with its text, both strings, empty by default.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel

data class SearchCountResult(
    val count: String = "",
    val text: String = ""
)
