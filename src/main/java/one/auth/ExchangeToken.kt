/*
 * Decoded exchange reply. Every field defaults to null, so keys missing from the input stay null.
 */
package one.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
internal class ExchangeToken(
	@Serializable(with = RejectionSerializer::class)
	val rejection: Rejection? = null,
	@SerialName("expire_at")
	val expireAt: String? = null,
	val token: String? = null,
)
