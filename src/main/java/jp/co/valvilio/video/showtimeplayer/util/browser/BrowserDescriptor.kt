package jp.co.valvilio.video.showtimeplayer.util.browser

/**
 * Describes a browser on the device.
 */
data class BrowserDescriptor(
    private val packageName: String,
    private val version: String,
    private val useCustomTab: Boolean
)
