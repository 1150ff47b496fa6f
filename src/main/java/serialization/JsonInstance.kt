/*
 * One shared Json that skips keys the target class doesn't declare instead of failing the decode.
 */
package serialization

import kotlinx.serialization.json.Json

/** The Json the SDK uses for the session request it hands to its token service. */
object JsonInstance {
    val json = Json { ignoreUnknownKeys = true }
}
