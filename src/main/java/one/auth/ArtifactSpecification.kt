/*
 * Describes one artifact: its identifier, configuration value, optional serializer, and whether
 * repeated entries are kept as siblings.
 */
package one.auth

import kotlinx.serialization.SerializationStrategy

@AuthKitInternalObject
data class ArtifactSpecification<T : Any>(
    val identifier: String,
    val configuration: T,
    val serializer: SerializationStrategy<T>? = null,
    val allowSiblings: Boolean = false,

    )
