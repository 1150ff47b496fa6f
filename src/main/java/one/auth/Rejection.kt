/*
 * Holds an optional list of Require entries and is serialized through RejectionSerializer, not the
 * generated serializer.
 */
package one.auth

import kotlinx.serialization.Serializable

@Serializable(with = RejectionSerializer::class)
class Rejection(
    val requirements: List<Require>? = null,
)
