/*
 * Configures and queries ALPN on Conscrypt sockets through Conscrypt's static API. Its factory
 * matches only when ConscryptPlatform is supported and the socket is a Conscrypt socket.
 */
package net.galtanor

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform

internal class ConscryptSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return Conscrypt.isConscrypt(sslSocket)
  }

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    // For Conscrypt sockets only, session tickets are switched on and the names from
    // Platform.alpnProtocolNames are set.
    if (Conscrypt.isConscrypt(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // A socket that is not a Conscrypt socket yields null instead of an exception.
    return if (Conscrypt.isConscrypt(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else null
  }

  override val isSupported: Boolean
    get() = ConscryptPlatform.isSupported

  companion object {
    val factory: DeferredSocketAdapter.AdapterFactory = object : DeferredSocketAdapter.AdapterFactory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

      override fun createAdapter(sslSocket: SSLSocket): SocketAdapter {
        return ConscryptSocketAdapter()
      }
    }
  }
}
