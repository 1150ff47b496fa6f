/*
 * Mutable holder filled in two steps; reading a field before it is set throws
 * UninitializedPropertyAccessException.
 */
package assertion

/** The type and value of a client assertion while it is put together. */
class AssertionParts {
    lateinit var type: String
    lateinit var value: String
}
