/*
 * Decodes a token response: the token string under "token" and its expiry under "expire_at", read
 * into a Date by DateSerializer.
 */
package r10.one.auth.internal

import auth.keyvault.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
internal data class TokenResponseModel (
    @SerialName("expire_at")
    @Serializable(with = DateSerializer::class)
    val validUntil:Date,
    @SerialName("token")
    val value:String
)
