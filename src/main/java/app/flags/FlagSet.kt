/*
 * Adds muted, hidden, locked and pinned flags. reset clears all of them plus active, without
 * calling the parent's reset.
 */
package app.flags

open class FlagSet : BooleanFlag() {
    var muted: Boolean = false
    var hidden: Boolean = false
    var locked: Boolean = false
    var pinned: Boolean = false

    override fun reset() {
        active = false
        muted = false
        hidden = false
        locked = false
        pinned = false
    }
}
