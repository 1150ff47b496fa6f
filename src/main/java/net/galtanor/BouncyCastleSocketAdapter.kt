/*
 * Handles ALPN for Bouncy Castle JSSE sockets: it writes the protocol list into the socket's
 * parameters and reads back the negotiated protocol. Its factory matches only when
 * BouncyCastlePlatform reports support and the socket is a BCSSLSocket, so a DeferredSocketAdapter
 * creates this adapter only in that case.
 */
package net.galtanor

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform

/**
 * Supports Bouncy Castle.
 */
class BouncyCastleSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    sslSocket is BCSSLSocket

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    // Sockets of any other type are left untouched.
    if (matchesSocket(sslSocket)) {
      sslSocket as BCSSLSocket

      val bcsslParameters = sslSocket.parameters
      bcsslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      // The edited parameters object is set back on the socket as a whole.
      sslSocket.parameters = bcsslParameters
    }
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Casts without checking, so a socket that is not a BCSSLSocket throws ClassCastException; a
    // null or empty protocol becomes null.
    val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
    return if (applicationProtocol == null || applicationProtocol == "") {
      null
    } else {
      applicationProtocol
    }
  }

  override val isSupported: Boolean
    get() = BouncyCastlePlatform.isSupported

  companion object {
    val factory: DeferredSocketAdapter.AdapterFactory = object : DeferredSocketAdapter.AdapterFactory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

      override fun createAdapter(sslSocket: SSLSocket): SocketAdapter {
        return BouncyCastleSocketAdapter()
      }
    }
  }
}
