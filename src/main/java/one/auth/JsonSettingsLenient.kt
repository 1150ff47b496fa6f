/*
 * Makes Json omit default-valued properties and ignore unknown keys when decoding.
 */
package one.auth

import kotlinx.serialization.json.JsonBuilder

internal object JsonSettingsLenient : (JsonBuilder) -> Unit {
    override fun invoke(p1: JsonBuilder) {
        p1.encodeDefaults = false
        p1.ignoreUnknownKeys = true
    }
}
