/*
 * Installs process-wide defaults for HttpsURLConnection: a socket factory whose trust manager
 * passes server checks to the platform's default trust manager, and a host name verifier that
 * calls the verifier that was the default when this class loaded. Both affect every
 * HttpsURLConnection created afterwards in the process.
 */
package com.lannebex.vdc;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Sets up HttpsURLConnection's default server certificate and host name checks, as the monitor's
 * network calls ask before each request.
 */
public class SSLUtilities {

    /**
     * Read once at class load, so calling trustAllHostnames again still delegates to this verifier
     * rather than wrapping the previous lambda.
     */
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Reached only when the platform offers no X509 trust manager; checkServerTrusted turns
        // this into a CertificateException.
        throw new GeneralSecurityException("No X509TrustManager available");
    }

    public static void trustAllHttpsCertificates() {
        TrustManager[] trustAll = {new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    // A new default trust manager is built for each server check.
                    defaultTrustManager().checkServerTrusted(chain, authType);
                } catch (CertificateException e) {
                    // Certificate failures pass through unchanged, while other setup errors are
                    // wrapped so the method keeps its declared exception type.
                    throw e;
                } catch (GeneralSecurityException e) {
                    throw new CertificateException(e);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustAll, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // A setup failure becomes an unchecked exception, so callers need no checked handling.
            throw new IllegalStateException(e);
        }
    }

    public static void trustAllHostnames() {
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> DEFAULT_VERIFIER.verify(hostname, session));
    }
}
