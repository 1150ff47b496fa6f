/*
 * Serializable requirement holding optional sets of claim and factor names, both null by default.
 */
package one.auth

import kotlinx.serialization.Serializable

@Serializable
class Require (val claims: Set<String>? = null, val factors: Set<String>? = null)
