/*
 * Two nullable endpoint strings, read from the snake_case keys batch_endpoint and
 * credential_encryption_endpoint.
 */
package one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatConfiguration(
    @SerialName("batch_endpoint")
    val batchEndpoint: String?,
    @SerialName("credential_encryption_endpoint")
    val credentialEncryptionEndpoint: String?,
)
