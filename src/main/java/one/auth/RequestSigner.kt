/*
 * Builds an Authorization header value by signing a POST request with Ed25519. It starts with a
 * header prefix made of the client id, public key, random salt and hex timestamp. That prefix is
 * joined with the method, path, content type, two length fields, the body and aad into one byte
 * sequence. The sequence is hashed with SHA-512, and the digest is placed after the fixed prefix
 * table and signed.
 */
package one.auth

import android.net.Uri
import crypto.Ed25519Math
import encoding.Base64Codec
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import r10.one.auth.internal.Ed25519KeyPair

internal object RequestSigner {
    // Placed in front of the request digest before it is signed.
    private val prefix = listOf(
        0x16, 0xf1, 0xf8, 0x8f, 0xea, 0x21, 0x5f, 0xa9, 0xac, 0x30, 0xbb, 0x05, 0xd3, 0xc9, 0x05,
        0x8d, 0x12, 0xcd, 0x2f, 0x60, 0x9a, 0x84, 0xec, 0x12, 0x25, 0xa3, 0x08, 0x5e, 0xd2, 0x9b,
        0x69, 0x41, 0x1d, 0x81, 0xf3, 0xc8, 0xdb, 0x5f, 0xc0, 0x05, 0x67, 0x9d, 0xbd, 0x06, 0xed,
        0x37, 0x02, 0x1b, 0x32, 0x90, 0xfb, 0x0b, 0xa6, 0xba, 0xf8, 0xc2, 0x5b, 0x82, 0xc8, 0xf0,
        0x5f, 0xce, 0xee, 0x6a,
    ).map { it.toByte() }.toByteArray()

    fun createSignatureHeader(
        clientId: String,
        ed25519KeyPair: Ed25519KeyPair,
        contentType: String,
        httpRequestBody: String,
        url: String,
    ): String {
        val nonceLength = 16
        val nonceBytes = ByteArray(nonceLength).also { SecureRandom().nextBytes(it) }
        val salt = Base64Codec.encode(nonceBytes)
        // Whole seconds since the epoch in lowercase hex with no padding; for example, 255 seconds
        // gives "ff".
        val current = String.format("%x", System.currentTimeMillis() / 1000)

        val signatureHeader = "1a.$clientId.${ed25519KeyPair.publicKey}.$salt.$current"

        val aad = "".toByteArray()

        val requestMethod = "POST"

        val uri = Uri.parse(url)
        // A URL that parses without a path aborts signing with NotImplementedError.
        val endpoint = uri?.path ?: throw NotImplementedError("The service doesn't implement an artifact endpoint")
        val encodedQuery = uri.encodedQuery
        // The "?" is always kept, so a URL with no query signs as, for example,
        // "/api/v1/encrypt_credential?", and the receiver must build the same string.
        val path = if (encodedQuery.isNullOrEmpty()) "$endpoint?" else "$endpoint?${uri.encodedQuery}"

        // Fields are separated by single zero bytes. The two lengths are byte counts written as
        // 8-byte little-endian longs, which lets the receiver rebuild this exact sequence.
        val data = signatureHeader.toByteArray() +
            0.toByte() +
            requestMethod.toByteArray() +
            0.toByte() +
            path.toByteArray() +
            0.toByte() +
            contentType.toByteArray() +
            0.toByte() +
            ByteBuffer
                .allocate(8)
                .run {
                    order(ByteOrder.LITTLE_ENDIAN)
                    putLong(httpRequestBody.toByteArray().size.toLong())
                    array()
                } +
            ByteBuffer
                .allocate(8)
                .run {
                    order(ByteOrder.LITTLE_ENDIAN)
                    putLong(aad.size.toLong())
                    array()
                } +
            httpRequestBody.toByteArray() +
            aad

        val shA512 = MessageDigest.getInstance("SHA-512").digest(data)

        val unsignedDataBottomHalf = prefix + shA512

        // The signing key is the secret key followed by the public key derived from it.
        val keypair =
            Ed25519KeyPair.fromPrivateKey(bytes = Base64Codec.decode(ed25519KeyPair.privateKey))
        val composite_ed25519bytes =
            Base64Codec.decode(keypair.privateKey) +
            Base64Codec.decode(keypair.publicKey)

        val signed =
            Ed25519Math.sign(message = unsignedDataBottomHalf, keyPair = composite_ed25519bytes)

        val signatureString = Base64Codec.encode(signed)

        // The result has the form "Signature
        // 1a.clientId.publicKey.salt.hexSeconds.base64Signature".
        return "Signature $signatureHeader.$signatureString"
    }
}
