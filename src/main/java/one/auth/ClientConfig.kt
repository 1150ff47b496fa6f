/*
 * Mutable client settings: id, endpoint and a default security policy.
 */
package one.auth

class ClientConfig {
    var clientId: String? = null
    var endpoint: String? = null
    var securityPolicy: StatusProvider = DefaultSecurityPolicy(
        false,
        300,
        false
    )
}
