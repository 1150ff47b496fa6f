/*
 * Checks a compact JWS attestation result and pulls out its payload fields. verify splits the
 * string into its three dot-separated parts. It validates the x5c certificate chain in the header
 * against the device's system CA store, and checks the RS256 signature over the header and payload
 * with the leaf certificate. It then decodes the payload and compares its nonce with the expected
 * one. setExpectedNonce must be called before verify, because the final comparison reads that
 * field. Parsing and check failures are reported as a ParseException with offset 0, while a nonce
 * or profile mismatch returns false.
 */
package com.obmelia.dasland;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Jws verification.
 * It parses a compact representation JWS to get its contents and verify its signature.
 */
class JwsVerifier {

    private static final String TAG = "c";
    /**
     * Nonce supplied by the caller; it is compared byte by byte with the nonce in the signed
     * payload.
     */
    private byte[] expectedNonce;
    private String jws;
    private byte[] nonce;
    private String timestampMs;
    private String apkPackageName;
    private byte []apkCertificateDigestSha256;
    private byte []apkDigestSha256;
    private boolean ctsProfileMatch;

    public final void setExpectedNonce(byte[] expectedNonce) {
        this.expectedNonce = expectedNonce;
    }

    /**
     * Verifies a jws result contained in a {@link java.lang.String}.
     */
    public final boolean verify(String jwsResult) throws ParseException {
        this.jws = jwsResult;
        // split takes a regex, so the dot is escaped. Trailing empty strings are dropped, so an
        // input such as "a.b." gives two parts and fails the count.
        String[] jwsParts = jwsResult.split("\\.");
        if (jwsParts.length != 3) {
            throw new ParseException("Wrong number of jws segments", 0);
        }

        // verify header
        String signatureAlgorithm = "";
        X509Certificate senderCertificate;
        try {
            // The header is URL-safe base64 JSON; bad base64, bad JSON, or a missing alg or x5c
            // key all fall into the generic catch below.
            String headerString = new String(Base64.decode(jwsParts[0], Base64.URL_SAFE), "UTF-8");
            JSONObject headerObject = new JSONObject(headerString);
            signatureAlgorithm = headerObject.getString("alg");

            JSONArray certChainJsonArray = headerObject.getJSONArray("x5c");
            senderCertificate = parseCertificateChain(certChainJsonArray);
        }
        catch (ParseException pe) {
            // Rethrown unchanged so the chain validator's specific message is not replaced by the
            // generic header message.
            throw pe;
        }
        catch (Exception e) {
            throw new ParseException("jws Header parsing failed", 0);
        }

        // decode signature
        byte[] signature;
        try {
            signature = Base64.decode(jwsParts[2], Base64.URL_SAFE);
        }
        catch (Exception e) {
            throw new ParseException("jws signature parsing failed", 0);
        }

        // verify signature using leaf certificate
        try {
            // The signing input is the still-encoded header and payload joined by a dot, not the
            // decoded JSON.
            String headerAndPayload = jwsParts[0] + '.' + jwsParts[1];

            // Only RS256 is accepted; any other alg value is rejected.
            if (signatureAlgorithm != null && signatureAlgorithm.compareTo("RS256") == 0) {
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initVerify(senderCertificate);
                sig.update(headerAndPayload.getBytes("UTF-8"));
                if (!sig.verify(signature)) {
                    throw new ParseException("Signature verification failed.", 0);
                }
            }
            else {
                throw new ParseException("jws header parsing failed: Invalid signature algorithm.", 0);
            }
        }
        catch (Exception e) {
            // This also catches the ParseExceptions thrown just above, so a wrong algorithm and a
            // bad signature both report as a signature failure.
            throw new ParseException("Signature verification failed.", 0);
        }

        // Verification ok, decode payload
        try {
            // Payload fields are read only after the signature check passes. They use standard
            // base64 (DEFAULT), unlike the URL-safe segments, and any missing key becomes a
            // payload parse failure.
            String payloadStr = new String(Base64.decode(jwsParts[1], Base64.URL_SAFE), "UTF-8");
            JSONObject payloadObj = new JSONObject(payloadStr);
            this.nonce = Base64.decode(payloadObj.getString("nonce"), Base64.DEFAULT);
            this.timestampMs = payloadObj.getString("timestampMs");
            this.apkPackageName = payloadObj.getString("apkPackageName");
            this.apkCertificateDigestSha256 = Base64.decode(payloadObj.getString("apkCertificateDigestSha256"),
                    Base64.DEFAULT);
            this.apkDigestSha256 = Base64.decode(payloadObj.getString("apkDigestSha256"), Base64.DEFAULT);
            this.ctsProfileMatch = payloadObj.getBoolean("ctsProfileMatch");
        }
        catch (Exception e) {
            throw new ParseException("jws payload parsing failed", 0);
        }

        return matchesNonceAndProfile();
    }

