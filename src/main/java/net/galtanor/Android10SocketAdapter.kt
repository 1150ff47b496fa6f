/*
 * Applies only on Android API 29 or later and only to sockets that SSLSockets supports.
 * configureTls turns on session tickets and offers the ALPN names, and getSelectedProtocol reads
 * back the negotiated one.
 */
package net.galtanor

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/**
 * The platform's own TLS sockets on Android 10 and later, configured through SSLSockets.
 */
@SuppressLint("NewApi")
class Android10SocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

  override val isSupported: Boolean
    get() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    when (val protocol = sslSocket.applicationProtocol) {
      // Both null and empty mean that no protocol was selected, so callers only need to check for
      // null.
      null, "" -> null
      else -> protocol
    }

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    SSLSockets.setUseSessionTickets(sslSocket, true)
    val sslParameters = sslSocket.sslParameters
    // The ALPN names follow the order of protocols, and the changed parameters are set back on the
    // socket afterwards.
    sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
    sslSocket.sslParameters = sslParameters
  }
}
