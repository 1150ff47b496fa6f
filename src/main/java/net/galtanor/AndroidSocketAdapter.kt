/*
 * Supplies a factory that recognises SSL sockets from one Conscrypt package by class-name prefix.
 * It builds a PlatformSocketAdapter from that package's classes, loaded by reflection.
 */
package net.galtanor

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class AndroidSocketAdapter(
  sslSocketClass: Class<in SSLSocket>,
  sslSocketFactoryClass: Class<in SSLSocketFactory>, paramClass: Class<*>
) : PlatformSocketAdapter(sslSocketClass) {

  companion object {
    /**
     * Matches the SSL sockets of the Conscrypt that Play services installs as a provider.
     */
    val factory: DeferredSocketAdapter.AdapterFactory = object : DeferredSocketAdapter.AdapterFactory {
      private val packageName = "com.google.android.gms.org.conscrypt"

      // The trailing dot keeps packages that merely share the prefix from matching.
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        sslSocket.javaClass.name.startsWith("$packageName.")

      // Class.forName throws ClassNotFoundException if any of the three classes is absent, so
      // creation fails instead of returning an adapter.
      @Suppress("UNCHECKED_CAST")
      override fun createAdapter(sslSocket: SSLSocket): SocketAdapter = AndroidSocketAdapter(
        Class.forName("$packageName.OpenSSLSocketImpl") as Class<in SSLSocket>,
        Class.forName("$packageName.OpenSSLSocketFactoryImpl") as Class<in SSLSocketFactory>,
        Class.forName("$packageName.SSLParametersImpl")
      )
    }
  }
}
