/*
 * One shared Json configuration that all decoding in this package goes through, so server fields
 * the models lack do not fail a parse.
 */
package auth.keyvault

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Decodes server documents, skipping keys the models don't name. */
object JsonUtils {
    private val json = Json { ignoreUnknownKeys = true }

    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T =
        json.decodeFromString(deserializer, string)

    /**
     * Decodes an already parsed tree, as TokenMapper does for the single artifact it pulls out of
     * a response.
     */
    fun <T> decodeFromElement(deserializer: DeserializationStrategy<T>, element: JsonElement): T =
        json.decodeFromJsonElement(deserializer, element)
}
