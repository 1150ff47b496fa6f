/*
 * Delegates proxy choice to the system default selector, falling back to a direct connection when
 * none is set or the lookup throws.
 */
package app.websocket

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class FallbackProxySelector : ProxySelector() {
    override fun select(uri: URI?): MutableList<Proxy> {
        return try {
            ProxySelector.getDefault()?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
        } catch (e: Exception) {
            mutableListOf(Proxy.NO_PROXY)
        }
    }
    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        // Failures are forwarded only when a default selector exists.
        ProxySelector.getDefault()?.connectFailed(uri, sa, ioe)
    }
}
