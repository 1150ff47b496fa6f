/*
 * Mutable holder pairing an event title with its thumbnail URL.
 */
package jp.co.valvilio.video.showtimeplayer.ui.sample.liveview.viewmodel

data class Event(
    var title: String = "",
    var thumbnailUrl: String = ""
)
