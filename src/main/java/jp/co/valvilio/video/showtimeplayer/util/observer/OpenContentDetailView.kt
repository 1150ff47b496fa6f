/*
 * A CommonEvent carrying a content id as text and the isNewLive flag.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

class OpenContentDetailView(val contentId: String, val isNewLive: Boolean) : CommonEvent()
