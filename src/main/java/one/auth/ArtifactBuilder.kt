/*
 * Collects encoded artifact configurations by identifier and merges them into one JSON object.
 * Identifiers that allow siblings collect every element into an array. All other identifiers keep
 * only the last element added.
 */
package one.auth

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@AuthKitInternalObject
class ArtifactBuilder internal constructor() {
    private val elements = mutableMapOf<String, JsonElement>()
    private val artifactLists = mutableMapOf<String, MutableList<JsonElement>>()

    internal fun <T : Any> addArtifact(
        serializer: SerializationStrategy<T>,
        specification: ArtifactSpecification<T>
    ) {
        // Because encodeDefaults is false, properties that still hold their default values are
        // left out of the element.
        val encoder = Json(builderAction = {
            encodeDefaults = false
            ignoreUnknownKeys = true
        })

        val element = encoder.encodeToJsonElement(serializer, specification.configuration)

        if (specification.allowSiblings) {
            artifactLists.getOrPut(specification.identifier) { mutableListOf() }
                .add(element)
        } else {
            elements[specification.identifier] = element
        }
    }


    internal fun toJsonObject(): JsonObject {
        // If an identifier is in both maps, its array wins, because the right-hand map overrides
        // on plus.
        val mappedArtifactLists = artifactLists.mapValues { JsonArray(it.value) }
        return JsonObject(
            elements + mappedArtifactLists
        )
    }
}
