/*
 * Builder block for Json that omits defaults and skips unknown keys.
 */
package one.auth

import kotlinx.serialization.json.JsonBuilder

object JsonLenientConfig {
    val instance: JsonBuilder.() -> Unit = {
        encodeDefaults = false
        ignoreUnknownKeys = true
    }
}
