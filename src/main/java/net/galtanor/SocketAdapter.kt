/*
 * Contract for matching an SSL socket, setting its ALPN protocols and reading back the negotiated
 * one.
 */
package net.galtanor

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface SocketAdapter {

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    val isSupported: Boolean
}
