/*
 * Request error whose message includes the set of rejected artifact types.
 */
package one.auth

class UnsupportedArtifactTypeError(
    unsupportedTypes: Set<String>,
    cause: Throwable? = null
) : RequestError("Unsupported artifact types: $unsupportedTypes", cause)
