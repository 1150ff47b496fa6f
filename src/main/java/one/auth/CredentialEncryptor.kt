/*
 * Posts a legacy credential's username and password as JSON to an encryption endpoint, signs the
 * request with RequestSigner, and decodes the reply as a CredentialEncryptionResponse. A
 * configuration document supplies its own optional endpoint, while any other configuration gets a
 * fixed path under its base URL. The network call runs on the IO dispatcher. Fuel failures become
 * ServerError carrying the response status code, and other exceptions are rethrown unchanged.
 */
package one.auth

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.awaitResult
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.result.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.ServiceConfigurationDocumentModel

internal class CredentialEncryptor(
    private val serviceConfiguration: ServiceConfiguration,
    private val clientId: String,
) {
    suspend fun encryptCredential(
        credential: LegacyCredential,
        ed25519KeyPair: Ed25519KeyPair,
    ): CredentialEncryptionResponse? {
        // For a document model the endpoint can be missing if catConfiguration or its field is
        // null; the fallback branch always yields a URL.
        val url =
            when (serviceConfiguration) {
                is ServiceConfigurationDocumentModel -> serviceConfiguration.catConfiguration?.credentialEncryptionEndpoint
                else -> "${serviceConfiguration.baseUrl()}/api/v1/encrypt_credential"
            }

        // When there is no endpoint, no request is sent and the caller gets null rather than an
        // error.
        if (url == null) return null

        return try {
            val body = buildJsonObject {
                put("username", credential.userId)
                put("password", credential.password)
            }.toString()

            // The signature covers this exact body string and URL, so neither may change between
            // signing and sending.
            val signatureHeader =
                RequestSigner.createSignatureHeader(
                    clientId = clientId,
                    ed25519KeyPair = ed25519KeyPair,
                    contentType = "application/json",
                    url = url,
                    httpRequestBody = body,
                )

            // Content-Length counts UTF-8 bytes, not characters; a password containing "é" adds 2
            // to the length.
            val request = url.httpPost()
                .header("Authorization" to signatureHeader)
                .header("Content-Type", "application/json")
                .header("Content-Length", body.toByteArray(Charsets.UTF_8).size)
                .body(body)

            // get() throws the stored error when the request failed, which sends a FuelError into
            // the catch below.
            withContext(Dispatchers.IO) { request.awaitResult(StringDeserializer(Charsets.UTF_8)) }
                .map { encryptionResult ->
                    Json.decodeFromString(CredentialEncryptionResponse.serializer(), encryptionResult)
                }
                .get()
        } catch (e: Exception) {
            if (e is FuelError) {
                throw ServerError(e.response.statusCode, message = "Failed to process legacy credential request")
            }
            throw e
        }
    }
}
