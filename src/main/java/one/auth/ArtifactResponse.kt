/*
 * Decodes a JSON reply into an ArtifactResponse: fromJson reads it into JsonModel, then copies its
 * three fields and attaches the caller's ArtifactBuilder, which the JSON does not carry.
 */
package one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

data class ArtifactResponse(
    val artifacts: JsonObject,
    val backendResponse: JsonObject?,
    val subjects: List<String>?,
    val artifactRequest: ArtifactBuilder,
) {

    /**
     * backend_response and subjects default to null, so a reply holding only artifacts still
     * decodes.
     */
    @Serializable
    data class JsonModel(
        val artifacts: JsonObject,
        @SerialName("backend_response")
        val backendResponse: JsonObject? = null,
        val subjects: List<String>? = null,
    )

    companion object {
        fun fromJson(json: String, artifactRequest: ArtifactBuilder): ArtifactResponse {
            val deserialized = Json {
                // Keys other than the three modelled ones are skipped instead of failing the
                // decode.
                ignoreUnknownKeys = true
                encodeDefaults = false
            }.decodeFromString(JsonModel.serializer(), json)
            return ArtifactResponse(
                deserialized.artifacts,
                deserialized.backendResponse,
                deserialized.subjects,
                artifactRequest,
            )
        }
    }
}
