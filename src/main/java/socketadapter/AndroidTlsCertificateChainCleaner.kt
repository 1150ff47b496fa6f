/*
 * Lets OkHttp's certificate pinning work on the platform's own chain check: clean hands the peer's
 * chain and hostname to X509TrustManagerExtensions and returns the chain it gives back, or fails
 * with the peer-unverified exception.
 */
package socketadapter

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Cleans a server's certificate chain through the platform's trust manager extensions, which
 * return the chain that they verified up to a trusted root.
 */
class AndroidTlsCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        // The cast is unchecked; the array copy is the form checkServerTrusted takes.
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            return x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            // The checker's CertificateException becomes SSLPeerUnverifiedException, the type
            // clean declares, with the original kept as cause.
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

    /**
     * Equality goes only by the identity of the trust manager, so cleaners over the same trust
     * manager are equal even with different extension objects; hashCode uses the same identity to
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is AndroidTlsCertificateChainCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
