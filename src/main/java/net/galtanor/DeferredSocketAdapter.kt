/*
 * Wraps an AdapterFactory so that the real socket adapter is built on first use and then shared by
 * all calls.
 */
package net.galtanor

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Creates its delegate lazily through [adapterFactory] once a matching socket is seen.
 */
class DeferredSocketAdapter(private val adapterFactory: AdapterFactory) : SocketAdapter {
  /**
   * Null until the first matching socket arrives; it is never replaced afterwards.
   */
  private var delegate: SocketAdapter? = null

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = adapterFactory.matchesSocket(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    selectDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    selectDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
  }

  /**
   * The lock stops two threads from each creating a delegate. Once created, the delegate is
   * returned even for sockets the factory would not match. Before that, a non-matching socket gets
   * null, so callers do nothing.
   */
  @Synchronized
  fun selectDelegate(sslSocket: SSLSocket): SocketAdapter? {
    if (delegate == null && adapterFactory.matchesSocket(sslSocket)) {
      delegate = adapterFactory.createAdapter(sslSocket)
    }

    return delegate
  }

  override val isSupported: Boolean
    get() = true

  interface AdapterFactory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun createAdapter(sslSocket: SSLSocket): SocketAdapter
  }
}
