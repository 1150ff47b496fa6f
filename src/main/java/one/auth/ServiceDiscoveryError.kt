/*
 * Network error for a failed service configuration load, always carrying the same fixed message.
 */
package one.auth

class ServiceDiscoveryError(
    endpoint: String,
    cause: Throwable?
) :
    NetworkError(
        "Failed to load service configuration", cause
    )
