/*
 * Holds a scope set that must be assigned before it is read.
 */
package one.auth

class ScopeSet {
    lateinit var scopes: Set<String>
}
