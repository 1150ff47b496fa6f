/*
 * Holds one shared PreferencesStore, which other code reads through store.
 */
package one.auth

@AuthKitInternalObject
object PreferencesHolder {
    internal val store = PreferencesStore()
}
