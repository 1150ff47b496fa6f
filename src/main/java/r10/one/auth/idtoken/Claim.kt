/*
 * Lets claim sets such as IdTokenClaim be handled through their JSON key alone.
 */
package r10.one.auth.idtoken

/** A claim of an ID token, named by its JSON key. */
interface Claim {
    val key: String
}
