/*
 * Looks up its methods on the given socket class at construction and calls them by reflection, but
 * only for sockets of that class. Sockets of any other class are left alone and report no
 * protocol.
 */
package net.galtanor

import java.lang.reflect.Method
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/**
 * Configures the SSL sockets of one Conscrypt socket class through the methods that class declares
 * (session tickets, host name, ALPN), found by reflection.
 */
open class PlatformSocketAdapter(private val sslSocketClass: Class<in SSLSocket>) : SocketAdapter {
  /**
   * getDeclaredMethod finds the method only if this class itself declares it, while getMethod
   * below also finds inherited public methods.
   */
  private val setUseSessionTickets: Method =
    sslSocketClass.getDeclaredMethod("setUseSessionTickets", Boolean::class.javaPrimitiveType)
  /**
   * Each lookup throws NoSuchMethodException when the method is absent, so construction fails for
   * a class that lacks any of them.
   */
  private val methods = OptionalMethods(
    sslSocketClass.getMethod("setHostname", String::class.java),
    sslSocketClass.getMethod("setAlpnProtocols", ByteArray::class.java),
    sslSocketClass.getMethod("getAlpnSelectedProtocol")
  )

  override val isSupported: Boolean
    get() = Platform.isAndroid

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocketClass.isInstance(sslSocket)

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    if (matchesSocket(sslSocket)) {
      setUseSessionTickets.invoke(sslSocket, true)
      if (hostname != null) {
        methods.setHostname.invoke(sslSocket, hostname)
      }
      // concatLengthPrefixed packs the protocol names as length-prefixed bytes, the ALPN wire form
      // that the setter takes.
      methods.setAlpnProtocols.invoke(sslSocket, Platform.concatLengthPrefixed(protocols))
    }
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    if (!matchesSocket(sslSocket)) return null
    // A null result stays null; otherwise the bytes are decoded as UTF-8.
    val alpnResult = methods.getAlpnSelectedProtocol.invoke(sslSocket) as ByteArray?
    return alpnResult?.toString(Charsets.UTF_8)
  }
}
