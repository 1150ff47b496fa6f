/*
 * Serializable response holding two cookie strings, read from JSON "cookie" and "cookie_full".
 */
package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CookieResponseModel(
    @SerialName("cookie")
    val value: String,
    @SerialName("cookie_full")
    val fullValue: String
) {}
