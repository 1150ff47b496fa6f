/*
 * Serializable configuration whose service property is encoded under the key "service_id".
 */
package one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaCookieConfiguration(
    @SerialName("service_id")
    val service: String,
)
