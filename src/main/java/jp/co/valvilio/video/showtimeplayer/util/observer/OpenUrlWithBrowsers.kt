package jp.co.valvilio.video.showtimeplayer.util.observer

/**
 * Opens [url]; with [isBrowserChooser] the user picks the browser.
 */
class OpenUrlWithBrowsers(val url: String, val isBrowserChooser: Boolean) : CommonEvent()
