/*
 * A CommonEvent that carries only a URL for the screen handling it.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

class OpenAutoLoginBrowser(val url: String) : CommonEvent()
