/*
 * Supplies an OkHttp Platform for Android that picks a TLS socket adapter per socket and builds
 * certificate chain cleaning from the given trust manager. The adapter list is built once per
 * instance and keeps only adapters that report support. Both configureTlsExtensions and
 * getSelectedProtocol use the first adapter whose matchesSocket accepts the socket, so list order
 * sets priority. Cleartext checks defer to the Android network security policy.
 */
package app.network

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

import okhttp3.Protocol
import net.galtanor.Android10SocketAdapter
import socketadapter.AndroidTlsCertificateChainCleaner
import net.galtanor.AndroidSocketAdapter
import net.galtanor.BouncyCastleSocketAdapter
import net.galtanor.ConscryptSocketAdapter
import net.galtanor.DeferredSocketAdapter
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.CertificateChainCleaner

class AndroidTlsPlatform : Platform() {

    companion object {
        val instance: AndroidTlsPlatform? = null

        /**
         * True only on Android at API 29 or above; computed once when the companion is
         * initialized.
         */
        val isSupported: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }

    /**
     * Order matters: the Android 10 adapter, added only on the Dalvik VM at API 29+, comes first,
     * then the deferred Android, Conscrypt and BouncyCastle adapters; the filter drops any that
     * report no support.
     */
    val socketAdapters = listOfNotNull(
        if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29) {
            Android10SocketAdapter()
        } else {
            null
        },
        DeferredSocketAdapter(AndroidSocketAdapter.factory),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    )
        .filter { adapter -> adapter.isSupported }

    /**
     * If X509TrustManagerExtensions rejects the trust manager with IllegalArgumentException, the
     * base Platform cleaner is used instead.
     */
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner = try {
        X509TrustManagerExtensions(trustManager)
    } catch (iae: IllegalArgumentException) {
        null
    }?.let { extensions ->
        AndroidTlsCertificateChainCleaner(trustManager, extensions)
    } ?: super.buildCertificateChainCleaner(trustManager)

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // When no adapter matches the socket, no TLS extensions are configured and no error is
        // raised.
        socketAdapters.find { whiteListCandidate ->
            whiteListCandidate.matchesSocket(sslSocket)
        }?.configureTls(sslSocket, hostname, protocols)
    }

    /**
     * Returns null when no adapter matches the socket.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        socketAdapters.find { whiteListCandidate ->
            whiteListCandidate.matchesSocket(sslSocket)
        }?.getSelectedProtocol(sslSocket)

    /**
     * The answer is per hostname, taken from the app's network security policy.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
}
