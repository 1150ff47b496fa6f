/*
 * Makes Json skip properties holding default values when encoding objects.
 */
package one.auth

import kotlinx.serialization.json.JsonBuilder

internal object JsonSettingsPlain : (JsonBuilder) -> Unit {
    override fun invoke(p1: JsonBuilder) {
        p1.encodeDefaults = false
    }
}
