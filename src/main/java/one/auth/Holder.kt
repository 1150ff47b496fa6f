/*
 * Holds one mutable, nullable string that starts out null.
 */
package one.auth

internal class Holder { var value: String? = null }
