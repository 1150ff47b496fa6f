package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable refresh token setting, read as text from JSON "ttl".
 */
@Serializable
data class RefreshTokenConfiguration(
    @SerialName("ttl")
    val maxAge: String
) {}