    // expects a certificate chain, returns the first certificate from the chain, or throws on failure
    private static X509Certificate parseCertificateChain(JSONArray certArray) throws ParseException {
        if (certArray == null || certArray.length() <= 0) {
            throw new ParseException("No certificate chain found.", 0);
        }

        LinkedList<X509Certificate> certificateChain = new LinkedList<X509Certificate>();
        X509Certificate certificate;
        Collection<List<?>> subjectAlternativeNames;

        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");

            // Each entry is base64 DER; every certificate must be inside its validity period right
            // now, or checkValidity throws and the whole chain fails.
            for (int i = 0; i < certArray.length(); i++) {
                String certString = certArray.getString(i);
                byte[] derEncodedCert = Base64.decode(certString, Base64.DEFAULT);
                InputStream certInputStream = new ByteArrayInputStream(derEncodedCert);
                X509Certificate chainCertificate = (X509Certificate) factory.generateCertificate(certInputStream);
                chainCertificate.checkValidity();
                certificateChain.add(chainCertificate);
            }

            // this will throw a CertPathValidatorException if it does not validate
            CertPath certPath = factory.generateCertPath(certificateChain);
            // Trust anchors are the device's system CA certificates only.
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            // AndroidCAStore loads with a null parameter, and only aliases prefixed "system:"
            // become trust anchors, so user-installed CAs are not trusted here.
            keyStore.load(null);
            Set<TrustAnchor> trustAnchors = new HashSet<TrustAnchor>();
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (alias.startsWith("system:")) {
                    trustAnchors.add(new TrustAnchor((X509Certificate) keyStore.getCertificate(alias), null));
                }
            }
            PKIXBuilderParameters params = new PKIXBuilderParameters(trustAnchors, new X509CertSelector());
            params.setRevocationEnabled(false); // revocation check disabled
            CertPathValidator pathValidator = CertPathValidator.getInstance("PKIX");
            // validate throws unless the path chains to one of the anchors; the catch below turns
            // that into a ParseException.
            pathValidator.validate(certPath, params);

            // the first entry in the cert chain is the sender certificate
            certificate = certificateChain.getFirst();
            // The leaf is the first entry; getSubjectAlternativeNames returns null when the
            // certificate has no SAN extension.
            subjectAlternativeNames = certificateChain.getFirst()
                    .getSubjectAlternativeNames();
        }
        catch (Exception e) {
            throw new ParseException("Certificate chain validation failed.", 0);
        }

        // the sender certificate should be issued for attest.android.com
        boolean correctNameFound = false;
        if (subjectAlternativeNames != null) {
            for (List<?> sanEntry : subjectAlternativeNames) {
                // Each SAN entry is a pair of a type code and a value, and type 2 is dNSName. Only
                // a DNS name exactly equal to the expected host accepts the leaf.
                if (sanEntry.size() == 2
                        && ((Integer) sanEntry.get(0)).intValue() == 2
                        && ("attest.android.com").equals(sanEntry.get(1))) {
                    correctNameFound = true;
                    break;
                }
            }
        }
        if (correctNameFound) {
            return certificate;
        }
        else {
            throw new ParseException("Unable to validate sender certificate DNS name.", 0);
        }
    }

    /**
     * Returns true only when the payload nonce matches the expected nonce in length and in every
     * byte, and ctsProfileMatch is true. Example: expected {1,2,3} against payload {1,2,4} stops
     * the loop at i=2, so i != 3 and the nonce fails.
     */
    private boolean matchesNonceAndProfile() {
        boolean nonceOk = false;
        boolean deviceOk = false;

        // Different lengths fail at once. A null expectedNonce throws NullPointerException out of
        // verify rather than a ParseException.
        if (this.nonce.length == this.expectedNonce.length) {
            int i = 0;
            while (i < this.nonce.length && this.nonce[i] == this.expectedNonce[i]) {
                i++;
            }
            if (i == this.nonce.length) {
                nonceOk = true;
            }
        }

        deviceOk = ctsProfileMatch;

        return nonceOk && deviceOk;
    }

}
