package one.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * 授权交换配置
 */
@Serializable
data class ExchangeTokenConfiguration(
    val audience: String,
    val scope: Set<String>? = null,
    val nonce: String? = null,
    val replay: JsonObject? = null,
)
