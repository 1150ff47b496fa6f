package net.galtanor

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Built from reflected classes; only the socket class is handed to PlatformSocketAdapter.
 */
internal class AndroidSocketAdapter(
  sslSocketClass: Class<in SSLSocket>,
  sslSocketFactoryClass: Class<in SSLSocketFactory>, paramClass: Class<*>
) : PlatformSocketAdapter(sslSocketClass) {

  companion object
}
