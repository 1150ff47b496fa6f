/*
 * Event that carries a URL, plus a flag for the auto-login browser that defaults to false.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

class ShowNotifyBrowser(val url: String, val openAutoLoginBrowser: Boolean = false): CommonEvent()
