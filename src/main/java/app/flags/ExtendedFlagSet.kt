/*
 * Adds archived and frozen flags. reset clears archived and the inherited flags but leaves frozen
 * as it is.
 */
package app.flags

open class ExtendedFlagSet : FlagSet() {
    var archived: Boolean = false
    var frozen: Boolean = false

    override fun reset() {
        super.reset()
        archived = false
    }
}
